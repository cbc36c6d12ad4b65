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
    private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }

    public void onFax(String fax) {
        fields.put("SENT_SCORE2", fax);
    }
    public void onFirstName(String firstName) {
        fields.put("LBL_CNT", firstName);
    }
    public void onGrade(String grade) {
        fields.put("LBL_CNT_AR", grade);
    }
    public void onHeadline(String headline) {
        fields.put("TITLE", headline);
    }
    public void onImage(String image) {
        fields.put("TYPE_NO", image);
    }

    public void onName(String name) {
        fields.put("LBL_SCREEN_NAMES_EN", name);
    }
    public void onJob(String job) {
        fields.put("UNIQUEID", job);
    }
    public void onLink(String link) {
        fields.put("POST_URL", link);
    }
    public void onAddress(String address) {
        fields.put("AUTO_ID", address);
    }
    public void onBadge(String badge) {
        fields.put("SRC_ID", badge);
    }
    public void onBio(String bio) {
        fields.put("CHANNEL_NAME", bio);
    }
    public void onCity(String city) {
    }
    public void onCompany(String company) {
        fields.put("CNT", company);
    }
    public void onDate(String date) {
        fields.put("SM_TYPE", date);
    }
    public void onDegree(String degree) {
        fields.put("ID", degree);
    }
    public void onEducation(String education) {
        fields.put("INT_URL", education);
    }
    public void onEmail(String email) {
        fields.put("SENT_SCORE", email);
    }

    public void onGender(String gender) {
        fields.put("TIME_STAMP", gender);
    }
    public void onHeight(String height) {
        fields.put("LBL_CNT_EN", height);
    }
    public void onIndustry(String industry) {
        fields.put("LBL_ORIGINAL_TWEET_ACC", industry);
    }
    public void onJoinDate(String joinDate) {
        fields.put("LBL_ORIGINAL_TWEET_ACC_AR", joinDate);
    }
    public void onKeyword(String keyword) {
        fields.put("LBL_ORIGINAL_TWEET_ACC_EN", keyword);
    }
    public void onMajor(String major) {
        fields.put("LBL_SCREEN_NAMES_AR", major);
    }
    public void onLanguage(String language) {
        fields.put("LBL_SCREEN_NAMES", language);
    }
    public void onOrganization(String organization) {
        fields.put("LBL_SHARE", organization);
    }
    public void onPhone(String phone) {
        fields.put("LBL_SHARE_AR", phone);
    }
    public void onQuote(String quote) {
        fields.put("LBL_SHARE_EN", quote);
    }
    public void onRole(String role) {
        fields.put("PROFILE_PIC", role);
    }
    public void onSkill(String skill) {
        fields.put("DISPLAY_NAME", skill);
    }
    /**
     * The only callback here that takes a list; every other one takes a single string.
     */
    public void onTagList(ArrayList<String> tagList) {
        fields.put("SCREEN_NAMES_OBJ", tagList);
    }
    public void onTitle(String title) {
        fields.put("ORG_CREATED_AT", title);
    }
    public void onUrl(String url) {
        fields.put("ORIGINAL_TWEET_ACC", url);
    }
    public void onVenue(String venue) {
        fields.put("PICTURES", venue);
    }
    public void onWeight(String weight) {
        fields.put("POST", weight);
    }
    public void onXref(String xref) {
        fields.put("POST_DATE", xref);
    }
    public void onYear(String year) {
        fields.put("POST_ID", year);
    }
    public void onZone(String zone) {
        fields.put("SCREEN_NAME", zone);
    }
}
