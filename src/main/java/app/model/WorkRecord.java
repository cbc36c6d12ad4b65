package app.model;

/**
 * Holds a dated entry. The dates are plain strings, so no format or ordering check happens here.
 */
public class WorkRecord {
    String school;
    String title;
    String summary;
    String role;
    String startDate;
    String endDate;
    String location;
    String industry;
    String company;
    /**
     * The rank is a primitive int and reads 0 until setRank runs, which looks the same as an
     * explicit 0.
     */
    int rank;

    public String getRole() {
        return role;
    }
    public String getCompany() {
        return company;
    }
    public String getLocation() {
        return location;
    }
    public String getStartDate() {
        return startDate;
    }
    public String getTitle() {
        return title;
    }
    public String getEndDate() {
        return endDate;
    }
    public String getIndustry() {
        return industry;
    }
    public String getSchool() {
        return school;
    }
    public int getRank() {
        return rank;
    }
    public String getSummary() {
        return summary;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
