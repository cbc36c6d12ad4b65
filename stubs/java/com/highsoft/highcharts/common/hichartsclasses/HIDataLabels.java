/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIDataLabels. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIDataLabels {
    public HIColor color;
    public Boolean enabled;
    public String format;

    /** setColor */
    public void d(HIColor value) {
        color = value;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setFormat */
    public void f(String value) {
        format = value;
    }
}
