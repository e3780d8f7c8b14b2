package org.achartengine;
// SKELETON: replaced by issue 4
import android.content.Context;
import android.content.Intent;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
public class ChartFactory {
	public static Intent getTimeChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) { return null; }
}
