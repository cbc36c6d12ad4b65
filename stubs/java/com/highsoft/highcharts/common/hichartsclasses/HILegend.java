/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HILegend. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILegend {
    public Boolean enabled;
    public HICSSObject itemStyle;

    /** getItemStyle */
    public HICSSObject c() {
        return itemStyle;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setItemStyle */
    public void f(HICSSObject value) {
        itemStyle = value;
    }
}
