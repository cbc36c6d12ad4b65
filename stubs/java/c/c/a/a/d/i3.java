/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIYAxis, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class i3 {
    public w2 title;
    public y0 labels;

    /** getTitle */
    public w2 d() {
        return title;
    }

    /** setLabels */
    public void e(y0 value) {
        labels = value;
    }

    /** setTitle */
    public void f(w2 value) {
        title = value;
    }
}
