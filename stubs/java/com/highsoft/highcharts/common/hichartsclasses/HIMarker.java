/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIMarker. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIMarker {
    public HIStates states;
    public Boolean enabled;
    public Number radius;
    public String symbol;

    public HIStates getStates() {
        return states;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setRadius(Number value) {
        radius = value;
    }

    public void setStates(HIStates value) {
        states = value;
    }

    public void setSymbol(String value) {
        symbol = value;
    }
}
