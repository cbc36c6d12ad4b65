package app.model;

/**
 * A name and value pair; both getters return null until the matching setters run.
 */
public class Attribute {
    String name;
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void onSummaryChanged(String summary) {
    }
    public void onLabelChanged(String label) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void onHintChanged(String hint) {
    }
}
