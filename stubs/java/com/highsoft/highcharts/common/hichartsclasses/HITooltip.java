/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HITooltip. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {
    public String pointFormat;
    public Boolean shared;

    /** setPointFormat */
    public void d(String value) {
        pointFormat = value;
    }

    /** setShared */
    public void e(Boolean value) {
        shared = value;
    }
}
