package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.SectionListener;
import app.model.PersonDetails;

/**
 * Fetches the MohafazatList entries, returns them as PersonDetails and stores each new one in the
 * app cache under groupKey.
 */
public class CountriesTask extends AsyncTask<Void, Void, ArrayList<PersonDetails>> {
    private Context context;
    private SectionListener callback;
    private String groupKey;
    private String userId;
    private OmatiApp app;

    public CountriesTask(Context _context, String _userId, SectionListener _callback, String _groupKey) {
        this.context = _context;
        this.groupKey = _groupKey;
        this.userId = _userId;
        this.callback = _callback;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected ArrayList<PersonDetails> doInBackground(Void... voids) {
        ArrayList<PersonDetails> countries = new ArrayList<>();

        try {
            String domain = app.getApiClient().getBaseUrl();
            String path = context.getResources().getString(R.string.append_url) + "CountriesList";
            String endpoint = domain + path;
            HashMap<String, String> httpHeaders = app.buildRequestHeaders(app);

            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            JSONObject resultObj = new JSONObject(response);
            // getJSONArray throws when MohafazatList is missing, so the listener receives null
            // rather than an empty list.
            JSONArray arrObj = resultObj.getJSONArray("MohafazatList");
            if(arrObj.length() > 0) {
                for(int i = 0; i < arrObj.length(); i++) {
                    JSONObject c = arrObj.getJSONObject(i);
                    PersonDetails v = new PersonDetails();
                    // Every field goes through getString, so numbers such as Count arrive as text,
                    // and any missing key aborts the whole list with null.
                    v.setAddress(c.getString("Name"));
                    v.setBirthDate(c.getString("Cities"));
                    v.setCompany(c.getString("Desc"));
                    v.setDepartment(c.getString("Name_Ar"));
                    v.setEmail(c.getString("Cities_Ar"));
                    v.setPhone(c.getString("Count"));
                    v.setYear(c.getString("DefaultListId"));
                    v.setFax(c.getString("Desc_Ar"));
                    v.setGender(c.getString("ID"));
                    v.setHeight(c.getString("visible"));
                    v.setIndustry(c.getString("Img"));
                    v.setJobTitle(c.getString("Img_Ar"));
                    v.setKind(c.getString("APPID"));
                    v.setLabel(c.getString("APPNAME"));
                    v.setMaiden(c.getString("USERNAME"));
                    v.setNickname(c.getString("GroupID"));
                    v.setOffice(c.getString("CategoryID"));
                    v.setQualification(c.getString("SubTitle"));
                    v.setRegion(c.getString("SubTitle_Ar"));
                    v.setStatus(c.getString("CountryId"));
                    v.setTitle(c.getString("MaleCount"));
                    v.setUrl(c.getString("FemaleCount"));
                    v.setValidity(c.getString("Color"));
                    v.setWeight(c.getString("TextColor"));
                    v.setXref(c.getString("ParentGroupID"));
                    countries.add(v);

                    // The cache is keyed by the entry's ID, held in the Gender field. An ID
                    // already cached is skipped, so a changed entry on the server does not update
                    // the cached row.
                    if(!app.getCache().hasVoting(v.getGender())) {
                        // Arguments are positional and differ from the setter order: groupKey
                        // comes second to last and CountryId (Status) comes last.
                        app.getCache().insertVoting(v.getAddress(),
                                v.getBirthDate(),
                                v.getCompany(),
                                v.getDepartment(),
                                v.getEmail(),
                                v.getPhone(),
                                v.getYear(),
                                v.getFax(),
                                v.getGender(),
                                v.getHeight(),
                                v.getIndustry(),
                                v.getJobTitle(),
                                v.getKind(),
                                v.getLabel(),
                                v.getMaiden(),
                                v.getNickname(),
                                v.getOffice(),
                                v.getQualification(),
                                v.getRegion(),
                                v.getTitle(),
                                v.getUrl(),
                                v.getValidity(),
                                v.getWeight(),
                                v.getXref(),
                                groupKey,
                                v.getStatus());
                    }
                }
            }
        } catch(Exception e) {
            // Entries inserted before a failure stay in the cache even though the returned list is
            // null.
            e.printStackTrace();
            return null;
        }

        return countries;
    }

    @Override
    protected void onPostExecute(ArrayList<PersonDetails> countries) {
        super.onPostExecute(countries);
        if(callback != null) {
            callback.onCountries(countries);
        }
    }
}
