package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.AttachmentListener;
import app.model.EventSink;
import app.model.Ticket;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads search results as tickets, each with an optional nested item and a layout count taken from
 * the response pattern.
 */
public class SearchDataTask extends AsyncTask<Void, Void, ArrayList<Ticket>> {
    private OmatiApp app;
    private AttachmentListener listener;

    private Context context;
    private String token;

    public SearchDataTask(Context context, String token, AttachmentListener listener) {
        this.context = context;
        this.token = token;
        this.listener = listener;

        this.app = ((OmatiApp) this.context.getApplicationContext());
    }

    @Override
    protected ArrayList<Ticket> doInBackground(Void... params) {
        ArrayList<Ticket> list = new ArrayList<>();

        try {
            String url = this.app.getApiClient().getBaseUrl() + this.context.getResources().getString(R.string.append_url) + "GetSearchData";
            HashMap<String, String> headers = this.app.buildRequestHeaders(this.app);

            String responseString = this.app.getApiClient().sendRequest(this.token, url, headers);
            // Only a null response skips parsing and gives an empty list.
            if (responseString != null) {
                JSONObject responseObject = new JSONObject(responseString);
                // "Pattern" and "List" are required; a missing one makes the task return null.
                String pattern = responseObject.getString("Pattern");
                JSONArray itemsArray = responseObject.getJSONArray("List");

                if (itemsArray != null && itemsArray.length() > 0) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject object = itemsArray.getJSONObject(i);

                        Ticket ticket = new Ticket();
                        // Keys go to setters with different names, e.g. "AutoId" becomes the name
                        // and "Name" the code.
                        ticket.setName(object.getString("AutoId"));
                        ticket.setCode(object.getString("Name"));
                        // CNT and IS_FAVORTIE are optional and become "" when missing; every other
                        // key is required.
                        ticket.setReason(object.optString("CNT"));
                        ticket.setTag(object.optString("IS_FAVORTIE"));
                        ticket.setKind(object.getString("PhotoUrl"));
                        ticket.setLabel(object.getString("Title"));
                        ticket.setStatus(object.getString("Type"));
                        ticket.onDetailChanged(object.getString("isVideo"));

                        // A missing or non-object "Item" leaves the ticket's detail explicitly null.
                        JSONObject itemObject = object.optJSONObject("Item");

                        if (itemObject != null) {
                            EventSink detail = new EventSink();
                            detail.onAddress(itemObject.getString("AUTO_ID"));
                            detail.onBio(itemObject.getString("CHANNEL_NAME"));
                            detail.onCompany(itemObject.getString("CNT"));
                            detail.onDegree(itemObject.getString("ID"));
                            detail.onEducation(itemObject.getString("INT_URL"));
                            detail.onFirstName(itemObject.getString("LBL_CNT"));
                            detail.onGrade(itemObject.getString("LBL_CNT_AR"));
                            detail.onHeight(itemObject.getString("LBL_CNT_EN"));
                            detail.onIndustry(itemObject.getString("LBL_ORIGINAL_TWEET_ACC"));
                            detail.onJoinDate(itemObject.getString("LBL_ORIGINAL_TWEET_ACC_AR"));
                            detail.onKeyword(itemObject.getString("LBL_ORIGINAL_TWEET_ACC_EN"));
                            detail.onLanguage(itemObject.getString("LBL_SCREEN_NAMES"));
                            detail.onMajor(itemObject.getString("LBL_SCREEN_NAMES_AR"));
                            detail.onName(itemObject.getString("LBL_SCREEN_NAMES_EN"));
                            detail.onOrganization(itemObject.getString("LBL_SHARE"));
                            detail.onPhone(itemObject.getString("LBL_SHARE_AR"));
                            detail.onQuote(itemObject.getString("LBL_SHARE_EN"));
                            detail.onRole(itemObject.getString("LOGO"));
                            detail.onSkill(itemObject.getString("MAIN_NAME"));
                            detail.onTitle(itemObject.getString("ORG_CREATED_AT"));
                            detail.onUrl(itemObject.getString("ORIGINAL_TWEET_ACC"));
                            detail.onVenue(itemObject.getString("PIC_URL").replace(" ", "%20").replace("&amp;", "&"));
                            // Line breaks are stripped so the post text becomes a single line.
                            detail.onWeight(itemObject.getString("POST").replaceAll("\n", ""));
                            detail.onXref(itemObject.getString("POST_DATE"));
                            detail.onYear(itemObject.getString("POST_ID"));
                            detail.onZone(itemObject.getString("SCREEN"));

                            ArrayList<String> screenNames = new ArrayList<>();
                            // Without SCREEN_NAMES_OBJ the tag list is set but empty, never null.
                            JSONArray screenNamesArray = itemObject.optJSONArray("SCREEN_NAMES_OBJ");

                            if (screenNamesArray != null) {
                                for (int j = 0; j < screenNamesArray.length(); j++) {
                                    JSONObject screenNameObject = screenNamesArray.getJSONObject(j);
                                    // Each entry puts the screen name and its creation time on two
                                    // lines, e.g. screen "abc" with created_AT "x" gives "abc\nx".
                                    screenNames.add(screenNameObject.getString("screen") + '\n' + screenNameObject.getString("created_AT"));
                                }
                            }

                            detail.onTagList(screenNames);

                            detail.onBadge(itemObject.getString("SRC_ID"));
                            detail.onDate(itemObject.getString("SM_TYPE"));
                            detail.onFax(itemObject.getString("SENT_SCORE2"));
                            detail.onEmail(itemObject.getString("SENT_SCORE"));
                            detail.onGender(itemObject.getString("TIME_STAMP"));
                            detail.onHeadline(itemObject.getString("TITLE"));
                            detail.onImage(itemObject.getString("TYPE_NO"));
                            detail.onJob(itemObject.getString("UNIQUE_ID"));
                            detail.onLink(itemObject.getString("URL").replace(" ", "%20").replace("&amp;", "&"));

                            ticket.setDetail(detail);
                        } else ticket.setDetail(null);

                        // The layout pattern marks one position of the list with a different count
                        int count = 1;
                        switch (pattern) {
                            case "1":
                                if (i == 1) count = 2;
                                break;
                            case "2":
                                if (i == 0) count = 2;
                                break;
                            case "3":
                                if (i == 2) count = 3;
                                break;
                        }

                        ticket.setCount(count);
                        list.add(ticket);
                    }
                }
            }

            return list;
        }
        catch (Exception e) {
            e.printStackTrace();
            // One malformed item discards the whole list, and the listener receives null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Ticket> list) {
        super.onPostExecute(list);

        // The listener is called with no null check, so it must be non-null when the task is
        // built.
        this.listener.onSearchItems(list);
    }
}
