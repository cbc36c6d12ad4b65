/*
 * Serializable record for one person row, holding strings plus a primitive favorite flag; every
 * setter stores its argument unchanged and every getter returns the stored value. Equality rests
 * only on firstName, compared ignoring case. Two candidates with different ids but the same first
 * name are therefore equal for ArrayList.contains, indexOf and remove, and they collapse into one
 * entry in a HashSet or as a HashMap key. Three setters, setFeedCount, setDescription and
 * setLikes, write the one feedCount field, so whichever runs last decides getFeedCount.
 */
package app.model;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, so default Java serialization writes the whole object with
 * no custom handling.
 */
public class Candidate implements Serializable {
    private String parties;
    private String maleCount;
    private String femaleCount;
    private String age;
    private String jobTitle;
    private String cities;
    private String sectionNameAr;
    private String sectionDesc;
    private String sectionDescAr;
    private String friendStatusText;
    private String sectionName;
    /**
     * This is a String, unlike the int rowType of Announcement and WorkRecord, so compare it with
     * equals, because == on strings compares references.
     */
    private String rowType;
    private String countryFlag;
    /**
     * The feed count starts as an empty string rather than null, so getFeedCount returns "" until it
     * is set. Passing null to setFeedCount makes it return null.
     */
    private String feedCount = "";
    private String key;
    private String friendStatus;
    private String photoUrl;
    private String sectionTitle;
    private String dateFrom;
    private String appId;
    private String friendId;
    private String appName;
    private String contactId;
    private String activeStatus;
    private String catId;
    private String groupId;
    private String firstName;
    private String firstNameAr;
    private String lastNameAr;
    /**
     * Like every field other than firstName, this takes no part in equals or hashCode, so two
     * candidates that differ only in lastName still compare equal.
     */
    private String lastName;
    private String nationality;
    private String userName;
    /**
     * This is a primitive boolean, so an unset value reads as false and isFavorite can never return
     * null.
     */
    private boolean favorite;

    public String getParties() {
        return parties;
    }
    public String getJobTitle() {
        return jobTitle;
    }
    public String getSectionDesc() {
        return sectionDesc;
    }
    public String getSectionDescAr() {
        return sectionDescAr;
    }
    public String getRowType() {
        return rowType;
    }
    public String getUserName() {
        return userName;
    }
    public boolean isFavorite() {
        return favorite;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void onSkip(String name) {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * countryFlag and jobTitle are separate fields; setting one leaves the other untouched.
     */
    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    /**
     * dateFrom is the date the member has held the position since.
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Example: setLikes("5") then setDescription("new") leaves getFeedCount returning "new", since
     * all three setters share this field.
     */
    public void setFeedCount(String feedCount) {
        this.feedCount = feedCount;
    }

    /** The description is the feed count. */
    public void setDescription(String description) {
        this.feedCount = description;
    }

    /** A member's count of today's feeds. */
    public void setLikes(String likes) {
        this.feedCount = likes;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * The first name is what equals compares, ignoring case. Changing it changes which candidates
     * count as equal.
     */
    public void setFirstName(String firstName) {
        // Because hashCode also reads this field, calling this on a candidate that sits in a
        // HashSet or is a HashMap key leaves it in the wrong bucket. Remove it first, set the
        // name, then add it back.
        this.firstName = firstName;
    }

    public void setFirstNameAr(String firstNameAr) {
        this.firstNameAr = firstNameAr;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameAr(String lastNameAr) {
        this.lastNameAr = lastNameAr;
    }

    public String getAge() {
        return age;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAppId() {
        return appId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getCatId() {
        return catId;
    }

    public void setFriendStatusText(String friendStatusText) {
        this.friendStatusText = friendStatusText;
    }
    public String getCities() {
        return cities;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public String getContactId() {
        return contactId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
    public String getCountryFlag() {
        return countryFlag;
    }

    public void setParties(String parties) {
        this.parties = parties;
    }
    public String getDateFrom() {
        return dateFrom;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
    public String getFeedCount() {
        return feedCount;
    }

    public void setSectionDesc(String sectionDesc) {
        this.sectionDesc = sectionDesc;
    }

    public String getFemaleCount() {
        return femaleCount;
    }

    /**
     * Any text is accepted, including null; nothing ties it to a known set of row kinds.
     */
    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getMaleCount() {
        return maleCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameAr() {
        return firstNameAr;
    }

    public String getLastName() {
        return lastName;
    }
    public String getLastNameAr() {
        return lastNameAr;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getFriendStatus() {
        return friendStatus;
    }
    public String getFriendStatusText() {
        return friendStatusText;
    }

    public String getKey() {
        return key;
    }

    public String getSectionName() {
        return sectionName;
    }
    public String getSectionNameAr() {
        return sectionNameAr;
    }

    // Two candidates are equal when their first names match, ignoring case, or neither has one.
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those cases return false without
        // reading any first name.
        if (!(obj instanceof Candidate)) {
            return false;
        }
        // The instanceof check above means this cast cannot throw ClassCastException.
        Candidate other = (Candidate) obj;
        // Cases: both null gives true; this null and other "Sam" gives false; "sam" against "SAM"
        // gives true; "Sam" against null gives false, since equalsIgnoreCase returns false for a
        // null argument.
        return firstName == null ? other.getFirstName() == null : firstName.equalsIgnoreCase(other.getFirstName());
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT keeps the hash independent of the device locale. "Ali" and
        // "ALI" both hash as "ali", and a null first name gives 0 for every candidate that lacks
        // one.
        return firstName == null ? 0 : firstName.toLowerCase(java.util.Locale.ROOT).hashCode();
    }
}
