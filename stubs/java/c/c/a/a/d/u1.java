/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPlotOptions, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

public class u1 {
    public d_2 area;
    public t1 pie;
    public f3 wordcloud;

    /** getArea */
    public d_2 c() {
        return area;
    }

    /** getPie */
    public t1 e() {
        return pie;
    }

    /** getWordcloud */
    public f3 f() {
        return wordcloud;
    }

    /** setArea */
    public void g(d_2 value) {
        area = value;
    }

    /** setPie */
    public void h(t1 value) {
        pie = value;
    }

    /** setWordcloud */
    public void i(f3 value) {
        wordcloud = value;
    }
}
