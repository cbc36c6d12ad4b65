/*
 * Fetches the group members' keyword list on a background thread and hands it to an EntryListener
 * on the main thread. doInBackground builds the URL from the client's base URL, the append_url
 * string resource and the endpoint name. It sends the request with the token and the app-built
 * headers, then maps each element of "memberKeywords" to an Attribute.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.EntryListener;
import app.model.Attribute;
import org.json.JSONArray;
import org.json.JSONObject;

public class KeywordsTask extends AsyncTask<Void, Void, ArrayList<Attribute>>
{
    private OmatiApp app;
    private EntryListener listener;

    private Context context;
    private String token;

    public KeywordsTask(Context context, String token, EntryListener listener)
    {
        this.context = context;
        this.token = token;
        this.listener = listener;

        // The cast requires the application object to be an OmatiApp, otherwise the constructor
        // throws ClassCastException.
        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected ArrayList<Attribute> doInBackground(Void... params)
    {
        // Created before the try, so the method never returns null. A failure before the loop
        // yields an empty list, and a failure inside it keeps the keywords parsed so far.
        ArrayList<Attribute> list = new ArrayList<>();

        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url) + "GroupMembersKeywords";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);

            JSONObject responseObject = new JSONObject(responseString);
            // optJSONArray gives null when the key is absent or not an array, and that leads to an
            // empty list, not an exception.
            JSONArray itemsArray = responseObject.optJSONArray("memberKeywords");

            if (itemsArray != null)
            {
                for (int i = 0; i < itemsArray.length(); i++)
                {
                    JSONObject object = itemsArray.getJSONObject(i);

                    Attribute keyword = new Attribute();
                    // All five keys are required: getString throws on a missing one, which ends
                    // the loop at that element.
                    keyword.setAutoId(object.getString("AUTO_ID"));
                    keyword.setKeyword(object.getString("KEYWORD"));
                    keyword.setLastRun(object.getString("LAST_RUN"));
                    keyword.setLastUp(object.getString("LAST_UP"));
                    keyword.setSmType(object.getString("SM_TYPE"));

                    list.add(keyword);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Attribute> entries)
    {
        super.onPostExecute(entries);

        // With no listener the result is dropped.
        if (this.listener != null) this.listener.onEntries(entries);
    }
}
