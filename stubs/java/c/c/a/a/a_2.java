/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIColor, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a;

import java.util.LinkedList;

public class a_2 {
    public String hex;
    public b_2 gradient;
    public LinkedList<c_2> stops;
    public int[] rgb;

    /** initWithHexValue */
    public static a_2 b(String hex) {
        a_2 color = new a_2();
        color.hex = hex;
        return color;
    }

    /** initWithLinearGradient */
    public static a_2 c(b_2 gradient, LinkedList<c_2> stops) {
        a_2 color = new a_2();
        color.gradient = gradient;
        color.stops = stops;
        return color;
    }

    /** initWithRGB */
    public static a_2 d(int red, int green, int blue) {
        a_2 color = new a_2();
        color.rgb = new int[] {red, green, blue};
        return color;
    }
}
