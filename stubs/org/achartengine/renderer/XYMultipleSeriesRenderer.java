// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (the chart library is not served).
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** How the whole chart is drawn; holds one XYSeriesRenderer per series. Sizes are in dp. */
public class XYMultipleSeriesRenderer implements Serializable {
	/**
	 * No code in these stubs reads axisTitleTextSize or chartTitleTextSize, so no chart or axis
	 * titles are drawn, unlike AChartEngine, which draws those titles in these sizes.
	 */
	float axisTitleTextSize = 12, chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12;
	float pointSize = 3;
	int[] margins = { 20, 30, 10, 20 };
	int backgroundColor = Color.BLACK, marginsColor = Color.BLACK;
	int axesColor = Color.LTGRAY, xLabelsColor = Color.LTGRAY;
	boolean applyBackgroundColor, showGrid;
	final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

	public void setAxisTitleTextSize(float f) { axisTitleTextSize = f; }
	public void setChartTitleTextSize(float f) { chartTitleTextSize = f; }
	public void setLabelsTextSize(float f) { labelsTextSize = f; }
	public void setLegendTextSize(float f) { legendTextSize = f; }
	public void setPointSize(float f) { pointSize = f; }
	/** top, left, bottom, right */
	public void setMargins(int[] m) { margins = m; }
	public void setBackgroundColor(int c) { backgroundColor = c; }
	public void setMarginsColor(int c) { marginsColor = c; }
	public void setApplyBackgroundColor(boolean b) { applyBackgroundColor = b; }
	public void setShowGrid(boolean b) { showGrid = b; }
	public void addSeriesRenderer(XYSeriesRenderer r) { renderers.add(r); }
	public void setAxesColor(int c) { axesColor = c; }
	public void setXLabelsColor(int c) { xLabelsColor = c; }

	public float getLabelsTextSize() { return labelsTextSize; }
	public float getLegendTextSize() { return legendTextSize; }
	public float getPointSize() { return pointSize; }
	public int[] getMargins() { return margins; }
	public int getBackgroundColor() { return backgroundColor; }
	public int getMarginsColor() { return marginsColor; }
	public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
	public boolean isShowGrid() { return showGrid; }
	public int getAxesColor() { return axesColor; }
	public int getXLabelsColor() { return xLabelsColor; }
	public int getSeriesRendererCount() { return renderers.size(); }
	public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
}
