package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import org.json.JSONObject;

import app.callback.BooleanListener;

/**
 * Posts the login body to AuthenticateUser. The listener gets TRUE for an admin, FALSE for a plain
 * user and null when the login failed or no answer came.
 */
public class AdminAuthTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private String body;
    private BooleanListener listener;
    private OmatiApp app;

    public AdminAuthTask(Context context, String body, BooleanListener listener) {
        this.context = context;
        this.body = body;
        this.listener = listener;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            String url = app.getApiClient().getBaseUrl() + context.getResources().getString(R.string.profile_url) + "AuthenticateUser";
            String response = app.getApiClient().sendRequest(body, url, app.buildRequestHeaders(app));
            JSONObject result = new JSONObject(response).getJSONObject("Result");
            if (!"1".equals(result.getString("Status"))) return null;
            return "1".equals(result.getString("IsAdmin"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) listener.onResult(result);
    }
}
