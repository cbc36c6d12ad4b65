/*
 * Tree node that may hold a list of child Categories. Three getters read other fields: getFounded
 * returns title, getDescription returns code and getImageUrl returns subtitle. So setTitle,
 * setCode and setSubtitle also change what those getters return.
 */
package app.model;

import java.util.ArrayList;

public class Category {
    String title;
    String subtitle;
    ArrayList<Category> children;
    /**
     * Boxed, so getSelected returns null until it is set, and unboxing that null throws
     * NullPointerException.
     */
    private Boolean selected;
    String code;
    String name;

    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    /**
     * Returns the stored list itself, not a copy, and returns null until setChildren runs.
     */
    public ArrayList<Category> getChildren() {
        return children;
    }
    public Boolean getSelected() {
        return selected;
    }
    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public String getFounded() {
        return title;
    }
    public String getDescription() {
        return code;
    }
    public String getImageUrl() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setErrorDesc(String value) {
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChildren(ArrayList<Category> children) {
        this.children = children;
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setPartyName(String value) {
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemType(String value) {
    }
}
