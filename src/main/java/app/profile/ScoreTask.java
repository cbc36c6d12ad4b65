package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.RecordListener;
import app.model.Option;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Flattens the score response into rows for a sectioned list, in display order; each Option's view
 * type picks the row layout.
 */
public class ScoreTask extends AsyncTask<Void, Void, ArrayList<Option>>
{
    private OmatiApp app;
    private RecordListener listener;

    private Context context;
    private String token, profileName;

    /**
     * profileName comes before token here, unlike the other tasks' constructors.
     */
    public ScoreTask(Context context, String profileName, String token, RecordListener listener)
    {
        this.context = context;
        this.profileName = profileName;
        this.token = token;
        this.listener = listener;
        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected ArrayList<Option> doInBackground(Void... params)
    {
        ArrayList<Option> list = new ArrayList<>();

        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url2) + "GetScoreData";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);

            JSONObject mainObject = new JSONObject(responseString);
            // All four arrays and six titles are required; a missing one throws before any row is
            // added, so the result is null.
            JSONArray aganistList = mainObject.getJSONArray("AgainstList");
            JSONArray withList = mainObject.getJSONArray("WithList");
            JSONArray againstListTA = mainObject.getJSONArray("TAAgainstList");
            JSONArray withListTA = mainObject.getJSONArray("TAWithList");
            // The "%PROFILE%" placeholder is removed and the name shown separately, e.g. "Score of
            // %PROFILE%" becomes "Score of".
            String TATitle = mainObject.getString("TATitle").replace("%PROFILE%", "").trim();
            String WithTATitle = mainObject.getString("WithTATitle");
            String aganistTATitle = mainObject.getString("AgainstTATitle");
            String Title = mainObject.getString("Title").replace("%PROFILE%", "").trim();
            String WithTitle = mainObject.getString("WithTitle");
            String againstTitle = mainObject.getString("AgainstTitle");

            // Row types: 1 section header, 2 with/against sub-header, 3 person with score, 4
            // separator between sections, 5 screen name only.
            final String TAEnteries = "1";
            final String TAPeop = "2";
            final String CurrentScore = "3";
            final String TAWithat = "4";
            final String TA_SCREEN_NAME = "5";

            final String TRUE = "true";
            final String FALSE = "false";

            // Header ids tell the two sections apart: 0 for the TA section, 1 for the other.
            final String ZERO = "0";
            final String ONE = "1";

            // When all four arrays are empty no rows are produced and an empty list is returned.
            if (aganistList.length() > 0 || withList.length() > 0 || againstListTA.length() > 0 || withListTA.length() > 0) {
                if (withListTA.length() > 0 || againstListTA.length() > 0) { // TA
                    Option option = new Option();

                    option.setViewType(TAEnteries);
                    option.setTitle(TATitle);
                    option.setFullName(this.profileName);
                    option.setId(ZERO);
                    list.add(option);

                    if (withListTA.length() > 0) {
                        option = new Option();
                        option.setViewType(TAPeop);
                        option.setFullName(WithTATitle);
                        // withFlag true marks the "with" sub-header and false the "against" one.
                        option.setWithFlag(Boolean.valueOf(TRUE));
                        list.add(option);
                        for (int i = 0; i < withListTA.length(); i++) {
                            JSONObject jday = withListTA.getJSONObject(i);
                            // && binds tighter than ||, so a screen-name row is used when FullName
                            // is empty and ImagePath is "null", or whenever ImagePath is empty;
                            // FullName "A" with ImagePath "" still takes this branch.
                            if (jday.getString("FullName").isEmpty() && jday.getString("ImagePath").equalsIgnoreCase("null") || jday.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(TA_SCREEN_NAME);
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                // A full row needs all eight keys; a missing one throws and the
                                // listener gets null, not the rows added so far.
                                option.setAutoId(jday.getString("AutoId"));
                                option.setFullName(jday.getString("FullName"));
                                option.setId(jday.getString("ID"));
                                option.setImagePath(jday.getString("ImagePath"));
                                option.setScore(jday.getString("Score"));
                                option.setTaAutoId(jday.getString("TA_AutoId"));
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                option.setWith(jday.getString("With"));
                                option.setViewType(CurrentScore);
                                list.add(option);
                            }
                        }
                    }
                    // The against block always follows the with block, after its own sub-header.
                    if (againstListTA.length() > 0) {
                        option = new Option();
                        option.setViewType(TAPeop);
                        option.setFullName(aganistTATitle);
                        option.setWithFlag(Boolean.valueOf(FALSE));
                        list.add(option);
                        for (int i = 0; i < againstListTA.length(); i++) {
                            JSONObject jday = againstListTA.getJSONObject(i);
                            if (jday.getString("FullName").isEmpty() && jday.getString("ImagePath").equalsIgnoreCase("null") || jday.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(TA_SCREEN_NAME);
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(jday.getString("AutoId"));
                                option.setFullName(jday.getString("FullName"));
                                option.setId(jday.getString("ID"));
                                option.setImagePath(jday.getString("ImagePath"));
                                option.setScore(jday.getString("Score"));
                                option.setTaAutoId(jday.getString("TA_AutoId"));
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                option.setWith(jday.getString("With"));
                                option.setViewType(CurrentScore);
                                list.add(option);
                            }
                        }
                    }
                }

                if (withList.length() > 0 || aganistList.length() > 0) {
                    // Separator between the TA section and this one
                    if (withListTA.length() > 0 || againstListTA.length() > 0) {
                        Option option = new Option();

                        option.setViewType(TAWithat);
                        list.add(option);
                    }

                    Option option = new Option();

                    option.setViewType(TAEnteries);
                    option.setTitle(Title);
                    option.setFullName(this.profileName);
                    option.setId(ONE);
                    list.add(option);

                    if (withList.length() > 0) {
                        option = new Option();
                        option.setViewType(TAPeop);
                        option.setFullName(WithTitle);
                        option.setWithFlag(Boolean.valueOf(TRUE));
                        list.add(option);
                        for (int i = 0; i < withList.length(); i++) {
                            JSONObject jday = withList.getJSONObject(i);

                            if (jday.getString("FullName").isEmpty() && jday.getString("ImagePath").equalsIgnoreCase("null") || jday.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(TA_SCREEN_NAME);
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(jday.getString("AutoId"));
                                option.setFullName(jday.getString("FullName"));
                                option.setId(jday.getString("ID"));
                                option.setImagePath(jday.getString("ImagePath"));
                                option.setScore(jday.getString("Score"));
                                option.setTaAutoId(jday.getString("TA_AutoId"));
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                option.setWith(jday.getString("With"));
                                option.setViewType(CurrentScore);
                                list.add(option);
                            }
                        }
                    }
                    if (aganistList.length() > 0) {
                        option = new Option();
                        option.setViewType(TAPeop);
                        option.setFullName(againstTitle);
                        option.setWithFlag(Boolean.valueOf(FALSE));
                        list.add(option);

                        for (int i = 0; i < aganistList.length(); i++) {
                            JSONObject jday = aganistList.getJSONObject(i);
                            if (jday.getString("FullName").isEmpty() && jday.getString("ImagePath").equalsIgnoreCase("null") || jday.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(TA_SCREEN_NAME);
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(jday.getString("AutoId"));
                                option.setFullName(jday.getString("FullName"));
                                option.setId(jday.getString("ID"));
                                option.setImagePath(jday.getString("ImagePath"));
                                option.setScore(jday.getString("Score"));
                                option.setTaAutoId(jday.getString("TA_AutoId"));
                                option.setTaScreenName(jday.getString("TA_ScreenName"));
                                option.setWith(jday.getString("With"));
                                option.setViewType(CurrentScore);
                                list.add(option);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // A failure gives null, not the rows added before it.
            e.printStackTrace();
            return null;
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Option> array)
    {
        super.onPostExecute(array);

        if (this.listener != null) this.listener.onRecords(array);
    }
}
