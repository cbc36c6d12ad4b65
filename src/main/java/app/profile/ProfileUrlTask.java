package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import app.callback.JsonObjectListener;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a statistics request to the profile service. Its Result text is parsed as an object for
 * the day ("1") and month ("30") requests, and as an array for a Service_Flag request.
 */
public class ProfileUrlTask extends AsyncTask<Void, Void, Object> {
  private String requestType;
  private String userId;
  private Context context;
  private OmatiApp app;
  JsonObjectListener view;

  public ProfileUrlTask(Context context, String userId, String requestType) {
    this.context = context;
    this.view = (JsonObjectListener) context;
    this.app = (OmatiApp) context.getApplicationContext();
    this.userId = userId;
    this.requestType = requestType;
  }

  @Override
  protected Object doInBackground(Void... voids) {
    try {
      String urlSuffix = context.getResources().getString(R.string.profile_produrl);

      HashMap<String, String> headers = app.buildRequestHeaders(app);
      String response = app.getApiClient().sendRequest(userId, urlSuffix, headers);
      String updatedData = new JSONObject(response).getString("Result");
      // Escaped quotes in the nested array texts become entities, which the screen turns back
      updatedData = updatedData.replace("\\\"", "&#92;&#34;");
      if ("1".equals(requestType) || "30".equals(requestType)) return new JSONObject(updatedData);
      return new JSONArray(updatedData);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any failure in the request or parsing ends here, so the listener receives null.
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {
    super.onPostExecute(result);
    switch (requestType) {
      case "1":
        view.onTodayStats((JSONObject) result);
        break;
      case "30":
        view.onMonthStats((JSONObject) result);
        break;
      default:
        view.onDailyTweets((JSONArray) result);
        break;
    }
  }
}
