/*
 * Requests the media list from a fixed service endpoint with the token and app headers, then
 * passes the parsed array and the context to a ServerListener. The response's "Result" field holds
 * the array as a JSON-encoded string, so it is parsed a second time.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;

import java.util.HashMap;

import app.callback.ServerListener;
import org.json.JSONArray;
import org.json.JSONObject;

public class MediaTask extends AsyncTask<Void, Void, JSONArray>
{
    private OmatiApp app;
    private ServerListener listener;

    private Context context;
    private String token;

    public MediaTask(Context context, String token, ServerListener listener)
    {
        this.context = context;
        this.token = token;
        this.listener = listener;

        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected JSONArray doInBackground(Void... params)
    {
        try
        {
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);
            String responseString = this.app.getApiClient().sendRequest(this.token, "https://m.service-one.example/MA/MAWcf.svc/FetchMedia", headers);

            JSONObject responseObject = new JSONObject(responseString);
            // optString gives an empty string when "Result" is missing, so the check below then
            // leads to a null result instead of an exception.
            String data = responseObject.optString("Result");

            if (data != null && !data.isEmpty()) return new JSONArray(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached on an empty "Result" or after any exception, so the listener then receives null.
        return null;
    }

    @Override
    protected void onPostExecute(JSONArray array)
    {
        super.onPostExecute(array);

        if (this.listener != null) this.listener.onData(this.context, array);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
