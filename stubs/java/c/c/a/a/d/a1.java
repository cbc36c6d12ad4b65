/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HILegend, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class a1 {
    public Boolean enabled;
    public q itemStyle;

    /** getItemStyle */
    public q c() {
        return itemStyle;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setItemStyle */
    public void f(q value) {
        itemStyle = value;
    }
}
