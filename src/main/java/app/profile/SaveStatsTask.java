/*
 * Sends a request to the "SaveSMTA" endpoint, built from the base URL and the append_url3
 * resource, and only logs the raw response. It has no listener and no result, so a caller cannot
 * learn whether the request succeeded.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.HashMap;

public class SaveStatsTask extends AsyncTask<Void, Void, Void>
{
    private OmatiApp app;

    private Context context;
    private String token;

    public SaveStatsTask(Context context, String token)
    {
        this.context = context;
        this.token = token;

        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url3) + "SaveSMTA";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);
            Log.v("**Savesmdata**", responseString);
        }
        catch (Exception e)
        {
            // Failures are only printed, and doInBackground returns null in every case.
            e.printStackTrace();
        }

        return null;
    }
}
