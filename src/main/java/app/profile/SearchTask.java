/*
 * Runs a search against a fixed service endpoint and maps each "Result" entry to a Candidate for
 * an AttachmentListener. Before parsing, the raw response is unescaped: every backslash is
 * removed, and quotes around bracketed arrays are dropped, so an array sent as a quoted string
 * parses as a real array.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.AttachmentListener;
import app.model.Candidate;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTask extends AsyncTask<Void, Void, ArrayList<Candidate>>
{
    private OmatiApp app;
    private AttachmentListener listener;

    private String token;

    public SearchTask(Context context, String token, AttachmentListener listener)
    {
        this.token = token;
        this.listener = listener;

        this.app = ((OmatiApp) context.getApplicationContext());
    }

    @Override
    protected ArrayList<Candidate> doInBackground(Void... params)
    {
        ArrayList<Candidate> list = new ArrayList<>();

        try
        {
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);
            // Example: {"Result":"[{\"id\":\"1\"}]"} loses its backslashes, then "[ becomes [ and
            // ]" becomes ], which gives {"Result":[{"id":"1"}]}. Backslashes inside values are
            // removed too.
            String responseString = this.app.getApiClient().sendRequest(this.token, "https://www.service-two.example/rest/MA/MaWcf.svc/search", headers).replaceAll("\\\\", "").replaceAll("\\\"\\[", "[").replaceAll("]\\\"", "]");

            JSONObject responseObject = new JSONObject(responseString);
            JSONArray itemsArray = responseObject.getJSONArray("Result");

            if (itemsArray != null && itemsArray.length() > 0)
            {
                for (int i = 0; i < itemsArray.length(); i++)
                {
                    JSONObject object = itemsArray.getJSONObject(i);

                    Candidate candidate = new Candidate();
                    // All seven keys are required, and one missing key makes the whole result
                    // null.
                    candidate.setKey(object.getString("id"));
                    candidate.setFirstName(object.getString("label"));
                    // Search results never carry a last name, so it is always set to an empty string.
                    candidate.setLastName("");
                    candidate.setAge(object.getString("age"));
                    candidate.setPhotoUrl(object.getString("picture"));
                    candidate.setNationality(object.getString("nationality"));
                    candidate.onSkip(object.getString("country"));

                    list.add(candidate);
                }
            }

            return list;
        }
        catch (Exception e)
        {
            try
            {
                // The new exception is thrown and caught at once, only to print a wrapped message
                // next to the original trace, and the result is null.
                throw new Exception(String.format("Errore generico durante la chiamata al servizio. Error: %s", e.getMessage()));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Candidate> list)
    {
        super.onPostExecute(list);

        // The listener receives null after any failure and an empty list when "Result" is empty.
        this.listener.onProfiles(list);
    }
}
