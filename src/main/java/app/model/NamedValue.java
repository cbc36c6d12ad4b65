/*
 * Name and value string pair; setName's parameter is called value, yet it assigns the name field.
 */
package app.model;

public class NamedValue {
    String name;
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
    }
    public void setHint(String hint) {
    }
}
