package app.model;

/**
 * A label and detail pair; both start null and are set independently of each other.
 */
public class Chip {
    String label;
    String detail;

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void onReset(String value) {
    }
    public void onTock(String value) {
    }
    public void onTick(String value) {
    }
}
