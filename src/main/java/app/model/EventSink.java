package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so a Ticket that holds one can be serialized. It declares no fields, so an
 * instance carries no state.
 */
public class EventSink implements Serializable {
    public void onFax(String fax) {
    }
    public void onFirstName(String firstName) {
    }
    public void onGrade(String grade) {
    }
    public void onHeadline(String headline) {
    }
    public void onImage(String image) {
    }

    public void onName(String name) {
    }
    public void onJob(String job) {
    }
    public void onAddress(String address) {
    }
    public void onBadge(String badge) {
    }
    public void onBio(String bio) {
    }
    public void onCity(String city) {
    }
    public void onCompany(String company) {
    }
    public void onDate(String date) {
    }
    public void onDegree(String degree) {
    }
    public void onEducation(String education) {
    }
    public void onEmail(String email) {
    }

    public void onGender(String gender) {
    }
    public void onHeight(String height) {
    }
    public void onIndustry(String industry) {
    }
    public void onJoinDate(String joinDate) {
    }
    public void onKeyword(String keyword) {
    }
    public void onMajor(String major) {
    }
    public void onLanguage(String language) {
    }
    public void onOrganization(String organization) {
    }
    public void onPhone(String phone) {
    }
    public void onQuote(String quote) {
    }
    public void onRole(String role) {
    }
    public void onSkill(String skill) {
    }
    /**
     * The only callback here that takes a list; every other one takes a single string.
     */
    public void onTagList(ArrayList<String> tagList) {
    }
    public void onTitle(String title) {
    }
    public void onUrl(String url) {
    }
    public void onVenue(String venue) {
    }
    public void onWeight(String weight) {
    }
    public void onXref(String xref) {
    }
    public void onYear(String year) {
    }
    public void onZone(String zone) {
    }
}
