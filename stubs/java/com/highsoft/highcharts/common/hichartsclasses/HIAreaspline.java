/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: the area-type series (HIAreaspline). It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIAreaspline extends HISeries {
}
