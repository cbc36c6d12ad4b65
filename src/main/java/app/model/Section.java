/*
 * Tree node holding one contact's name and phone strings plus an optional list of child Sections.
 * getChildren returns the stored list itself and is null until setChildren runs.
 */
package app.model;

import java.util.ArrayList;

public class Section {
    String id;
    String firstName;
    /**
     * Stored apart from firstName and lastName; setting those does not build or update it.
     */
    String fullName;
    String lastName;
    /**
     * Kept as text with no format check, so a leading zero or plus sign is preserved.
     */
    String phoneNumber;
    String phoneLabel;
    ArrayList<Section> children;

    public String getId() {
        return id;
    }
    public String getFirstName() {
        return firstName;
    }
    public String getFullName() {
        return fullName;
    }
    public String getLastName() {
        return lastName;
    }
    public ArrayList<Section> getChildren() {
        return children;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public String getPhoneLabel() {
        return phoneLabel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setChildren(ArrayList<Section> children) {
        this.children = children;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }
}
