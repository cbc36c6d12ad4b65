/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIOptions, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

import java.util.ArrayList;

public class l1 {
    public s chart;
    public w credits;
    public l0 exporting;
    public a1 legend;
    public u1 plotOptions;
    public ArrayList<i2> series;
    public p2 subtitle;
    public w2 title;
    public x2 tooltip;
    public ArrayList<g3> xAxis;
    public ArrayList<i3> yAxis;

    /** setChart */
    public void d(s value) {
        chart = value;
    }

    /** setCredits */
    public void e(w value) {
        credits = value;
    }

    /** setExporting */
    public void f(l0 value) {
        exporting = value;
    }

    /** setLegend */
    public void g(a1 value) {
        legend = value;
    }

    /** setPlotOptions */
    public void h(u1 value) {
        plotOptions = value;
    }

    /** setSeries */
    public void i(ArrayList<i2> value) {
        series = value;
    }

    /** setSubtitle */
    public void j(p2 value) {
        subtitle = value;
    }

    /** setTitle */
    public void k(w2 value) {
        title = value;
    }

    /** setTooltip */
    public void l(x2 value) {
        tooltip = value;
    }

    /** setXAxis */
    public void m(ArrayList<g3> value) {
        xAxis = value;
    }

    /** setYAxis */
    public void n(ArrayList<i3> value) {
        yAxis = value;
    }
}
