package app.model;

import java.io.Serializable;

/**
 * Serializable, and the PostDetail it holds is also Serializable. Without that, serializing a
 * Ticket that has a detail would throw NotSerializableException.
 */
public class Ticket implements Serializable {
    String name;
    String code;
    String kind;
    String label;
    String status;
    /**
     * count is a primitive int, so it reads 0 until setCount runs.
     */
    int count;
    String tag;
    String reason;
    PostDetail detail;

    public String getName() {
        return name;
    }
    public String getReason() {
        return reason;
    }
    public String getTag() {
        return tag;
    }
    public PostDetail getDetail() {
        return detail;
    }
    public String getCode() {
        return code;
    }
    public String getKind() {
        return kind;
    }
    public String getLabel() {
        return label;
    }
    public String getStatus() {
        return status;
    }
    public int getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void onDetailChanged(String detail) {
    }
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDetail(PostDetail detail) {
        this.detail = detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
