package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import org.json.JSONObject;

import app.callback.CandidateListener;
import app.model.Candidate;

/**
 * Asks the server to follow a person by screen name (CreatePerson; the body gives Mode, the social
 * network, and Criteria, the name). The answer is the new friend record, as one "My Contacts" row
 * (the FriendContactByDevice shape), or null when the request fails. A record whose Frd_AUTOID is
 * null reads as key "null": the server did not take the person.
 */
public class CreatePersonTask extends AsyncTask<Void, Void, Candidate> {
    private Context context;
    private String body;
    private String service;
    private CandidateListener listener;
    private OmatiApp app;

    public CreatePersonTask(Context context, String body, CandidateListener listener) {
        this(context, body, listener, "CreatePerson");
    }

    CreatePersonTask(Context context, String body, CandidateListener listener, String service) {
        this.context = context;
        this.body = body;
        this.listener = listener;
        this.service = service;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected Candidate doInBackground(Void... voids) {
        try {
            String url = app.getApiClient().getBaseUrl() + context.getResources().getString(R.string.append_url) + service;
            String response = app.getApiClient().sendRequest(body, url, app.buildRequestHeaders(app));
            JSONObject c = new JSONObject(response).getJSONObject("FriendContact");
            Candidate obj = new Candidate();
            obj.setJobTitle("");
            obj.setEmail("");
            obj.setRegion(c.getString("Frd_ID"));
            obj.setKey(c.getString("Frd_AUTOID"));
            obj.setUrn(c.getString("Fullname").trim());
            obj.setPublicId(c.getString("Fullname").trim());
            obj.setRawId("");
            obj.setSourceId("");
            obj.setTag(c.getString("Frd_STATUS"));
            obj.setDepartment(c.getString("Frd_STATUS_DESC"));
            obj.setCompany("4");
            obj.setStatus(c.getString("PicUrl"));
            obj.setCity(app.getEmail());
            obj.setCountry(app.getLastName());
            obj.setStartDate(app.getPhone());
            obj.setEndDate(app.getGroupId());
            obj.setPostalCode(app.getGroupName());
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Candidate candidate) {
        if (listener != null) {
            listener.onCandidate(candidate);
        }
    }
}
