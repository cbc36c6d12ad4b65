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

    public void setChart(HIChart value) {
        chart = value;
    }

    public void setCredits(HICredits value) {
        credits = value;
    }

    public void setExporting(HIExporting value) {
        exporting = value;
    }

    public void setLegend(HILegend value) {
        legend = value;
    }

    public void setPlotOptions(HIPlotOptions value) {
        plotOptions = value;
    }

    public void setSeries(ArrayList<HISeries> value) {
        series = value;
    }

    public void setSubtitle(HISubtitle value) {
        subtitle = value;
    }

    public void setTitle(HITitle value) {
        title = value;
    }

    public void setTooltip(HITooltip value) {
        tooltip = value;
    }

    public void setXAxis(ArrayList<HIXAxis> value) {
        xAxis = value;
    }

    public void setYAxis(ArrayList<HIYAxis> value) {
        yAxis = value;
    }
}
