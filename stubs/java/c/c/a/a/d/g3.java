/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIXAxis, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

import java.util.ArrayList;

public class g3 {
    public w2 title;
    public Boolean allowDecimals;
    public ArrayList<String> categories;
    public y0 labels;
    public Number tickInterval;

    /** getTitle */
    public w2 d() {
        return title;
    }

    /** setAllowDecimals */
    public void e(Boolean value) {
        allowDecimals = value;
    }

    /** setCategories */
    public void f(ArrayList<String> value) {
        categories = value;
    }

    /** setLabels */
    public void g(y0 value) {
        labels = value;
    }

    /** setTickInterval */
    public void h(Number value) {
        tickInterval = value;
    }

    /** setTitle */
    public void i(w2 value) {
        title = value;
    }
}
