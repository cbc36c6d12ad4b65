/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIMarker, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class f1 {
    public m2 states;
    public Boolean enabled;
    public Number radius;
    public String symbol;

    /** getStates */
    public m2 d() {
        return states;
    }

    /** setEnabled */
    public void e(Boolean value) {
        enabled = value;
    }

    /** setRadius */
    public void f(Number value) {
        radius = value;
    }

    /** setStates */
    public void g(m2 value) {
        states = value;
    }

    /** setSymbol */
    public void h(String value) {
        symbol = value;
    }
}
