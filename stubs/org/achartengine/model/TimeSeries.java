// Stand-in for AChartEngine's org.achartengine.model.TimeSeries (the chart library is not served).
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A titled series of (date, value) points. */
public class TimeSeries implements Serializable {
	private final String title;
	private final List<Long> xs = new ArrayList<Long>();
	private final List<Double> ys = new ArrayList<Double>();

	public TimeSeries(String title) {
		this.title = title;
	}

	public void add(Date x, double y) {
		xs.add(x.getTime());
		ys.add(y);
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return xs.size();
	}

	/** x as milliseconds since 1970 */
	public long getX(int index) {
		return xs.get(index);
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
