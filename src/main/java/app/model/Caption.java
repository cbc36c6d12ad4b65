package app.model;

/**
 * Code, selectedIconUrl and iconUrl are separate strings, and each getter returns null until its
 * own setter runs.
 */
public class Caption {
    String code;
    String selectedIconUrl;
    String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getCode() {
        return code;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
