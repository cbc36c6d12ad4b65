package app.model;

/**
 * A member id and feed count pair; both start null and are set independently of each other.
 */
public class Chip {
    String memberId;
    String feedCount;

    public String getMemberId() {
        return memberId;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setFeedCount(String feedCount) {
        this.feedCount = feedCount;
    }

    public void onReset(String value) {
    }
    public void onTock(String value) {
    }
    public void onTick(String value) {
    }
}
