package org.achartengine.renderer;
// SKELETON: replaced by issue 4
public class XYMultipleSeriesRenderer {
	public void setAxisTitleTextSize(float f) {}
	public void setChartTitleTextSize(float f) {}
	public void setLabelsTextSize(float f) {}
	public void setLegendTextSize(float f) {}
	public void setPointSize(float f) {}
	public void setMargins(int[] m) {}
	public void setBackgroundColor(int c) {}
	public void setMarginsColor(int c) {}
	public void setApplyBackgroundColor(boolean b) {}
	public void setShowGrid(boolean b) {}
	public void addSeriesRenderer(XYSeriesRenderer r) {}
	public void setAxesColor(int c) {}
	public void setXLabelsColor(int c) {}
}
