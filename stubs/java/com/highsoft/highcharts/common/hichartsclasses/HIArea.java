/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIArea (area plot options). It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIArea extends HISeries {
    public HIMarker marker;

    public HIMarker getMarker() {
        return marker;
    }

    public void setMarker(HIMarker value) {
        marker = value;
    }
}
