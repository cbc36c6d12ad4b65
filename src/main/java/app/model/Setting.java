package app.model;

/**
 * Total, today, rowType and name are independent strings. None is derived from another, and each is
 * null until it is set.
 */
public class Setting {
    String today;
    String total;
    String rowType;
    String name;

    public String getName() {
        return name;
    }

    public String getToday() {
        return today;
    }

    public String getTotal() {
        return total;
    }

    public String getRowType() {
        return rowType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }
}
