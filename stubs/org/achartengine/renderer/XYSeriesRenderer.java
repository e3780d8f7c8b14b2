// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer (the chart library is not served).
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: its colour and point marks. */
public class XYSeriesRenderer implements Serializable {
	private int color = Color.BLUE;
	private PointStyle pointStyle;
	private boolean fillPoints;

	public void setPointStyle(PointStyle s) {
		pointStyle = s;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setColor(int c) {
		color = c;
	}

	public int getColor() {
		return color;
	}

	public void setFillPoints(boolean b) {
		fillPoints = b;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}
}
