/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HISeries. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HISeries {
    public Boolean allowPointSelect;
    public String cursor;
    public ArrayList data;
    public ArrayList<HIDataLabels> dataLabels;
    public String name;
    public Boolean showInLegend;

    public void setAllowPointSelect(Boolean value) {
        allowPointSelect = value;
    }

    public void setCursor(String value) {
        cursor = value;
    }

    public void setData(ArrayList value) {
        data = value;
    }

    public void setDataLabels(ArrayList<HIDataLabels> value) {
        dataLabels = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setShowInLegend(Boolean value) {
        showInLegend = value;
    }
}
