/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HICredits. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HICredits {
    public Boolean enabled;

    public void setEnabled(Boolean value) {
        enabled = value;
    }
}
