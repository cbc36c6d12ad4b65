/*
 * Name and value pair in which setKeyword also writes name and setSmType also writes value, so
 * whichever setter runs last decides what each getter returns.
 */
package app.model;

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

    String autoId, lastRun, lastUp;

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    /** The keyword is the name shown. */
    public void setKeyword(String keyword) {
        // Example: setName("a") then setKeyword("b") makes getName return "b".
        this.name = keyword;
    }

    public void setLastRun(String lastRun) {
        this.lastRun = lastRun;
    }

    public void setLastUp(String lastUp) {
        this.lastUp = lastUp;
    }

    /** The source type code is the value, which picks the icon. */
    public void setSmType(String smType) {
        // Replaces anything setValue stored, and setValue likewise replaces this.
        this.value = smType;
    }
}
