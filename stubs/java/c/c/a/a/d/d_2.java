/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIArea (area plot options), under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class d_2 extends i2 {
    public f1 marker;

    /** getMarker */
    public f1 d() {
        return marker;
    }

    /** setMarker */
    public void j(f1 value) {
        marker = value;
    }
}
