/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIXAxis. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {
    public HITitle title;
    public Boolean allowDecimals;
    public ArrayList<String> categories;
    public HILabels labels;
    public Number tickInterval;

    /** getTitle */
    public HITitle d() {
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
    public void g(HILabels value) {
        labels = value;
    }

    /** setTickInterval */
    public void h(Number value) {
        tickInterval = value;
    }

    /** setTitle */
    public void i(HITitle value) {
        title = value;
    }
}
