/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPie, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class t1 extends i2 {
    public Number depth;
    public Object size;

    /** setDepth */
    public void n(Number value) {
        depth = value;
    }

    /** setSize */
    public void o(Object value) {
        size = value;
    }
}
