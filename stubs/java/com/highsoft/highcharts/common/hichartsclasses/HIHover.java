/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIHover. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIHover {
    public Boolean enabled;

    public void setEnabled(Boolean value) {
        enabled = value;
    }
}
