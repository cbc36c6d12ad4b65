package app.model;

/**
 * A display record with string fields and an int priority. lastSeen is kept as text and is not
 * parsed or compared here.
 */
public class Announcement {
    String comment;
    String kind;
    String detail;
    String provider;
    String category;
    /**
     * priority is primitive, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    int priority;
    String badge;
    String icon;
    String sourceName;
    String color;
    String lastSeen;

    public String getKind() {
        return kind;
    }

    public String getColor() {
        return color;
    }
    public String getCategory() {
        return category;
    }
    public String getProvider() {
        return provider;
    }

    public String getComment() {
        return comment;
    }

    public String getBadge() {
        return badge;
    }
    public String getIcon() {
        return icon;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public int getPriority() {
        return priority;
    }

    public String getDetail() {
        return detail;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
