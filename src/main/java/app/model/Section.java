package app.model;

import java.util.ArrayList;

/**
 * A node of a section tree. Children holds nested sections and is null until setChildren runs.
 */
public class Section {
    String id;
    String type;
    String header;
    String label;
    String footer;
    String description;
    ArrayList<Section> children;

    public String getId() {
        return id;
    }
    public String getType() {
        return type;
    }
    public String getHeader() {
        return header;
    }
    public String getLabel() {
        return label;
    }
    /**
     * Returns the stored list itself, so any change the caller makes also shows up in this
     * section.
     */
    public ArrayList<Section> getChildren() {
        return children;
    }
    public String getFooter() {
        return footer;
    }
    public String getDescription() {
        return description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChildren(ArrayList<Section> children) {
        this.children = children;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
