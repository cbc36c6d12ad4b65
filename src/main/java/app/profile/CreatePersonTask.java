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
            Candidate obj = FriendContactsTask.friend(c, app);
            obj.setRowType("4");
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
