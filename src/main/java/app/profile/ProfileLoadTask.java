/*
 * Fetches one profile section for a user on a background thread and hands it to the hosting screen
 * as a JSONArray. The constructor casts the given context to JsonArrayListener and takes its
 * application object as OmatiApp, which supplies request headers and the API client.
 * doInBackground sends the request, takes the "Result" string, escapes it and parses it.
 * onPostExecute then calls one listener method, chosen by sectionType, on the UI thread.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import app.callback.JsonArrayListener;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileLoadTask extends AsyncTask<Void, Void, JSONArray> {
  private String sectionType;
  private String userId;
  private Context context;
  private OmatiApp app;
  JsonArrayListener view;

  public ProfileLoadTask(Context context, String userId, String sectionType) {
    this.context = context;
    // The caller's context must implement JsonArrayListener, or this cast throws
    // ClassCastException when the task is built.
    this.view = (JsonArrayListener) context;
    this.app = (OmatiApp) context.getApplicationContext();
    this.userId = userId;
    this.sectionType = sectionType;
  }

  @Override
  protected JSONArray doInBackground(Void... voids) {
    try {
      String urlSuffix = context.getResources().getString(R.string.profile_produrl);

      HashMap<String, String> headers = app.buildRequestHeaders(app);
      String response = app.getApiClient().sendRequest(userId, urlSuffix, headers);
      JSONObject responseJson = new JSONObject(response);
      // The array arrives as a string; a missing "Result" key throws and the task returns null.
      String updatedData = responseJson.getString("Result");
      // Escape markup characters and escaped quotes before parsing the array
      updatedData = updatedData.replace("<", "&lt;").replace(">", "&gt;").replaceAll("(?<!\\\\)((?:\\\\\\\\)*)\\\\\"", "$1&#92;&#34;");
      // The regex rewrites a backslash-quote only when an even number of backslashes precedes it,
      // keeping those pairs via $1. A "{}" result yields null.
      if (!"{}".equalsIgnoreCase(updatedData)) {
        return new JSONArray(updatedData);
      }
    } catch (Exception e) {
      // Any failure is only logged, so the listener still receives null.
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(JSONArray result) {
    super.onPostExecute(result);
    // Matching is exact and case-sensitive; any other sectionType gets no callback.
    switch (sectionType) {
      case "DONOR":
        view.onDonors(result);
        break;
      case "INFO":
        view.onInfo(result);
        break;
      case "SOURCE":
        view.onSources(result);
        break;
      case "BACKGROUND":
        view.onBackground(result);
        break;
      case "INVESRTOR":
        view.onInvestors(result);
        break;
      case "Documents":
        view.onDocuments(result);
        break;
      case "PHOTO":
        view.onPhotos(result);
        break;
      case "ADVISOR":
        view.onAdvisors(result);
        break;
      case "FAMILY":
        view.onFamily(result);
        break;
      case "COMMITTEE":
        view.onCommittees(result);
        break;
      case "BOORD_MEMBER":
        view.onBoardMembers(result);
        break;
      case "SHAREHOLDER":
        view.onShareholders(result);
        break;
      case "RELATIVE":
        view.onRelatives(result);
        break;
    }

  }
}
