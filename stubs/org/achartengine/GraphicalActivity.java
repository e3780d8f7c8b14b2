// Stand-in for AChartEngine's org.achartengine.GraphicalActivity (the chart library is not served).
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Shows the chart that ChartFactory's Intent describes. */
public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dataset, renderer and date format arrive as separate extras, and this activity
		// builds its own view from them, unlike AChartEngine's GraphicalActivity, which reads one
		// serialized chart object and a title from the Intent.
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
		String format = getIntent().getStringExtra(ChartFactory.FORMAT);
		setContentView(new TimeChartView(this, dataset, renderer, format == null ? "M-d" : format));
	}

	/** Draws each series as points joined by lines in its renderer's colour. */
	static class TimeChartView extends View {
		private final XYMultipleSeriesDataset dataset;
		private final XYMultipleSeriesRenderer renderer;
		private final SimpleDateFormat format;
		private final float dp;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		TimeChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
			this.format = new SimpleDateFormat(format);
			dp = context.getResources().getDisplayMetrics().density;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int[] m = renderer.getMargins();
			float left = m[1] * dp * 2, top = m[0] * dp, right = getWidth() - (m[3] + renderer.getLabelsTextSize() * 1.5f) * dp,
					bottom = getHeight() - m[2] * dp - renderer.getLegendTextSize() * dp * 2;
			canvas.drawColor(renderer.getMarginsColor());
			if (renderer.isApplyBackgroundColor()) {
				paint.setColor(renderer.getBackgroundColor());
				canvas.drawRect(left, top, right, bottom, paint);
			}
			// 所有序列共用的取值范围
			double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				TimeSeries ts = dataset.getSeriesAt(s);
				for (int i = 0; i < ts.getItemCount(); i++) {
					minX = Math.min(minX, ts.getX(i));
					maxX = Math.max(maxX, ts.getX(i));
					minY = Math.min(minY, ts.getY(i));
					maxY = Math.max(maxY, ts.getY(i));
				}
			}
			if (minX > maxX) {
				minX = maxX = System.currentTimeMillis();
				minY = maxY = 0;
			}
			// 单个点或同值时留出余量，避免除以 0
			maxX += 12 * 3600000L;
			// Both ranges are always widened, x by 12 hours and y by 1 on each side, even when
			// they already span a range; AChartEngine adds no such margin. For a single point of
			// value 5, the y labels read 4.0, 4.5, 5.0, 5.5 and 6.0.
			minX -= 12 * 3600000L;
			maxY += 1;
			minY -= 1;
			paint.setTextSize(renderer.getLabelsTextSize() * dp);
			paint.setStrokeWidth(1);
			for (int k = 0; k <= 4; k++) {
				float y = bottom - (bottom - top) * k / 4;
				float x = left + (right - left) * k / 4;
				paint.setColor(Color.LTGRAY);
				if (renderer.isShowGrid()) {
					canvas.drawLine(left, y, right, y, paint);
					canvas.drawLine(x, top, x, bottom, paint);
				}
				paint.setColor(renderer.getXLabelsColor());
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(format.format(new Date((long) (minX + (maxX - minX) * k / 4))), x, bottom + paint.getTextSize() * 1.2f, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(String.format("%.1f", minY + (maxY - minY) * k / 4), left - 4 * dp, y, paint);
			}
			paint.setColor(renderer.getAxesColor());
			canvas.drawLine(left, top, left, bottom, paint);
			canvas.drawLine(left, bottom, right, bottom, paint);
			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				TimeSeries ts = dataset.getSeriesAt(s);
				XYSeriesRenderer r = renderer.getSeriesRendererAt(Math.min(s, renderer.getSeriesRendererCount() - 1));
				paint.setColor(r.getColor());
				paint.setStrokeWidth(2 * dp);
				paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				// 按日期先后连线
				final TimeSeries t = ts;
				Integer[] order = new Integer[ts.getItemCount()];
				for (int i = 0; i < order.length; i++) {
					order[i] = i;
				}
				Arrays.sort(order, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						return Long.compare(t.getX(a), t.getX(b));
					}
				});
				float px = 0, py = 0;
				for (int i : order) {
					float x = (float) (left + (right - left) * (ts.getX(i) - minX) / (maxX - minX));
					float y = (float) (bottom - (bottom - top) * (ts.getY(i) - minY) / (maxY - minY));
					if (i != order[0]) {
						canvas.drawLine(px, py, x, y, paint);
					}
					if (r.getPointStyle() != null) {
						canvas.drawCircle(x, y, renderer.getPointSize() * dp, paint);
					}
					px = x;
					py = y;
				}
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setTextSize(renderer.getLegendTextSize() * dp);
				canvas.drawText(ts.getTitle(), left, getHeight() - renderer.getLegendTextSize() * dp * (0.5f + s), paint);
			}
		}
	}
}
