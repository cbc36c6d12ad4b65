/*
 * Fetches the CountriesList endpoint for a user, turns each entry of its "MohafazatList" array
 * into a PersonDetails, and hands the list to a SectionListener on the main thread. Each parsed
 * entry is also written to the app cache unless its ID is already cached, stored together with the
 * groupKey passed to the constructor. The base URL, request headers and HTTP call all come from
 * the OmatiApp application object. Any failure while fetching or parsing makes the result null
 * rather than a partial list.
 */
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

public class CountriesTask extends AsyncTask<Void, Void, ArrayList<PersonDetails>> {
    /**
     * Used only for the string resource that forms the endpoint path.
     */
    private Context context;
    private SectionListener callback;
    /**
     * Stored with each newly cached row; it is not sent with the request.
     */
    private String groupKey;
    private String userId;
    /**
     * Obtained from the application context, so the cast requires the Application class to be
     * OmatiApp.
     */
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
            // The endpoint is the API client's base URL, then the append_url resource, then
            // "CountriesList".
            String domain = app.getApiClient().getBaseUrl();
            String path = context.getResources().getString(R.string.append_url) + "CountriesList";
            String endpoint = domain + path;
            HashMap<String, String> httpHeaders = app.buildRequestHeaders(app);

            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            // The response must be a JSON object that holds "MohafazatList"; getJSONArray throws
            // when the key is absent, which ends in a null result.
            JSONObject resultObj = new JSONObject(response);
            JSONArray arrObj = resultObj.getJSONArray("MohafazatList");
            // An empty array gives an empty, non-null list to the listener.
            if(arrObj.length() > 0) {
                for(int i = 0; i < arrObj.length(); i++) {
                    // Every key below is read with getString, so a single missing field in any
                    // entry throws and discards all entries parsed so far.
                    JSONObject c = arrObj.getJSONObject(i);
                    PersonDetails v = new PersonDetails();
                    v.setName(c.getString("Name"));
                    v.setCities(c.getString("Cities"));
                    v.setDescription(c.getString("Desc"));
                    v.setNameAr(c.getString("Name_Ar"));
                    v.setCitiesAr(c.getString("Cities_Ar"));
                    v.setCount(c.getString("Count"));
                    v.setDefaultListId(c.getString("DefaultListId"));
                    v.setDescriptionAr(c.getString("Desc_Ar"));
                    v.setId(c.getString("ID"));
                    v.setVisible(c.getString("visible"));
                    v.setImageUrl(c.getString("Img"));
                    v.setImageUrlAr(c.getString("Img_Ar"));
                    v.setAppId(c.getString("APPID"));
                    v.setAppName(c.getString("APPNAME"));
                    v.setUserName(c.getString("USERNAME"));
                    v.setGroupId(c.getString("GroupID"));
                    v.setCategoryId(c.getString("CategoryID"));
                    v.setSubtitle(c.getString("SubTitle"));
                    v.setSubtitleAr(c.getString("SubTitle_Ar"));
                    v.setCountryId(c.getString("CountryId"));
                    v.setMaleCount(c.getString("MaleCount"));
                    v.setFemaleCount(c.getString("FemaleCount"));
                    v.setColor(c.getString("Color"));
                    v.setTextColor(c.getString("TextColor"));
                    v.setParentGroupId(c.getString("ParentGroupID"));
                    // Added to the result before the cache check, so entries already cached are
                    // returned just like new ones.
                    countries.add(v);

                    // The cache is keyed by the entry's ID. An ID
                    // already cached is skipped, so a changed entry on the server does not update
                    // the cached row.
                    if(!app.getCache().hasVoting(v.getId())) {
                        // Arguments are positional and differ from the setter order: groupKey
                        // comes second to last and CountryId comes last.
                        app.getCache().insertVoting(v.getName(),
                                v.getCities(),
                                v.getDescription(),
                                v.getNameAr(),
                                v.getCitiesAr(),
                                v.getCount(),
                                v.getDefaultListId(),
                                v.getDescriptionAr(),
                                v.getId(),
                                v.getVisible(),
                                v.getImageUrl(),
                                v.getImageUrlAr(),
                                v.getAppId(),
                                v.getAppName(),
                                v.getUserName(),
                                v.getGroupId(),
                                v.getCategoryId(),
                                v.getSubtitle(),
                                v.getSubtitleAr(),
                                v.getMaleCount(),
                                v.getFemaleCount(),
                                v.getColor(),
                                v.getTextColor(),
                                v.getParentGroupId(),
                                groupKey,
                                v.getCountryId());
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Null lets the listener tell a failed load apart from an empty list.
            return null;
        }

        return countries;
    }

    @Override
    protected void onPostExecute(ArrayList<PersonDetails> countries) {
        super.onPostExecute(countries);
        // The listener is optional; with none, the result is dropped.
        if(callback != null) {
            callback.onCountries(countries);
        }
    }
}
