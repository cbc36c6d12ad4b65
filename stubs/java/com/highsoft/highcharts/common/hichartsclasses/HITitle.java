/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HITitle. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {
    public String text;

    public void setText(String value) {
        text = value;
    }
}
