package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.NamedValueListener;
import app.model.NamedValue;

/**
 * Posts the version check and returns its reply as NamedValues: the first tells whether an update
 * is forced ("1"), the second whether the data changed ("0" when not) with the data version. The
 * reply is also kept in the app's contacts list, which onboarding waits for.
 */
public class AppVersionTask extends AsyncTask<Void, Void, ArrayList<NamedValue>> {
    private Context context;
    private String body;
    private NamedValueListener listener;
    private OmatiApp app;

    public AppVersionTask(Context context, String body, NamedValueListener listener) {
        this.context = context;
        this.body = body;
        this.listener = listener;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected ArrayList<NamedValue> doInBackground(Void... voids) {
        try {
            String url = app.getApiClient().getBaseUrl() + context.getResources().getString(R.string.append_url) + "GetServiceVersion";
            String response = app.getApiClient().sendRequest(body, url, app.buildRequestHeaders(app));
            JSONArray result = new JSONObject(response).getJSONArray("Result");
            ArrayList<NamedValue> values = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                NamedValue value = new NamedValue();
                value.setName(result.getJSONObject(i).getString("Name"));
                value.setValue(result.getJSONObject(i).getString("Value"));
                values.add(value);
            }
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<NamedValue> values) {
        if (values != null && values.size() > 1) {
            app.getVersionReply().clear();
            app.getVersionReply().addAll(values);
        }
        if (listener != null) {
            listener.onNamedValues(values);
        }
    }
}
