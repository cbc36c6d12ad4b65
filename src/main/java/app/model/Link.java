package app.model;

/**
 * All six fields are strings with no defaults, so each getter returns null until its setter runs.
 * The module URL is stored without any check.
 */
public class Link {
    String moduleType;
    String network;
    String screenName;
    String moduleUrl;
    String icon;
    String color;

    public String getModuleType() {
        return moduleType;
    }
    public String getNetwork() {
        return network;
    }
    public String getModuleUrl() {
        return moduleUrl;
    }
    public String getScreenName() {
        return screenName;
    }
    public String getIcon() {
        return icon;
    }
    public String getColor() {
        return color;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
