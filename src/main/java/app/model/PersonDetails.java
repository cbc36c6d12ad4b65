package app.model;

/**
 * A flat record of personal and contact fields, all Strings. Values such as the birth date,
 * weight, height and year are stored as text, with no parsing, unit or range checks.
 */
public class PersonDetails {
    String label;
    String kind;
    String title;
    String validity;
    String address;
    String office;
    String phone;
    String fax;
    String email;
    String nickname;
    String birthDate;
    String gender;
    String status;
    String xref;
    String url;
    String company;
    String region;
    String industry;
    /**
     * department, jobTitle and title are independent fields; setting one leaves the others
     * unchanged.
     */
    String department;
    String jobTitle;
    String weight;
    String height;
    String year;
    String qualification;
    /**
     * Nothing here is derived or validated. Each getter returns exactly what its setter stored, or
     * null if the setter never ran.
     */
    String maiden;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
    public String getKind() {
        return kind;
    }
    public String getLabel() {
        return label;
    }
    public String getOffice() {
        return office;
    }
    public String getBirthDate() {
        return birthDate;
    }
    public String getEmail() {
        return email;
    }
    public String getValidity() {
        return validity;
    }
    public String getPhone() {
        return phone;
    }
    public String getStatus() {
        return status;
    }
    public String getYear() {
        return year;
    }
    public String getCompany() {
        return company;
    }
    public String getFax() {
        return fax;
    }
    public String getUrl() {
        return url;
    }
    public String getNickname() {
        return nickname;
    }
    public String getGender() {
        return gender;
    }
    public String getIndustry() {
        return industry;
    }
    public String getJobTitle() {
        return jobTitle;
    }
    public String getTitle() {
        return title;
    }
    public String getAddress() {
        return address;
    }
    public String getDepartment() {
        return department;
    }
    public String getXref() {
        return xref;
    }
    public String getQualification() {
        return qualification;
    }
    public String getRegion() {
        return region;
    }
    public String getWeight() {
        return weight;
    }
    public String getMaiden() {
        return maiden;
    }
    public String getHeight() {
        return height;
    }

    /**
     * kind, like every other field here, stays null until its setter is called.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }
}
