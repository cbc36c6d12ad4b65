/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIColor. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common;

import java.util.LinkedList;

public class HIColor {
    public String hex;
    public HIGradient gradient;
    public LinkedList<HIStop> stops;
    public int[] rgb;

    public static HIColor initWithHexValue(String hex) {
        HIColor color = new HIColor();
        color.hex = hex;
        return color;
    }

    public static HIColor initWithLinearGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        HIColor color = new HIColor();
        color.gradient = gradient;
        color.stops = stops;
        return color;
    }

    public static HIColor initWithRGB(int red, int green, int blue) {
        HIColor color = new HIColor();
        color.rgb = new int[] {red, green, blue};
        return color;
    }
}
