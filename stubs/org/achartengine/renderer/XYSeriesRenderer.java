package org.achartengine.renderer;
// SKELETON: replaced by issue 4
import org.achartengine.chart.PointStyle;
public class XYSeriesRenderer {
	public void setPointStyle(PointStyle s) {}
	public void setColor(int c) {}
	public void setFillPoints(boolean b) {}
}
