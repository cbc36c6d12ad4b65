/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIChart. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIChart {
    public HIColor backgroundColor;
    public Number borderRadius;
    public String type;

    /** setBackgroundColor */
    public void d(HIColor value) {
        backgroundColor = value;
    }

    /** setBorderRadius */
    public void e(Number value) {
        borderRadius = value;
    }

    /** setType */
    public void f(String value) {
        type = value;
    }
}
