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
    private String name;
    private String jobTitle;
    private String headline;
    private String bio;
    private String degree;
    private String location;
    private String department;
    private String industry;
    private String company;
    private String title;
    /**
     * The summary starts as an empty string rather than null, so getSummary returns "" until it is
     * set. Passing null to setSummary makes it return null.
     */
    private String summary = "";
    private String key;
    private String tag;
    private String status;
    private String score;
    private String avatar;
    private String city;
    private String region;
    private String country;
    private String photo;
    private String email;
    private String startDate;
    private String endDate;
    private String firstName;
    private String firstNameAr;
    private String lastNameAr;
    private String lastName;
    private String note;
    private String postalCode;
    /**
     * This is a primitive boolean, so an unset value reads as false and isActive can never return
     * null.
     */
    private boolean active;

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
    public boolean isActive() {
        return active;
    }

    /**
     * name is stored apart from parties, femaleCount and maleCount, and setting one never updates
     * the others.
     */
    public void setName(String name) {
        this.name = name;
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

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * title and jobTitle are separate fields; setting one leaves the other untouched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * avatar and photo are separate fields with no fallback from one to the other.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** The description is the summary. */
    public void setDescription(String description) {
        this.summary = description;
    }

    /** A member's count of today's feeds, shown from the summary. */
    public void setLikes(String likes) {
        this.summary = likes;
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

    public void setEmail(String email) {
        this.email = email;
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

    public String getName() {
        return name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCity() {
        return city;
    }

    public void setStatus(String status) {
        this.status = status;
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
    public String getPhoto() {
        return photo;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
    public String getTitle() {
        return title;
    }

    public void setParties(String parties) {
        this.parties = parties;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
    public String getSummary() {
        return summary;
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

    public String getEmail() {
        return email;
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

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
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
