/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIPlotOptions. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {
    public HIArea area;
    public HIPie pie;
    public HIWordcloud wordcloud;

    public HIArea getArea() {
        return area;
    }

    public HIPie getPie() {
        return pie;
    }

    public HIWordcloud getWordcloud() {
        return wordcloud;
    }

    public void setArea(HIArea value) {
        area = value;
    }

    public void setPie(HIPie value) {
        pie = value;
    }

    public void setWordcloud(HIWordcloud value) {
        wordcloud = value;
    }
}
