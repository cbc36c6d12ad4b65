package app.model;

/**
 * Stores strings together with a boxed enabled flag, and every field is null until it is set.
 */
public class Option {
    String key;
    String value;
    String type;
    String group;
    String tag;
    String hint;
    String description;
    Boolean enabled;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
    public String getGroup() {
        return group;
    }

    /**
     * enabled is a boxed Boolean and returns null when unset, so unboxing it in a condition would
     * throw NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }
    public String getTag() {
        return tag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void onOptionC(String value) {
    }
    public void setType(String type) {
        this.type = type;
    }

    public void onOptionB(String value) {
    }
    public void setGroup(String group) {
        this.group = group;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void onOptionA(String value) {
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHint() {
        return hint;
    }

    public String getDescription() {
        return description;
    }
}
