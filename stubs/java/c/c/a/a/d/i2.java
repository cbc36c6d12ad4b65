/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HISeries, under the shortened name the app uses. It keeps what is set and renders nothing. */
package c.c.a.a.d;

import java.util.ArrayList;

public class i2 {
    public Boolean allowPointSelect;
    public String cursor;
    public ArrayList data;
    public ArrayList<b0> dataLabels;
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
    public void i(ArrayList<b0> value) {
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
