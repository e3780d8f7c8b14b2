/*
 * One alarm row that inflates alarm_item_view into itself and offers setters for the time text,
 * the weekday text and the on/off clock icon; a listener passed to setClockListener handles clicks
 * on the whole row.
 */
package cn.zenvanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvanix.R;

/**
 * 提醒列表的一行：名字（布局里的 android:tag）、时间、重复的日子和开关图标；点整行进入设置。
 */
public class AlarmItemView extends LinearLayout {
	TextView time, days;
	ImageView onoff;

	public AlarmItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.alarm_item_view, this, true);
		time = (TextView) findViewById(R.id.timeDisplay);
		days = (TextView) findViewById(R.id.daysOfWeek);
		onoff = (ImageView) findViewById(R.id.clock_onoff);
		// View's constructor has already read android:tag from the XML attributes by this point;
		// without a tag the label keeps its layout text.
		if (getTag() != null) ((TextView) findViewById(R.id.label)).setText(getTag().toString());
	}

	public void setTiemText(String s) {
		time.setText(s);
	}

	public void setDayText(String s) {
		days.setText(s);
	}

	public void setChecked(boolean b) {
		onoff.setImageResource(b ? R.drawable.alarm_clock_on : R.drawable.alarm_clock_off);
	}

	public void setClockListener(View.OnClickListener l) {
		setOnClickListener(l);
	}
}
