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

    /** setAllowPointSelect */
    public void f(Boolean value) {
        allowPointSelect = value;
    }

    /** setCursor */
    public void g(String value) {
        cursor = value;
    }

    /** setData */
    public void h(ArrayList value) {
        data = value;
    }

    /** setDataLabels */
    public void i(ArrayList<HIDataLabels> value) {
        dataLabels = value;
    }

    /** setName */
    public void k(String value) {
        name = value;
    }

    /** setShowInLegend */
    public void l(Boolean value) {
        showInLegend = value;
    }
}
