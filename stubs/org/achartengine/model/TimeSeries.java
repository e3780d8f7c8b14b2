package org.achartengine.model;
// SKELETON: replaced by issue 4
import java.util.Date;
public class TimeSeries {
	public TimeSeries(String title) {}
	public void add(Date x, double y) {}
}
