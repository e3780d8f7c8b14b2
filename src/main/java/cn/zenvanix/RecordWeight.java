/*
 * Shows a month calendar of recorded weights, opens an entry screen for a tapped day, and charts
 * the month's entries over time. getRecord does the main work: it reads the weight rows for the
 * shown month, writes them into the calendar's cells and returns them for the chart. It runs at
 * start, after each month change, when the entry screen returns result code 10, and again each
 * time the chart opens.
 */
package cn.zenvanix;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenvanix.ui.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class RecordWeight extends MainHealth {

	CalendarView calendar;
	TextView calendarCenter;
	ImageButton calendarLeft;
	ImageButton calendarRight;
	Button chart_btn;
	Button xuzhi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_weight_activity);

		calendarCenter = (TextView) findViewById(R.id.calendarCenter);
		calendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
		calendarRight = (ImageButton) findViewById(R.id.calendarRight);
		chart_btn = (Button) findViewById(R.id.chart_btn);
		xuzhi = (Button) findViewById(R.id.xuzhi);
		calendar = (CalendarView)findViewById(R.id.calendar);

		// Assumes getYearAndmonth joins year and month with a hyphen; the label shows the year,
		// the year character, then the month part.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1]);
        getRecord();
        calendar.setOnItemClickListener(new calendarItemClickListener());
		calendarLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The calendar must move first so that the label and getRecord both read the new
				// month.
				calendar.clickLeftMonth();
				String[] ya = calendar.getYearAndmonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1]);
				getRecord();
			}
		});

		calendarRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				calendar.clickRightMonth();
				String[] ya = calendar.getYearAndmonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1]);
				getRecord();
			}
		});

		chart_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Building the dataset calls getRecord again, so the calendar is also refreshed
				// whenever the chart opens.
				Intent intent = ChartFactory.getTimeChartIntent(RecordWeight.this,
						getDateDemoDataset(), getDemoRenderer(),null);
                startActivity(intent);
			}
		});
		xuzhi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(RecordWeight.this,TzXuzhi.class);
                startActivity(intent);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10, which WriteWeight sets after saving, triggers a reload.
		if(10 == resultCode){
			getRecord();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/*
	 * 创建图表的代码
	 */
	private XYMultipleSeriesDataset getDateDemoDataset() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		TimeSeries series = new TimeSeries("体重变化曲线");
		List<ContentValues> records = getRecord();
		for (int i = 0; i < records.size(); i++) {
			// Each row becomes one point: its addtime parsed as yyyy-MM-dd on the time axis, and
			// its weight text parsed as a double.
			series.add(getTime(records.get(i).getAsString("addtime")), Double.parseDouble(records.get(i).getAsString("weight")));
		}
		dataset.addSeries(series);
		return dataset;
	}
  
	/**
	 * Parses yyyy-MM-dd into a Date at local midnight; on a parse failure it prints the trace and
	 * returns null.
	 */
	private Date getTime(String datestr){
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
    /*
     * 添加一些具体参数
     */
	private XYMultipleSeriesRenderer getDemoRenderer() {
		// 实例化一个 XYMultipleSeriesRenderer 对象，每个 XYSeriesRenderer 对象代表一条曲线的样式
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);// 设置坐标轴标题字体大小
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(30);
		renderer.setPointSize(5);
		int[] margins = new int[] { 20, 30, 15, 0 };
		renderer.setMargins(margins);// 设置图表的外围（上、左、下、右）
		renderer.setBackgroundColor(Color.parseColor("#F4F4F4"));
		renderer.setMarginsColor(Color.parseColor("#F4F4F4"));  
		renderer.setApplyBackgroundColor(true);
		// 设置线条样式
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setPointStyle(PointStyle.CIRCLE);
		r.setColor(Color.parseColor("#F64B9A"));

		renderer.setShowGrid(true);// 显示网格
		r.setFillPoints(true);// 是否设置拐点处显示为一个实点
		renderer.addSeriesRenderer(r);
		renderer.setAxesColor(Color.DKGRAY);
		renderer.setXLabelsColor(Color.DKGRAY);
		return renderer;
	}
	/*
	 * 获取数据
	 */
	private List<ContentValues> getRecord(){
		// One slot per calendar cell; a cell with no entry stays 0.
		float[] weight = new float[42];
		List<ContentValues> records = new ArrayList<ContentValues>();
		DBHelper db = new DBHelper(RecordWeight.this);
		String[] timearr = calendar.getYearAndmonth2().split("\\-");
		int year = Integer.parseInt(timearr[0]);
		int month = Integer.parseInt(timearr[1]);
		Log.i("month", month+"");
		// For month 9 the bounds are "<year>-09" and "<year>-10"; for month 12 the end is
		// "<year>-13", which still sorts after every December date.
		int emonth = month + 1;
		String starttime;
		if(month  < 10){
			starttime = year+"-"+0+month;
		}else{
			starttime = year+"-"+month;
		}
		String endtime;
		if(emonth  < 10){
			endtime = year+"-"+0+emonth;
		}else{
			endtime = year+"-"+emonth;
		}
		// The bounds are compared as text against zero-padded yyyy-MM-dd values: "<year>-09-15"
		// sorts after "<year>-09" because it is longer with the same prefix, and it sorts before
		// "<year>-10".
		Cursor cursor = db.rawQuery("select * from weight where addtime>'"+starttime+"' and addtime<'"+endtime+"'",null);
		db.close();
		// 将日期映射到日历格子的偏移量
		int sIndex = calendar.getStartIndex();
		// A start index of 1 is treated as 8, so after subtracting 2 the offset runs from 0 to 6:
		// index 2 gives 0 and index 1 gives 6.
		if(sIndex  == 1){
			sIndex = 8;
		}
		sIndex = sIndex - 2;
		while (cursor.moveToNext()) {
			ContentValues values = new ContentValues();
			values.put("addtime", cursor.getString(cursor.getColumnIndex("addtime")));
			values.put("weight", cursor.getString(cursor.getColumnIndex("weight")));
			records.add(values);
			// The day of month plus the offset picks the cell: with offset 1, a row for the 15th
			// lands in weight[16].
			weight[Integer.parseInt(cursor.getString(cursor.getColumnIndex("addtime")).split("-")[2])+sIndex] = Float.parseFloat(cursor.getString(cursor.getColumnIndex("weight")));
		}
		calendar.getMyWeight(weight);
		calendar.invalidate();
		return records;
	}
	/**
	 * 监听所选中的日期
	 */
	class calendarItemClickListener implements CalendarView.OnItemClickListener{
		@Override
		public void onItemClick(Date date) {
			// Passes the tapped day as yyyy-MM-dd; on return only the result code is checked, not
			// request code 1.
			Intent it = new Intent(RecordWeight.this,WriteWeight.class);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			it.putExtra("date", sdf.format(date));
			startActivityForResult(it, 1);
		}
	}
}
