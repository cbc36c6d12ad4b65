/*
 * Mutable record whose alternate setters write shared fields: setViewType writes type, setId
 * writes key and setWithFlag writes enabled. For each pair, the later call decides what the getter
 * returns. A second block of display fields, declared after the accessors, is independent of the
 * first.
 */
package app.model;

public class Option {
    String key;
    String value;
    String type;
    String group;
    String tag;
    String hint;
    String description;
    /**
     * Boxed, so getEnabled returns null until setEnabled or setWithFlag runs, and unboxing that
     * null into a boolean throws NullPointerException.
     */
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

    /** The row kind ("1" to "5") is the type. */
    public void setViewType(String viewType) {
        // Example: setType("a") then setViewType("3") makes getType return "3"; in the reverse
        // order it returns "a".
        this.type = viewType;
    }

    /** The header id ("0" or "1") is the key. */
    public void setId(String id) {
        // Overwrites any key set through setKey, and setKey likewise overwrites it.
        this.key = id;
    }

    /** The with (true) or against (false) flag is the enabled flag. */
    public void setWithFlag(Boolean withFlag) {
        this.enabled = withFlag;
    }

    /**
     * Each of these starts null and has its own setter; none shares storage with the fields above.
     */
    String title, fullName, taScreenName, autoId, imagePath, score, taAutoId, with;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTaScreenName() {
        return taScreenName;
    }

    public void setTaScreenName(String taScreenName) {
        this.taScreenName = taScreenName;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getScore() {
        return score;
    }

    /**
     * Stored as text with no numeric check.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setTaAutoId(String taAutoId) {
        this.taAutoId = taAutoId;
    }

    public void setWith(String with) {
        this.with = with;
    }
}
