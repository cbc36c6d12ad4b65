/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIArea (area plot options). It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIArea extends HISeries {
    public HIMarker marker;

    /** getMarker */
    public HIMarker d() {
        return marker;
    }

    /** setMarker */
    public void j(HIMarker value) {
        marker = value;
    }
}
