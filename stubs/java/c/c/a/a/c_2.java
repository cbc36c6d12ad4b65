/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIStop, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a;

public class c_2 {
    public final float position;
    public final a_2 color;

    public c_2(float position, a_2 color) {
        this.position = position;
        this.color = color;
    }
}
