/*
 * Collects a post's values in one insertion-ordered map, with each setter storing its argument
 * under a fixed upper-case key; toString renders the map as JSON text. Calling a setter again
 * replaces the earlier value but keeps the key in its original position, because re-putting a key
 * in a LinkedHashMap does not reorder it. Keys with related names, such as LBL_CNT, LBL_CNT_AR and
 * LBL_CNT_EN, or SENT_SCORE and SENT_SCORE2, are separate entries, and setting one never fills
 * another.
 */
package app.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Serializable, so a Ticket that holds one can be serialized. Keeps a post's fields under the keys
 * NewsDetailActivity reads, which are the item's own keys except DISPLAY_NAME (MAIN_NAME),
 * SCREEN_NAME (SCREEN), PICTURES (PIC_URL), PROFILE_PIC (LOGO), POST_URL (URL) and UNIQUEID
 * (UNIQUE_ID); toString gives them as JSON text.
 */
public class EventSink implements Serializable {
    /**
     * Final, so the map object is never swapped, only its entries. Every stored value is a String
     * or the ArrayList of Strings from setScreenNames, which keeps default Java serialization of
     * the whole map working.
     */
    private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    @Override
    public String toString() {
        // Builds a fresh JSONObject from the map on every call, so the text reflects every setter
        // called so far. A key whose setter never ran does not appear.
        return new JSONObject(fields).toString();
    }

    public void setSentScore2(String sentScore2) {
        fields.put("SENT_SCORE2", sentScore2);
    }
    public void setLblCnt(String lblCnt) {
        fields.put("LBL_CNT", lblCnt);
    }
    public void setLblCntAr(String lblCntAr) {
        fields.put("LBL_CNT_AR", lblCntAr);
    }
    public void setTitle(String title) {
        fields.put("TITLE", title);
    }
    public void setTypeNo(String typeNo) {
        fields.put("TYPE_NO", typeNo);
    }

    public void setLblScreenNamesEn(String lblScreenNamesEn) {
        fields.put("LBL_SCREEN_NAMES_EN", lblScreenNamesEn);
    }
    public void setUniqueId(String uniqueId) {
        fields.put("UNIQUEID", uniqueId);
    }
    public void setPostUrl(String postUrl) {
        fields.put("POST_URL", postUrl);
    }
    public void setAutoId(String autoId) {
        fields.put("AUTO_ID", autoId);
    }
    public void setSrcId(String srcId) {
        fields.put("SRC_ID", srcId);
    }
    public void setChannelName(String channelName) {
        fields.put("CHANNEL_NAME", channelName);
    }
    public void onCity(String city) {
    }
    public void setCnt(String cnt) {
        fields.put("CNT", cnt);
    }
    public void setSmType(String smType) {
        fields.put("SM_TYPE", smType);
    }
    public void setId(String id) {
        fields.put("ID", id);
    }
    public void setIntUrl(String intUrl) {
        fields.put("INT_URL", intUrl);
    }
    public void setSentScore(String sentScore) {
        fields.put("SENT_SCORE", sentScore);
    }

    /**
     * Stored as given; no date parsing or format check happens here.
     */
    public void setTimeStamp(String timeStamp) {
        fields.put("TIME_STAMP", timeStamp);
    }
    public void setLblCntEn(String lblCntEn) {
        fields.put("LBL_CNT_EN", lblCntEn);
    }
    public void setLblOriginalTweetAcc(String lblOriginalTweetAcc) {
        fields.put("LBL_ORIGINAL_TWEET_ACC", lblOriginalTweetAcc);
    }
    public void setLblOriginalTweetAccAr(String lblOriginalTweetAccAr) {
        fields.put("LBL_ORIGINAL_TWEET_ACC_AR", lblOriginalTweetAccAr);
    }
    public void setLblOriginalTweetAccEn(String lblOriginalTweetAccEn) {
        fields.put("LBL_ORIGINAL_TWEET_ACC_EN", lblOriginalTweetAccEn);
    }
    public void setLblScreenNamesAr(String lblScreenNamesAr) {
        fields.put("LBL_SCREEN_NAMES_AR", lblScreenNamesAr);
    }
    public void setLblScreenNames(String lblScreenNames) {
        fields.put("LBL_SCREEN_NAMES", lblScreenNames);
    }
    public void setLblShare(String lblShare) {
        fields.put("LBL_SHARE", lblShare);
    }
    public void setLblShareAr(String lblShareAr) {
        fields.put("LBL_SHARE_AR", lblShareAr);
    }
    public void setLblShareEn(String lblShareEn) {
        fields.put("LBL_SHARE_EN", lblShareEn);
    }
    public void setProfilePic(String profilePic) {
        fields.put("PROFILE_PIC", profilePic);
    }
    public void setDisplayName(String displayName) {
        fields.put("DISPLAY_NAME", displayName);
    }
    /**
     * The only setter here that takes a list; every other one takes a single string.
     */
    public void setScreenNames(ArrayList<String> screenNames) {
        // Stores a reference to the caller's list, not a copy, so items added to that list
        // afterwards show up in later toString output.
        fields.put("SCREEN_NAMES_OBJ", screenNames);
    }
    public void setOrgCreatedAt(String orgCreatedAt) {
        fields.put("ORG_CREATED_AT", orgCreatedAt);
    }
    public void setOriginalTweetAcc(String originalTweetAcc) {
        fields.put("ORIGINAL_TWEET_ACC", originalTweetAcc);
    }
    public void setPictures(String pictures) {
        fields.put("PICTURES", pictures);
    }
    public void setPost(String post) {
        fields.put("POST", post);
    }
    public void setPostDate(String postDate) {
        fields.put("POST_DATE", postDate);
    }
    public void setPostId(String postId) {
        fields.put("POST_ID", postId);
    }
    public void setScreenName(String screenName) {
        // Writes SCREEN_NAME, a key distinct from LBL_SCREEN_NAMES and SCREEN_NAMES_OBJ.
        fields.put("SCREEN_NAME", screenName);
    }
}
