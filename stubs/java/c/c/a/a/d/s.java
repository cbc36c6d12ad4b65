/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIChart, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

import c.c.a.a.a_2;

public class s {
    public a_2 backgroundColor;
    public Number borderRadius;
    public String type;

    /** setBackgroundColor */
    public void d(a_2 value) {
        backgroundColor = value;
    }

    /** setBorderRadius */
    public void e(Number value) {
        borderRadius = value;
    }

    /** setType */
    public void f(String value) {
        type = value;
    }
}
