package app.model;

/**
 * Code, title and label are separate strings, and each getter returns null until its own setter
 * runs.
 */
public class Caption {
    String code;
    String title;
    String label;

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
