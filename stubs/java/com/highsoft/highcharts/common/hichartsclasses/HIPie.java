/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPie. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPie extends HISeries {
    public Number depth;
    public Object size;

    /** setDepth */
    public void n(Number value) {
        depth = value;
    }

    /** setSize */
    public void o(Object value) {
        size = value;
    }
}
