/*
 * Wraps a single string; getValue returns null until setValue runs, and each later setValue
 * replaces the stored value.
 */
package app.model;

public class Token {
    String value;

    public String getValue() {
        return value;
    }
    public void onFail(String value) {
    }
    public void onOpen(String value) {
    }
    public void onGrant(String value) {
    }
    public void onClose(String value) {
    }
    public void onBind(String value) {
    }

    public void setValue(String value) {
        this.value = value;
    }
}
