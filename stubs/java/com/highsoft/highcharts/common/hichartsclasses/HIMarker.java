/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIMarker. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIMarker {
    public HIStates states;
    public Boolean enabled;
    public Number radius;
    public String symbol;

    /** getStates */
    public HIStates d() {
        return states;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setRadius */
    public void f(Number value) {
        radius = value;
    }

    /** setStates */
    public void g(HIStates value) {
        states = value;
    }

    /** setSymbol */
    public void h(String value) {
        symbol = value;
    }
}
