/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIDataLabels. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIDataLabels {
    public HIColor color;
    public Boolean enabled;
    public String format;

    public void setColor(HIColor value) {
        color = value;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setFormat(String value) {
        format = value;
    }
}
