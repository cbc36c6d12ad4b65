package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.HashMap;

import app.callback.FlagListener;
import org.json.JSONObject;

/**
 * Asks the server to delete one indexed post; tells the listener whether it was deleted.
 */
public class DeleteSolrDataTask extends AsyncTask<Void, Void, Boolean>
{
    private OmatiApp app;
    private FlagListener listener;

    private Context context;
    private String token;

    public DeleteSolrDataTask(Context context, String token, FlagListener listener)
    {
        this.context = context;
        this.token = token;
        this.listener = listener;

        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url) + "DeleteSolrData";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);
            return new JSONObject(responseString).optBoolean("Result");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean deleted)
    {
        super.onPostExecute(deleted);

        if (this.listener != null) this.listener.onFlag(deleted);
    }
}
