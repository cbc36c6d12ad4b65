/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIXAxis. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {
    public HITitle title;
    public Boolean allowDecimals;
    public ArrayList<String> categories;
    public HILabels labels;
    public Number tickInterval;

    public HITitle getTitle() {
        return title;
    }

    public void setAllowDecimals(Boolean value) {
        allowDecimals = value;
    }

    public void setCategories(ArrayList<String> value) {
        categories = value;
    }

    public void setLabels(HILabels value) {
        labels = value;
    }

    public void setTickInterval(Number value) {
        tickInterval = value;
    }

    public void setTitle(HITitle value) {
        title = value;
    }
}
