/*
 * Serializable result item made of strings, a primitive int count and one EventSink holding the
 * post's detail fields. Serializing a Ticket also writes that EventSink, which is itself
 * Serializable.
 */
package app.model;

import java.io.Serializable;

public class Ticket implements Serializable {
    String autoId;
    String fullName;
    String photoUrl;
    String title;
    String type;
    /**
     * Primitive, so it reads 0 until setCount runs; it is not linked to favCount or cnt, which are
     * separate strings.
     */
    int count;
    String favCount;
    String cnt;
    /**
     * Null until setDetail runs. getDetail returns the same object, so setters called on it change
     * this Ticket's detail too.
     */
    EventSink detail;

    public String getAutoId() {
        return autoId;
    }
    public String getCnt() {
        return cnt;
    }
    public String getFavCount() {
        return favCount;
    }
    public EventSink getDetail() {
        return detail;
    }
    public String getFullName() {
        return fullName;
    }
    public String getPhotoUrl() {
        return photoUrl;
    }
    public String getTitle() {
        return title;
    }
    public String getType() {
        return type;
    }
    public int getCount() {
        return count;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void onDetailChanged(String detail) {
    }
    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public void setDetail(EventSink detail) {
        this.detail = detail;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
