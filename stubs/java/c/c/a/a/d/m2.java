/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIStates, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class m2 {
    public u0 hover;

    /** getHover */
    public u0 c() {
        return hover;
    }

    /** setHover */
    public void e(u0 value) {
        hover = value;
    }
}
