package app.model;

/**
 * An article record whose string fields start as null. The expanded flag is set to false explicitly,
 * which is the same as the primitive default.
 */
public class Article {
    private String name;
    private String content;
    private String docSource;
    private boolean expanded = false;
    private String pageNo;
    private String names;
    private String organizations;
    private String places;

    public String getName() {
        return name;
    }
    public String getContent() {
        return content;
    }
    public String getDocSource() {
        return docSource;
    }
    public String getOrganizations() {
        return organizations;
    }
    public String getPageNo() {
        return pageNo;
    }
    public String getNames() {
        return names;
    }
    public String getPlaces() {
        return places;
    }
    /**
     * The expanded flag is a primitive boolean, so this never returns null.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocSource(String docSource) {
        this.docSource = docSource;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOrganizations(String organizations) {
        this.organizations = organizations;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setPlaces(String places) {
        this.places = places;
    }
}
