/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIOptions. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIOptions {
    public HIChart chart;
    public HICredits credits;
    public HIExporting exporting;
    public HILegend legend;
    public HIPlotOptions plotOptions;
    public ArrayList<HISeries> series;
    public HISubtitle subtitle;
    public HITitle title;
    public HITooltip tooltip;
    public ArrayList<HIXAxis> xAxis;
    public ArrayList<HIYAxis> yAxis;

    /** setChart */
    public void d(HIChart value) {
        chart = value;
    }

    /** setCredits */
    public void e(HICredits value) {
        credits = value;
    }

    /** setExporting */
    public void f(HIExporting value) {
        exporting = value;
    }

    /** setLegend */
    public void g(HILegend value) {
        legend = value;
    }

    /** setPlotOptions */
    public void h(HIPlotOptions value) {
        plotOptions = value;
    }

    /** setSeries */
    public void i(ArrayList<HISeries> value) {
        series = value;
    }

    /** setSubtitle */
    public void j(HISubtitle value) {
        subtitle = value;
    }

    /** setTitle */
    public void k(HITitle value) {
        title = value;
    }

    /** setTooltip */
    public void l(HITooltip value) {
        tooltip = value;
    }

    /** setXAxis */
    public void m(ArrayList<HIXAxis> value) {
        xAxis = value;
    }

    /** setYAxis */
    public void n(ArrayList<HIYAxis> value) {
        yAxis = value;
    }
}
