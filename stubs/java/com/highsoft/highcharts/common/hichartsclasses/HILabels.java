/* Stand-in for Highcharts Android (com.highsoft.highcharts), which no reachable registry serves: HILabels. It keeps what is set and renders nothing. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILabels {
}
