/*
 * Mutable row holder of nine strings and an int rowType, each with a setter that stores its
 * argument unchanged and a getter that returns it. Its fields are Announcement's without shares,
 * yet the two are unrelated classes, so one cannot stand in for the other without copying each
 * field.
 */
package app.model;

/**
 * A board row: an organisation header, a board member or a show-more caption, told apart by rowType.
 */
public class WorkRecord {
    String orgId;
    String imageUrl;
    String caption;
    /**
     * Held as text, with no parsing or range check.
     */
    String foundedYear;
    /**
     * Separate from orgName; setting one leaves the other null unless it is set too.
     */
    String orgNameAr;
    String relation;
    String orgName;
    String lastName;
    String firstName;
    /**
     * The rowType is a primitive int and reads 0 until setRowType runs, which looks the same as an
     * explicit 0.
     */
    int rowType;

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

    /**
     * No range check: any int, including negative values, is stored as given.
     */
    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
