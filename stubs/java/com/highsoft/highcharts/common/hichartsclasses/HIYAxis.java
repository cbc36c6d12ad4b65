/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIYAxis. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIYAxis {
    public HITitle title;
    public HILabels labels;

    /** getTitle */
    public HITitle d() {
        return title;
    }

    /** setLabels */
    public void e(HILabels value) {
        labels = value;
    }

    /** setTitle */
    public void f(HITitle value) {
        title = value;
    }
}
