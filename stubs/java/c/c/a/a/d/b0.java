/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIDataLabels, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

import c.c.a.a.a_2;

public class b0 {
    public a_2 color;
    public Boolean enabled;
    public String format;

    /** setColor */
    public void d(a_2 value) {
        color = value;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setFormat */
    public void f(String value) {
        format = value;
    }
}
