/*
 * Flat bean of 25 String fields in which each field has exactly one setter, which stores its
 * argument unchanged, and one getter, which returns it. No field is derived from another, and no
 * setter touches a second field. Paired fields such as name and nameAr, description and
 * descriptionAr, subtitle and subtitleAr, cities and citiesAr, and imageUrl and imageUrlAr are
 * independent, so filling one leaves its partner null. The fields are package-private, so other
 * app.model classes can also assign them directly.
 */
package app.model;

/**
 * A country or group card of the main screen, all Strings. Values such as the counts, colours,
 * visible and defaultListId are stored as text, with no parsing, unit or range checks.
 */
public class PersonDetails {
    String appName;
    String appId;
    /**
     * count is not computed from maleCount and femaleCount, and setting either does not change it,
     * so the three values can disagree.
     */
    String maleCount;
    /**
     * No format check happens here. A malformed colour string is stored and returned as given, and
     * any error surfaces only where it is parsed.
     */
    String color;
    String name;
    String categoryId;
    String count;
    String descriptionAr;
    String citiesAr;
    String groupId;
    String cities;
    String id;
    String countryId;
    /**
     * Nothing ties this to groupId; the two can be equal, null or unrelated.
     */
    String parentGroupId;
    String femaleCount;
    String description;
    String subtitleAr;
    String imageUrl;
    String nameAr;
    String imageUrlAr;
    String textColor;
    /**
     * This is text rather than a boolean, so an unset value reads as null, not false, and callers
     * must compare its string.
     */
    String visible;
    /**
     * Kept as text like the other ids, so "07" and "7" are different values here.
     */
    String defaultListId;
    String subtitle;
    String userName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCities(String cities) {
        this.cities = cities;
    }

    public void setCitiesAr(String citiesAr) {
        this.citiesAr = citiesAr;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDefaultListId(String defaultListId) {
        this.defaultListId = defaultListId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setFemaleCount(String femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlAr(String imageUrlAr) {
        this.imageUrlAr = imageUrlAr;
    }

    public void setMaleCount(String maleCount) {
        this.maleCount = maleCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleAr(String subtitleAr) {
        this.subtitleAr = subtitleAr;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }
    public String getAppId() {
        return appId;
    }
    public String getAppName() {
        return appName;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public String getCities() {
        return cities;
    }
    public String getCitiesAr() {
        return citiesAr;
    }
    public String getColor() {
        return color;
    }
    /**
     * Returns text; Integer.parseInt on it throws NumberFormatException for null, "" or non-digit
     * values, so callers that need a number must guard against these.
     */
    public String getCount() {
        return count;
    }
    public String getCountryId() {
        return countryId;
    }
    public String getDefaultListId() {
        return defaultListId;
    }
    public String getDescription() {
        return description;
    }
    public String getDescriptionAr() {
        return descriptionAr;
    }
    public String getFemaleCount() {
        return femaleCount;
    }
    public String getGroupId() {
        return groupId;
    }
    public String getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getImageUrlAr() {
        return imageUrlAr;
    }
    public String getMaleCount() {
        return maleCount;
    }
    public String getName() {
        return name;
    }
    public String getNameAr() {
        return nameAr;
    }
    public String getParentGroupId() {
        return parentGroupId;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getSubtitleAr() {
        return subtitleAr;
    }
    public String getTextColor() {
        return textColor;
    }
    public String getUserName() {
        return userName;
    }
    public String getVisible() {
        return visible;
    }

    /**
     * appId, like every other field here, stays null until its setter is called.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
