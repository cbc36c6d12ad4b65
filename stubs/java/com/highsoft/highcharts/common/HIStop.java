/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIStop. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common;

public class HIStop {
    public final float position;
    public final HIColor color;

    public HIStop(float position, HIColor color) {
        this.position = position;
        this.color = color;
    }
}
