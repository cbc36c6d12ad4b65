/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HILegend. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILegend {
    public Boolean enabled;
    public HICSSObject itemStyle;

    public HICSSObject getItemStyle() {
        return itemStyle;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setItemStyle(HICSSObject value) {
        itemStyle = value;
    }
}
