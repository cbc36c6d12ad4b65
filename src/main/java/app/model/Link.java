package app.model;

/**
 * All six fields are strings with no defaults, so each getter returns null until its setter runs.
 * The URL is stored without any check.
 */
public class Link {
    String description;
    String title;
    String url;
    String name;
    String icon;
    String color;

    public String getDescription() {
        return description;
    }
    public String getTitle() {
        return title;
    }
    public String getName() {
        return name;
    }
    public String getUrl() {
        return url;
    }
    public String getIcon() {
        return icon;
    }
    public String getColor() {
        return color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
