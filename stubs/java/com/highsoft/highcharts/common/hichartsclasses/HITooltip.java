/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HITooltip. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {
    public String pointFormat;
    public Boolean shared;

    public void setPointFormat(String value) {
        pointFormat = value;
    }

    public void setShared(Boolean value) {
        shared = value;
    }
}
