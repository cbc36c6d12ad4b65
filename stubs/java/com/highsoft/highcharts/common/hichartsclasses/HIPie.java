/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPie. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPie extends HISeries {
    public Number depth;
    public Object size;

    public void setDepth(Number value) {
        depth = value;
    }

    public void setSize(Object value) {
        size = value;
    }
}
