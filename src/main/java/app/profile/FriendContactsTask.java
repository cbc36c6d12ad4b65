/*
 * Loads the user's friends from the FriendContactByDevice endpoint and delivers them to a
 * CandidateListListener as a list of Candidate rows. A non-empty "FriendsContacts" array produces
 * one header row, then one row per friend built by friend(), with the last friend given its own
 * row type. An absent or empty array gives an empty list, and any failure gives null.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CandidateListListener;
import app.model.Candidate;

public class FriendContactsTask extends AsyncTask<Void, Void, ArrayList<Candidate>> {
    private Context context;
    private CandidateListListener listener;
    private String userId;
    private OmatiApp app;

    public FriendContactsTask(Context _context, String _userId, CandidateListListener _listener) {
        this.context = _context;
        this.userId = _userId;
        this.listener = _listener;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected ArrayList<Candidate> doInBackground(Void... voids) {
        ArrayList<Candidate> candidates = new ArrayList<>();

        try {
            String domain = app.getApiClient().getBaseUrl();
            // The endpoint is the API client's base URL, then the append_url resource, then
            // "FriendContactByDevice".
            String path = context.getResources().getString(R.string.append_url) + "FriendContactByDevice";
            String endpoint = domain + path;
            HashMap<String, String> httpHeaders = app.buildRequestHeaders(app);

            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            JSONObject resultObj = new JSONObject(response);
            // optJSONArray returns null when the key is missing or not an array, so an absent list
            // is treated as empty rather than as an error.
            JSONArray arrObj = resultObj.optJSONArray("FriendsContacts");
            if(arrObj != null && arrObj.length() > 0) {
                // Row type "0" marks the header row, and its section title carries the title text in the
                // app's language.
                Candidate obj = new Candidate();
                obj.setRowType("0");
                obj.setSectionTitle(app.isArabic()? "جهات الاتصال الخاصة بي" : "My Contacts");
                candidates.add(obj);
                for(int i = 0; i < arrObj.length(); i++) {
                    JSONObject c = arrObj.getJSONObject(i);
                    // Each record is converted by friend(); a missing key throws and the whole
                    // result becomes null.
                    obj = friend(c, app);
                    // Row type marks row position: "3" for a friend and "4" for the last friend.
                    // With three friends the codes run "0", "3", "3", "4".
                    obj.setRowType((i==(arrObj.length()-1))? "4" : "3");
                    candidates.add(obj);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Null tells the listener that the load failed, while an empty list means no friends.
            return null;
        }

        return candidates;
    }

    /** One friend record as a "My Contacts" row, its position (row type) left to the caller. */
    static Candidate friend(JSONObject c, OmatiApp app) throws JSONException {
        // Fullname is trimmed and stored as both the English and the Arabic first name, with both
        // last names empty. The app, category, group and user fields come from the app object
        // rather than from the record.
        Candidate obj = new Candidate();
        obj.setJobTitle("");
        obj.setActiveStatus("");
        obj.setFriendId(c.getString("Frd_ID"));
        obj.setKey(c.getString("Frd_AUTOID"));
        obj.setFirstName(c.getString("Fullname").trim());
        obj.setFirstNameAr(c.getString("Fullname").trim());
        obj.setLastName("");
        obj.setLastNameAr("");
        obj.setFriendStatus(c.getString("Frd_STATUS"));
        obj.setFriendStatusText(c.getString("Frd_STATUS_DESC"));
        obj.setPhotoUrl(c.getString("PicUrl"));
        obj.setAppId(app.getAppId());
        obj.setAppName(app.getAppName());
        obj.setCatId(app.getCategoryId());
        obj.setGroupId(app.getGroupId());
        obj.setUserName(app.getUserName());
        return obj;
    }

    @Override
    protected void onPostExecute(ArrayList<Candidate> candidates) {
        super.onPostExecute(candidates);
        // The listener is optional; with none, the rows are dropped.
        if(listener != null) {
            listener.onCandidates(candidates);
        }
    }
}
