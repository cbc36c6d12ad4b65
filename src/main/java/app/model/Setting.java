package app.model;

/**
 * Key, value, label and text are independent strings. None is derived from another, and each is
 * null until it is set.
 */
public class Setting {
    String value;
    String key;
    String label;
    String text;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
