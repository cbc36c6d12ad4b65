package app.model;

/**
 * An article record whose string fields start as null. The flag is set to false explicitly, which
 * is the same as the primitive default.
 */
public class Article {
    private String id;
    private String url;
    private String title;
    private boolean flag = false;
    private String subtitle;
    private String body;
    private String author;
    private String date;

    public String getId() {
        return id;
    }
    public String getUrl() {
        return url;
    }
    public String getTitle() {
        return title;
    }
    public String getAuthor() {
        return author;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getBody() {
        return body;
    }
    public String getDate() {
        return date;
    }
    /**
     * The flag is a primitive boolean, so this never returns null.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
