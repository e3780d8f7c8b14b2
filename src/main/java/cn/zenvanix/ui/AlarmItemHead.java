/*
 * Header for a group of alarm rows: it inflates alarm_item_head into itself and keeps its own list
 * of AlarmItemView rows. addChild fills that list, and once addChildListener has been called, a
 * tap on the header shows or hides every listed row together.
 */
package cn.zenvanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zenvanix.R;

/**
 * 一组提醒的标题：名字和开关图标（组里有开着的提醒时为开）；点标题收起或展开它的行。
 */
public class AlarmItemHead extends LinearLayout {
	TextView name;
	ImageView check;
	List<AlarmItemView> children = new ArrayList<AlarmItemView>();

	public AlarmItemHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.alarm_item_head, this, true);
		name = (TextView) findViewById(R.id.head_name);
		check = (ImageView) findViewById(R.id.head_check);
		setBackgroundColor(0xFFEEEEEE); // 浅灰，与行区分
	}

	public void setHeadname(String s) {
		name.setText(s);
	}

	public void setCheckClock(boolean b) {
		check.setImageResource(b ? R.drawable.alarm_clock_on : R.drawable.alarm_clock_off);
	}

	/** 同一行只加一次（ToolsAlarm 每次刷新都会再加） */
	public void addChild(AlarmItemView v) {
		// View keeps Object's identity equals, so only the very same row object counts as a
		// repeat.
		if (!children.contains(v)) children.add(v);
	}

	public void addChildListener() {
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first row decides for all: if it is not VISIBLE every row is shown,
				// otherwise every row becomes GONE, so at least one row must be added before the
				// first tap.
				boolean show = children.get(0).getVisibility() != View.VISIBLE;
				for (AlarmItemView c : children) c.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}
}
