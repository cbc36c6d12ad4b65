/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HIWordcloud. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIWordcloud extends HISeries {
}
