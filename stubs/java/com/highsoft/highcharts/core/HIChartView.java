/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIChartView. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

import java.util.ArrayList;

public class HIChartView extends RelativeLayout {
    /**
     * Kept but never read in this stub; in Highcharts Android the view loads the modules listed
     * here when it builds the chart.
     */
    public ArrayList<String> plugins;
    /** The options last given, as the chart would draw them. */
    public HIOptions options;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
    }

    /** Draws the options again (nothing is drawn here). */
    public void reload() {
        invalidate();
    }
}
