/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HICSSObject. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HICSSObject {
    public String color;

    public void setColor(String value) {
        color = value;
    }
}
