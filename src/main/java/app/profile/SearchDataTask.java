/*
 * Loads search results from the "GetSearchData" endpoint and turns each "List" entry into a
 * Ticket, with an optional nested post detail as an EventSink, then delivers them to an
 * AttachmentListener. The response's "Pattern" value picks which list position gets a larger
 * count. A null response gives an empty list, and any parse failure gives null.
 */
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
            // A null response skips parsing and returns the empty list.
            if (responseString != null) {
                JSONObject responseObject = new JSONObject(responseString);
                // "Pattern" and "List" are required, and a missing one throws, so the listener
                // gets null.
                String pattern = responseObject.getString("Pattern");
                JSONArray itemsArray = responseObject.getJSONArray("List");

                if (itemsArray != null && itemsArray.length() > 0) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject object = itemsArray.getJSONObject(i);

                        Ticket ticket = new Ticket();
                        // "Name" becomes the full name and "IS_FAVORTIE" the favourite count.
                        ticket.setAutoId(object.getString("AutoId"));
                        ticket.setFullName(object.getString("Name"));
                        // Only "CNT" and "IS_FAVORTIE" are optional and become empty strings when
                        // absent. The other ticket keys are required.
                        ticket.setCnt(object.optString("CNT"));
                        ticket.setFavCount(object.optString("IS_FAVORTIE"));
                        ticket.setPhotoUrl(object.getString("PhotoUrl"));
                        ticket.setTitle(object.getString("Title"));
                        ticket.setType(object.getString("Type"));
                        ticket.onDetailChanged(object.getString("isVideo"));

                        // A missing or non-object "Item" leaves the ticket's detail explicitly null.
                        JSONObject itemObject = object.optJSONObject("Item");

                        if (itemObject != null) {
                            EventSink detail = new EventSink();
                            // Every detail key read with getString is required, and one missing
                            // key makes the whole search result null.
                            detail.setAutoId(itemObject.getString("AUTO_ID"));
                            detail.setChannelName(itemObject.getString("CHANNEL_NAME"));
                            detail.setCnt(itemObject.getString("CNT"));
                            detail.setId(itemObject.getString("ID"));
                            detail.setIntUrl(itemObject.getString("INT_URL"));
                            detail.setLblCnt(itemObject.getString("LBL_CNT"));
                            detail.setLblCntAr(itemObject.getString("LBL_CNT_AR"));
                            detail.setLblCntEn(itemObject.getString("LBL_CNT_EN"));
                            detail.setLblOriginalTweetAcc(itemObject.getString("LBL_ORIGINAL_TWEET_ACC"));
                            detail.setLblOriginalTweetAccAr(itemObject.getString("LBL_ORIGINAL_TWEET_ACC_AR"));
                            detail.setLblOriginalTweetAccEn(itemObject.getString("LBL_ORIGINAL_TWEET_ACC_EN"));
                            detail.setLblScreenNames(itemObject.getString("LBL_SCREEN_NAMES"));
                            detail.setLblScreenNamesAr(itemObject.getString("LBL_SCREEN_NAMES_AR"));
                            detail.setLblScreenNamesEn(itemObject.getString("LBL_SCREEN_NAMES_EN"));
                            detail.setLblShare(itemObject.getString("LBL_SHARE"));
                            detail.setLblShareAr(itemObject.getString("LBL_SHARE_AR"));
                            detail.setLblShareEn(itemObject.getString("LBL_SHARE_EN"));
                            detail.setProfilePic(itemObject.getString("LOGO"));
                            detail.setDisplayName(itemObject.getString("MAIN_NAME"));
                            detail.setOrgCreatedAt(itemObject.getString("ORG_CREATED_AT"));
                            detail.setOriginalTweetAcc(itemObject.getString("ORIGINAL_TWEET_ACC"));
                            // Spaces become %20 and the entity &amp; becomes &, so "a
                            // b.jpg?x=1&amp;y=2" becomes "a%20b.jpg?x=1&y=2".
                            detail.setPictures(itemObject.getString("PIC_URL").replace(" ", "%20").replace("&amp;", "&"));
                            // Removes every line feed from the post text, so "a\nb" becomes "ab".
                            // Carriage returns are kept.
                            detail.setPost(itemObject.getString("POST").replaceAll("\n", ""));
                            detail.setPostDate(itemObject.getString("POST_DATE"));
                            detail.setPostId(itemObject.getString("POST_ID"));
                            detail.setScreenName(itemObject.getString("SCREEN"));

                            ArrayList<String> screenNames = new ArrayList<>();
                            // Optional, and when it is absent the detail gets an empty list, not
                            // null.
                            JSONArray screenNamesArray = itemObject.optJSONArray("SCREEN_NAMES_OBJ");

                            if (screenNamesArray != null) {
                                for (int j = 0; j < screenNamesArray.length(); j++) {
                                    JSONObject screenNameObject = screenNamesArray.getJSONObject(j);
                                    // Each entry joins the screen and its created_AT value with a
                                    // newline, so screen "abc" and created_AT "x" give "abc\nx".
                                    screenNames.add(screenNameObject.getString("screen") + '\n' + screenNameObject.getString("created_AT"));
                                }
                            }

                            detail.setScreenNames(screenNames);

                            detail.setSrcId(itemObject.getString("SRC_ID"));
                            detail.setSmType(itemObject.getString("SM_TYPE"));
                            detail.setSentScore2(itemObject.getString("SENT_SCORE2"));
                            detail.setSentScore(itemObject.getString("SENT_SCORE"));
                            detail.setTimeStamp(itemObject.getString("TIME_STAMP"));
                            detail.setTitle(itemObject.getString("TITLE"));
                            detail.setTypeNo(itemObject.getString("TYPE_NO"));
                            detail.setUniqueId(itemObject.getString("UNIQUE_ID"));
                            // The same URL clean-up is applied as for the picture URL.
                            detail.setPostUrl(itemObject.getString("URL").replace(" ", "%20").replace("&amp;", "&"));

                            ticket.setDetail(detail);
                        } else ticket.setDetail(null);

                        // The layout pattern marks one position of the list with a different count
                        int count = 1;
                        // Pattern "1" gives index 1 a count of 2, "2" gives index 0 a count of 2,
                        // and "3" gives index 2 a count of 3. Any other pattern or position keeps
                        // 1, so pattern "3" with four items gives counts 1, 1, 3, 1.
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
            // Any exception, even in a single item, discards all tickets parsed so far.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Ticket> list) {
        super.onPostExecute(list);

        // The listener receives null on failure and an empty list when there are no results.
        this.listener.onSearchItems(list);
    }
}
