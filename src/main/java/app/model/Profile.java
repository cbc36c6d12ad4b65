/*
 * Serializable tree node: each Profile may hold a list of child Profiles, and serializing one also
 * writes every descendant in that list. success is a boxed Boolean that stays null until
 * setSuccess runs.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {
    private String description;
    private String summary;
    private String screenName;
    private String moduleId;
    private Boolean success;
    /**
     * Public, unlike the other fields, so any code can read or replace the list without going
     * through setChildren; null until assigned.
     */
    public ArrayList<Profile> children;

    public String getDescription() {
        return description;
    }
    public String getSummary() {
        return summary;
    }
    /**
     * Returns the stored list itself, so changes made through it alter this node's children.
     */
    public ArrayList<Profile> getChildren() {
        return children;
    }
    public String getModuleId() {
        return moduleId;
    }
    /**
     * success is a boxed Boolean, so this returns null when it was never set, and unboxing that
     * null throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }
    public String getScreenName() {
        return screenName;
    }

    public void onRemarkChanged(String body) {
    }
    public void onSubtitleChanged(String title) {
    }
    public void onNoteChanged(String note) {
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setChildren(ArrayList<Profile> children) {
        this.children = children;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
