package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.AttachmentListener;
import app.model.PostDetail;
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

                        Ticket temp = new Ticket();
                        // "Name" becomes the full name and "IS_FAVORTIE" the favourite count.
                        temp.setAutoId(object.getString("AutoId"));
                        temp.setFullName(object.getString("Name"));
                        // CNT and IS_FAVORTIE are optional and become "" when missing; every other
                        // key is required.
                        temp.setCnt(object.optString("CNT"));
                        temp.setFavCount(object.optString("IS_FAVORTIE"));
                        temp.setPhotoUrl(object.getString("PhotoUrl"));
                        temp.setTitle(object.getString("Title"));
                        temp.setType(object.getString("Type"));
                        temp.onDetailChanged(object.getString("isVideo"));

                        // A missing or non-object "Item" leaves the ticket's detail explicitly null.
                        JSONObject TAObject = object.optJSONObject("Item");

                        if (TAObject != null) {
                            PostDetail TickTA = new PostDetail();
                            TickTA.setAutoId(TAObject.getString("AUTO_ID"));
                            TickTA.setChannelName(TAObject.getString("CHANNEL_NAME"));
                            TickTA.setCnt(TAObject.getString("CNT"));
                            TickTA.setId(TAObject.getString("ID"));
                            TickTA.setIntUrl(TAObject.getString("INT_URL"));
                            TickTA.setLblCnt(TAObject.getString("LBL_CNT"));
                            TickTA.setLblCntAr(TAObject.getString("LBL_CNT_AR"));
                            TickTA.setLblCntEn(TAObject.getString("LBL_CNT_EN"));
                            TickTA.setLblOriginalTweetAcc(TAObject.getString("LBL_ORIGINAL_TWEET_ACC"));
                            TickTA.setLblOriginalTweetAccAr(TAObject.getString("LBL_ORIGINAL_TWEET_ACC_AR"));
                            TickTA.setLblOriginalTweetAccEn(TAObject.getString("LBL_ORIGINAL_TWEET_ACC_EN"));
                            TickTA.setLblScreenNames(TAObject.getString("LBL_SCREEN_NAMES"));
                            TickTA.setLblScreenNamesAr(TAObject.getString("LBL_SCREEN_NAMES_AR"));
                            TickTA.setLblScreenNamesEn(TAObject.getString("LBL_SCREEN_NAMES_EN"));
                            TickTA.setLblShare(TAObject.getString("LBL_SHARE"));
                            TickTA.setLblShareAr(TAObject.getString("LBL_SHARE_AR"));
                            TickTA.setLblShareEn(TAObject.getString("LBL_SHARE_EN"));
                            TickTA.setProfilePic(TAObject.getString("LOGO"));
                            TickTA.setDisplayName(TAObject.getString("MAIN_NAME"));
                            TickTA.setOrgCreatedAt(TAObject.getString("ORG_CREATED_AT"));
                            TickTA.setOriginalTweetAcc(TAObject.getString("ORIGINAL_TWEET_ACC"));
                            TickTA.setPictures(TAObject.getString("PIC_URL").replace(" ", "%20").replace("&amp;", "&"));
                            // Line breaks are stripped so the post text becomes a single line.
                            TickTA.setPost(TAObject.getString("POST").replaceAll("\n", ""));
                            TickTA.setPostDate(TAObject.getString("POST_DATE"));
                            TickTA.setPostId(TAObject.getString("POST_ID"));
                            TickTA.setScreenName(TAObject.getString("SCREEN"));

                            ArrayList<String> abjst = new ArrayList<>();
                            // Without SCREEN_NAMES_OBJ the tag list is set but empty, never null.
                            JSONArray abrry = TAObject.optJSONArray("SCREEN_NAMES_OBJ");

                            if (abrry != null) {
                                for (int j = 0; j < abrry.length(); j++) {
                                    JSONObject catObj1 = abrry.getJSONObject(j);
                                    // Each entry puts the screen name and its creation time on two
                                    // lines, e.g. screen "abc" with created_AT "x" gives "abc\nx".
                                    abjst.add(catObj1.getString("screen") + '\n' + catObj1.getString("created_AT"));
                                }
                            }

                            TickTA.setScreenNames(abjst);

                            TickTA.setSrcId(TAObject.getString("SRC_ID"));
                            TickTA.setSmType(TAObject.getString("SM_TYPE"));
                            TickTA.setSentScore2(TAObject.getString("SENT_SCORE2"));
                            TickTA.setSentScore(TAObject.getString("SENT_SCORE"));
                            TickTA.setTimeStamp(TAObject.getString("TIME_STAMP"));
                            TickTA.setTitle(TAObject.getString("TITLE"));
                            TickTA.setTypeNo(TAObject.getString("TYPE_NO"));
                            TickTA.setUniqueId(TAObject.getString("UNIQUE_ID"));
                            TickTA.setPostUrl(TAObject.getString("URL").replace(" ", "%20").replace("&amp;", "&"));

                            temp.setDetail(TickTA);
                        } else temp.setDetail(null);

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

                        temp.setCount(count);
                        list.add(temp);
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
        this.listener.onAttachments(list);
    }
}
