/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HITitle, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class w2 {
    public String text;

    /** setText */
    public void d(String value) {
        text = value;
    }
}
