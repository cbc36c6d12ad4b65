package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A serializable tree. Children holds nested profiles of the same type, so serializing one profile
 * writes its whole subtree along with it.
 */
public class Profile implements Serializable {
    private String title;
    private String summary;
    private String company;
    private String location;
    private Boolean isCurrent;
    public ArrayList<Profile> children;

    public String getTitle() {
        return title;
    }
    public String getSummary() {
        return summary;
    }
    public ArrayList<Profile> getChildren() {
        return children;
    }
    public String getLocation() {
        return location;
    }
    /**
     * isCurrent is a boxed Boolean, so this returns null when it was never set, and unboxing that
     * null throws NullPointerException.
     */
    public Boolean getCurrent() {
        return isCurrent;
    }
    public String getCompany() {
        return company;
    }

    public void onRemarkChanged(String body) {
    }
    public void onSubtitleChanged(String title) {
    }
    public void onNoteChanged(String note) {
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setChildren(ArrayList<Profile> children) {
        this.children = children;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
    public void setCompany(String company) {
        this.company = company;
    }
}
