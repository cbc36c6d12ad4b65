/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIStates. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIStates {
    public HIHover hover;

    public HIHover getHover() {
        return hover;
    }

    public void setHover(HIHover value) {
        hover = value;
    }
}
