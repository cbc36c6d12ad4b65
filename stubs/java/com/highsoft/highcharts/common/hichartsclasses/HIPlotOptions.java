/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPlotOptions. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {
    public HIArea area;
    public HIPie pie;
    public HIWordcloud wordcloud;

    /** getArea */
    public HIArea c() {
        return area;
    }

    /** getPie */
    public HIPie e() {
        return pie;
    }

    /** getWordcloud */
    public HIWordcloud f() {
        return wordcloud;
    }

    /** setArea */
    public void g(HIArea value) {
        area = value;
    }

    /** setPie */
    public void h(HIPie value) {
        pie = value;
    }

    /** setWordcloud */
    public void i(HIWordcloud value) {
        wordcloud = value;
    }
}
