/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HITooltip, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class x2 {
    public String pointFormat;
    public Boolean shared;

    /** setPointFormat */
    public void d(String value) {
        pointFormat = value;
    }

    /** setShared */
    public void e(Boolean value) {
        shared = value;
    }
}
