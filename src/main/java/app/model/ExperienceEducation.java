/*
 * Mutable record of 26 package-private String fields, of which only a subset has public setters
 * and getters; each accessor stores or returns its value unchanged. toString prints every field as
 * LABEL='value'. A field never set prints as 'null', because string concatenation turns a null
 * reference into that text; for example, with only city set to X, the output holds CITY='X' and
 * T_STATUS='null'.
 */
package app.model;

public class ExperienceEducation {
    String tStatus;
    String countryId;
    String institute;
    String entityUrn;
    String city;
    String rowNum;
    String jobTitle;
    String state;
    String backType;
    /**
     * Dates are held as raw strings, so no parsing happens here and nothing checks the order of
     * fromDate and toDate.
     */
    String fromDate;
    /**
     * Has a setter but no getter in this class, so the value set here is visible only through
     * toString.
     */
    String fromDateAr;
    String description;
    String timelineId;
    String toDate;
    String tLevel;
    String address;
    /**
     * Separate from institute; setting one does not fill or check the other.
     */
    String instituteId;
    String typeOfView;
    String viewName;
    String country;
    String website;
    String firstOrgName;
    String companyName;
    /**
     * Kept as text with no numeric parsing, so "1,000" and "1000" are stored and printed
     * unchanged.
     */
    String amount;
    String lastName;
    String firstName;

    public String getAmount() {
        return amount;
    }
    public String getCity() {
        return city;
    }
    public String getCountry() {
        return country;
    }
    public String getFromDate() {
        return fromDate;
    }
    public String getInstitute() {
        return institute;
    }
    public String getInstituteId() {
        return instituteId;
    }
    public String getJobTitle() {
        return jobTitle;
    }
    public String getToDate() {
        return toDate;
    }
    public String getCompanyName() {
        return companyName;
    }
    public String getTypeOfView() {
        return typeOfView;
    }
    public String getViewName() {
        return viewName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDateAr(String fromDateAr) {
        this.fromDateAr = fromDateAr;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTypeOfView(String typeOfView) {
        this.typeOfView = typeOfView;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    @Override
    public String toString() {
        // Labels are mostly upper-case, but typeOfView and viewName print as typeofview and
        // viewname, and companyName prints as T_COMPANY_NAME. Values are not escaped, so a value
        // containing a quote mark is printed as is.
        return "ExperienceEducationPojoNew{" +
                "T_STATUS='" + tStatus + '\'' +
                ", COUNTRY_ID='" + countryId + '\'' +
                ", INSTITUTE='" + institute + '\'' +
                ", ENTITY_URN='" + entityUrn + '\'' +
                ", CITY='" + city + '\'' +
                ", ROW_NUM='" + rowNum + '\'' +
                ", JOB_TITLE='" + jobTitle + '\'' +
                ", STATE='" + state + '\'' +
                ", BACK_TYPE='" + backType + '\'' +
                ", FROM_DATE='" + fromDate + '\'' +
                ", FROM_DATE_AR='" + fromDateAr + '\'' +
                ", DESCRIPTION='" + description + '\'' +
                ", TIMELINE_ID='" + timelineId + '\'' +
                ", TO_DATE='" + toDate + '\'' +
                ", T_LEVEL='" + tLevel + '\'' +
                ", ADDRESS='" + address + '\'' +
                ", INSTITUTE_ID='" + instituteId + '\'' +
                ", typeofview='" + typeOfView + '\'' +
                ", viewname='" + viewName + '\'' +
                ", COUNTRY='" + country + '\'' +
                ", WEBSITE='" + website + '\'' +
                ", FIRST_ORG_NAME='" + firstOrgName + '\'' +
                ", T_COMPANY_NAME='" + companyName + '\'' +
                ", AMOUNT='" + amount + '\'' +
                ", FIRST_NAME='" + firstName + '\'' +
                ", LAST_NAME='" + lastName + '\'' +
                '}';
    }
}
