package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ProfileListener;
import app.model.Candidate;
import app.model.ItemGroup;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the members list and hands it to the listener as an ItemGroup, or null on any failure.
 */
public class MembersTask extends AsyncTask<Void, Void, ItemGroup>
{
    private OmatiApp app;
    private ProfileListener listener;

    private Context context;
    private String token;

    public MembersTask(Context context, String token, ProfileListener listener)
    {
        this.context = context;
        this.token = token;
        this.listener = listener;

        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected ItemGroup doInBackground(Void... params)
    {
        ArrayList<Candidate> list = new ArrayList<>();
        ItemGroup group = new ItemGroup();

        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url) + "MembersList";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);

            JSONObject responseObject = new JSONObject(responseString);
            JSONObject itemsObject = responseObject.getJSONObject("Info");

            if (itemsObject != null) // Parse the number of records (the value is not used)
            {
                // A "Records" value that is not an integer throws here and makes the whole task
                // return null.
                Integer.parseInt(itemsObject.getString("Records"));
            }

            JSONArray itemsArray = responseObject.getJSONArray("memberList");

            // With an empty memberList, setItems is never called and the group comes back without
            // items.
            if (itemsArray.length() > 0) // Check that there is at least one detail record
            {
                for (int i = 0; i < itemsArray.length(); i++) // List all items
                {
                    JSONObject object = itemsArray.getJSONObject(i);

                    Candidate candidate = new Candidate();
                    // JSON keys go to setters with different names, so "Age" becomes the age and
                    // "MemberID" the key; code reading Candidate must follow this mapping.
                    candidate.setAge(object.getString("Age").trim());
                    candidate.setContactId(object.getString("Contact_ID"));
                    candidate.setActiveStatus(object.getString("Is_Active"));
                    candidate.setKey(object.getString("MemberID"));
                    candidate.setFirstName(object.getString("Member_FName"));
                    candidate.setFirstNameAr(object.getString("Member_FName_AR"));
                    candidate.setLastName(object.getString("Member_LName"));
                    candidate.setLastNameAr(object.getString("Member_LName_AR"));
                    candidate.setPhotoUrl(object.getString("Member_Photo"));
                    candidate.setJobTitle(object.getString("Positions"));

                    // optString gives an empty string for a missing key, so the country flag or date from is
                    // then set to "".
                    String countryFlag = object.optString("CountryFlag");
                    if (countryFlag != null) candidate.setCountryFlag(countryFlag);

                    String dateFrom = object.optString("DateFrom");
                    if (dateFrom != null) candidate.setDateFrom(dateFrom);

                    candidate.setParties(object.getString("Parties"));

                    // Check if the candidate is already present in the cache
                    if (this.app.getCache().hasLeadFavMember(candidate.getKey())) candidate.setFavorite(true);

                    list.add(candidate);
                }

                group.setItems(list);
            }
        }
        catch (Exception e)
        {
            // A single bad member discards the whole result; onMembers then receives null, not a
            // partial group.
            e.printStackTrace();
            return null;
        }

        return group;
    }

    @Override
    protected void onPostExecute(ItemGroup group)
    {
        super.onPostExecute(group);

        if (this.listener != null) this.listener.onMembers(this.context, group);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
