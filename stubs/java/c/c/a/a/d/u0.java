/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIHover, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class u0 {
    public Boolean enabled;

    /** setEnabled */
    public void d(Boolean value) {
        enabled = value;
    }
}
