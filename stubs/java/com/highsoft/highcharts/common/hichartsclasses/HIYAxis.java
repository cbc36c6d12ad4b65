/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIYAxis. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIYAxis {
    public HITitle title;
    public HILabels labels;

    public HITitle getTitle() {
        return title;
    }

    public void setLabels(HILabels value) {
        labels = value;
    }

    public void setTitle(HITitle value) {
        title = value;
    }
}
