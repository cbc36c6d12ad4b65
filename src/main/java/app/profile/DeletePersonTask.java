package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

/**
 * Tells the server to stop following a person this device added (DeletePerson, body {APPID,
 * DeviceId, Criteria = the friend record's id}). Nothing waits for the answer.
 */
public class DeletePersonTask extends AsyncTask<Void, Void, String> {
    private Context context;
    private String body;
    private OmatiApp app;

    public DeletePersonTask(Context context, String body) {
        this.context = context;
        this.body = body;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String url = app.getApiClient().getBaseUrl() + context.getResources().getString(R.string.append_url) + "DeletePerson";
            return app.getApiClient().sendRequest(body, url, app.buildRequestHeaders(app));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
