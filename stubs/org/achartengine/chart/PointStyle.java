// Stand-in for AChartEngine's org.achartengine.chart.PointStyle (the chart library is not served).
package org.achartengine.chart;

/** How a series marks its points. */
public enum PointStyle {
	CIRCLE
}
