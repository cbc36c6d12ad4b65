package app.model;

import java.io.Serializable;

/**
 * Serializable. Every field is a String or a boolean, so no other type has to be serializable for
 * this to work.
 */
public class Candidate implements Serializable {
    private String parties;
    private String maleCount;
    private String femaleCount;
    private String age;
    private String jobTitle;
    private String headline;
    private String bio;
    private String degree;
    private String location;
    private String department;
    private String industry;
    private String company;
    private String countryFlag;
    /**
     * The feed count starts as an empty string rather than null, so getFeedCount returns "" until it
     * is set. Passing null to setFeedCount makes it return null.
     */
    private String feedCount = "";
    private String key;
    private String tag;
    private String photoUrl;
    private String score;
    private String dateFrom;
    private String city;
    private String region;
    private String country;
    private String contactId;
    private String activeStatus;
    private String startDate;
    private String endDate;
    private String firstName;
    private String firstNameAr;
    private String lastNameAr;
    private String lastName;
    private String nationality;
    private String postalCode;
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
    public String getDegree() {
        return degree;
    }
    public String getLocation() {
        return location;
    }
    public String getCompany() {
        return company;
    }
    public String getPostalCode() {
        return postalCode;
    }
    public boolean isFavorite() {
        return favorite;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void onSkip(String name) {
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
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

    public void setRegion(String region) {
        this.region = region;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * The first name is what equals compares, ignoring case. Changing it changes which candidates
     * count as equal.
     */
    public void setFirstName(String firstName) {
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

    public String getCity() {
        return city;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCountry() {
        return country;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
    public String getHeadline() {
        return headline;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public String getContactId() {
        return contactId;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getFemaleCount() {
        return femaleCount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRegion() {
        return region;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getScore() {
        return score;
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

    public String getTag() {
        return tag;
    }
    public String getDepartment() {
        return department;
    }

    public String getKey() {
        return key;
    }

    public String getIndustry() {
        return industry;
    }
    public String getBio() {
        return bio;
    }

    // Two candidates are equal when their first names match, ignoring case, or neither has one.
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those cases return false without
        // reading any first name.
        if (!(obj instanceof Candidate)) {
            return false;
        }
        Candidate other = (Candidate) obj;
        return firstName == null ? other.getFirstName() == null : firstName.equalsIgnoreCase(other.getFirstName());
    }

    @Override
    public int hashCode() {
        return firstName == null ? 0 : firstName.toLowerCase(java.util.Locale.ROOT).hashCode();
    }
}
