/*
 * Plain mutable row holder of ten strings and one int rowType. Each setter stores its argument
 * unchanged and each getter returns it, with no validation and no derived values. The fields are
 * package-private, so other app.model classes can read and write them without going through the
 * accessors.
 */
package app.model;

/**
 * A display record with string fields and an int rowType. shares is kept as text and is not
 * parsed or compared here.
 */
public class Announcement {
    String imageUrl;
    /**
     * A String, so no year parsing or range check happens; any text, including null, is stored.
     */
    String foundedYear;
    String caption;
    /**
     * Independent of orgName: setting either one leaves the other unchanged, and it is null by
     * default.
     */
    String orgNameAr;
    String orgName;
    /**
     * rowType is primitive, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    int rowType;
    String relation;
    /**
     * First and last names are separate fields, and no combined name is kept.
     */
    String lastName;
    String orgId;
    String firstName;
    String shares;

    public String getFoundedYear() {
        return foundedYear;
    }

    public String getFirstName() {
        return firstName;
    }
    public String getOrgName() {
        return orgName;
    }
    public String getOrgNameAr() {
        return orgNameAr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRelation() {
        return relation;
    }
    public String getLastName() {
        return lastName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getShares() {
        return shares;
    }

    public int getRowType() {
        return rowType;
    }

    public String getCaption() {
        return caption;
    }

    public void setFoundedYear(String foundedYear) {
        this.foundedYear = foundedYear;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgNameAr(String orgNameAr) {
        this.orgNameAr = orgNameAr;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    /**
     * Any int is stored, including negatives; nothing limits it to known row kinds.
     */
    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
