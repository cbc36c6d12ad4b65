/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIChart. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIChart {
    public HIColor backgroundColor;
    public Number borderRadius;
    public String type;

    public void setBackgroundColor(HIColor value) {
        backgroundColor = value;
    }

    public void setBorderRadius(Number value) {
        borderRadius = value;
    }

    public void setType(String value) {
        type = value;
    }
}
