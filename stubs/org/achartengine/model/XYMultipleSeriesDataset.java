package org.achartengine.model;
// SKELETON: replaced by issue 4
public class XYMultipleSeriesDataset {
	public void addSeries(TimeSeries series) {}
}
