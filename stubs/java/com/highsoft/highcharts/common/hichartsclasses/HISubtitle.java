/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HISubtitle. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HISubtitle {
    public String text;

    public void setText(String value) {
        text = value;
    }
}
