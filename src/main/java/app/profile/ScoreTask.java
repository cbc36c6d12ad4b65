/*
 * Downloads score data for a profile and flattens it into one ordered list of Option rows for a
 * sectioned display, which it delivers to a RecordListener. The response holds four person arrays,
 * a TA pair and a regular pair, each split into "with" and "against", plus six titles. Each
 * non-empty section adds a section header. For each non-empty half it then adds a sub-header
 * followed by one row per person, either a full score row or a screen-name-only row. A separator
 * goes between the two sections only when both are present.
 */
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

public class ScoreTask extends AsyncTask<Void, Void, ArrayList<Option>>
{
    private OmatiApp app;
    private RecordListener listener;

    private Context context;
    /**
     * profileName is copied into the full name of both section headers.
     */
    private String token, profileName;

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
        // Stays empty when all four arrays are empty, so the listener then gets an empty list, not
        // null.
        ArrayList<Option> list = new ArrayList<>();

        try
        {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url2) + "GetScoreData";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);

            JSONObject mainObject = new JSONObject(responseString);
            // All four arrays and six titles are required; a missing one throws before any row is
            // added, so the result is null.
            JSONArray againstList = mainObject.getJSONArray("AgainstList");
            JSONArray withList = mainObject.getJSONArray("WithList");
            JSONArray againstListTA = mainObject.getJSONArray("TAAgainstList");
            JSONArray withListTA = mainObject.getJSONArray("TAWithList");
            // The "%PROFILE%" placeholder is removed from the two main titles and the rest is
            // trimmed, so " %PROFILE% ranking" becomes "ranking". The with/against titles are used
            // as given.
            String TATitle = mainObject.getString("TATitle").replace("%PROFILE%", "").trim();
            String WithTATitle = mainObject.getString("WithTATitle");
            String againstTATitle = mainObject.getString("AgainstTATitle");
            String Title = mainObject.getString("Title").replace("%PROFILE%", "").trim();
            String WithTitle = mainObject.getString("WithTitle");
            String againstTitle = mainObject.getString("AgainstTitle");

            // Row kinds are stored as string codes in each Option's view type, and whatever reads
            // the list tells rows apart only by these values.
            final String SECTION_HEADER = "1";
            final String SUB_HEADER = "2";
            final String SCORE_ROW = "3";
            final String SEPARATOR = "4";
            final String SCREEN_NAME_ROW = "5";

            // Set as the id of a section header, so "0" marks the TA section and "1" the regular
            // section.
            final String TA_SECTION_ID = "0";
            final String OTHER_SECTION_ID = "1";

            // Example: two TA "with" people, no TA "against", one regular "with" and no regular
            // "against" give eight rows. These are TA header, with sub-header, two rows,
            // separator, regular header, with sub-header and one row.
            if (againstList.length() > 0 || withList.length() > 0 || againstListTA.length() > 0 || withListTA.length() > 0) {
                // The TA section is always placed before the regular section.
                if (withListTA.length() > 0 || againstListTA.length() > 0) { // TA
                    Option option = new Option();

                    option.setViewType(SECTION_HEADER);
                    option.setTitle(TATitle);
                    option.setFullName(this.profileName);
                    option.setId(TA_SECTION_ID);
                    list.add(option);

                    if (withListTA.length() > 0) {
                        option = new Option();
                        option.setViewType(SUB_HEADER);
                        option.setFullName(WithTATitle);
                        // The flag tells a "with" sub-header (true) from an "against" one (false),
                        // because both carry their title in the full name.
                        option.setWithFlag(true);
                        list.add(option);
                        for (int i = 0; i < withListTA.length(); i++) {
                            JSONObject person = withListTA.getJSONObject(i);
                            // Because && binds tighter than ||, a person becomes a screen-name row
                            // when FullName is empty and ImagePath is the text "null" in any case,
                            // or whenever ImagePath is empty whatever FullName holds. FullName ""
                            // with ImagePath "NULL" gives a screen-name row, and FullName "A" with
                            // ImagePath "NULL" gives a full row.
                            if (person.getString("FullName").isEmpty() && person.getString("ImagePath").equalsIgnoreCase("null") || person.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                // A screen-name row carries only the view type and TA_ScreenName;
                                // every other field stays unset.
                                option.setViewType(SCREEN_NAME_ROW);
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                // A full row needs all eight keys; a missing one throws and the
                                // listener gets null, not the rows added so far.
                                option.setAutoId(person.getString("AutoId"));
                                option.setFullName(person.getString("FullName"));
                                option.setId(person.getString("ID"));
                                option.setImagePath(person.getString("ImagePath"));
                                option.setScore(person.getString("Score"));
                                option.setTaAutoId(person.getString("TA_AutoId"));
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                option.setWith(person.getString("With"));
                                option.setViewType(SCORE_ROW);
                                list.add(option);
                            }
                        }
                    }
                    // Mirrors the "with" half, but with the against title and a false flag.
                    if (againstListTA.length() > 0) {
                        option = new Option();
                        option.setViewType(SUB_HEADER);
                        option.setFullName(againstTATitle);
                        option.setWithFlag(false);
                        list.add(option);
                        for (int i = 0; i < againstListTA.length(); i++) {
                            JSONObject person = againstListTA.getJSONObject(i);
                            if (person.getString("FullName").isEmpty() && person.getString("ImagePath").equalsIgnoreCase("null") || person.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(SCREEN_NAME_ROW);
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(person.getString("AutoId"));
                                option.setFullName(person.getString("FullName"));
                                option.setId(person.getString("ID"));
                                option.setImagePath(person.getString("ImagePath"));
                                option.setScore(person.getString("Score"));
                                option.setTaAutoId(person.getString("TA_AutoId"));
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                option.setWith(person.getString("With"));
                                option.setViewType(SCORE_ROW);
                                list.add(option);
                            }
                        }
                    }
                }

                // The regular section is built by the same rules as the TA section, with the plain
                // titles.
                if (withList.length() > 0 || againstList.length() > 0) {
                    // Separator between the TA section and this one
                    if (withListTA.length() > 0 || againstListTA.length() > 0) {
                        Option option = new Option();

                        option.setViewType(SEPARATOR);
                        list.add(option);
                    }

                    Option option = new Option();

                    option.setViewType(SECTION_HEADER);
                    option.setTitle(Title);
                    option.setFullName(this.profileName);
                    // The "1" id is what separates this header from the TA one, since both carry
                    // profileName.
                    option.setId(OTHER_SECTION_ID);
                    list.add(option);

                    if (withList.length() > 0) {
                        option = new Option();
                        option.setViewType(SUB_HEADER);
                        option.setFullName(WithTitle);
                        option.setWithFlag(true);
                        list.add(option);
                        for (int i = 0; i < withList.length(); i++) {
                            JSONObject person = withList.getJSONObject(i);

                            // The same precedence applies here: an empty ImagePath alone is enough
                            // for a screen-name row.
                            if (person.getString("FullName").isEmpty() && person.getString("ImagePath").equalsIgnoreCase("null") || person.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(SCREEN_NAME_ROW);
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(person.getString("AutoId"));
                                option.setFullName(person.getString("FullName"));
                                option.setId(person.getString("ID"));
                                option.setImagePath(person.getString("ImagePath"));
                                option.setScore(person.getString("Score"));
                                option.setTaAutoId(person.getString("TA_AutoId"));
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                option.setWith(person.getString("With"));
                                option.setViewType(SCORE_ROW);
                                list.add(option);
                            }
                        }
                    }
                    // Follows the "with" half after it, so "against" rows always come last within
                    // a section.
                    if (againstList.length() > 0) {
                        option = new Option();
                        option.setViewType(SUB_HEADER);
                        option.setFullName(againstTitle);
                        option.setWithFlag(false);
                        list.add(option);

                        for (int i = 0; i < againstList.length(); i++) {
                            JSONObject person = againstList.getJSONObject(i);
                            // The same condition and row shapes are used as in the other three
                            // loops.
                            if (person.getString("FullName").isEmpty() && person.getString("ImagePath").equalsIgnoreCase("null") || person.getString("ImagePath").equalsIgnoreCase("")) {
                                option = new Option();
                                option.setViewType(SCREEN_NAME_ROW);
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                list.add(option);
                            } else {
                                option = new Option();
                                option.setAutoId(person.getString("AutoId"));
                                option.setFullName(person.getString("FullName"));
                                option.setId(person.getString("ID"));
                                option.setImagePath(person.getString("ImagePath"));
                                option.setScore(person.getString("Score"));
                                option.setTaAutoId(person.getString("TA_AutoId"));
                                option.setTaScreenName(person.getString("TA_ScreenName"));
                                option.setWith(person.getString("With"));
                                option.setViewType(SCORE_ROW);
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
    protected void onPostExecute(ArrayList<Option> rows)
    {
        super.onPostExecute(rows);

        // rows may be null after a failure or empty when there is no data, and the listener must
        // handle both.
        if (this.listener != null) this.listener.onRecords(rows);
    }
}
