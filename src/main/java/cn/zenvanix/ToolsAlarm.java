/*
 * Shows the reminder settings screen with five collapsible headers: four hold one alarm row each,
 * and the meal header holds breakfast, lunch and dinner. initData walks every alarm from
 * Alarms.getAlarmsCursor, records label to id in alKey, and fills the row whose label matches. The
 * meal header is checked when any of its three alarms is enabled. initData runs in onCreate and
 * again in onRestart, and tapping a row opens SetAlarm with that row's label and, if known, its
 * alarm id.
 */
package cn.zenvanix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.zenvanix.ui.AlarmItemHead;
import cn.zenvanix.ui.AlarmItemView;

import java.util.HashMap;
import java.util.Map;

public class ToolsAlarm extends MainHealth implements AdapterView.OnItemClickListener {

    AlarmItemView alarm_tizhong,alarm_xiguan,alarm_youyang,alarm_walk ,alarm_breakfast , alarm_lunch , alarm_dinner;
    AlarmItemHead  alarm_tizhong_head ,alarm_xiguan_head,alarm_youyang_head ,alarm_walk_head,alarm_meal_head;
    static final String PREFERENCES = "AlarmClock";
    private SharedPreferences mPrefs;
    /**
     * Maps each alarm label to its id. It is cleared on each reload, and a later cursor row with
     * the same label overwrites an earlier one's id.
     */
    Map<String, Integer> alKey = new HashMap<String, Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_clock);
        mPrefs = getSharedPreferences(PREFERENCES, MODE_PRIVATE); // 获取过度数据map对象
        alarm_tizhong = (AlarmItemView) findViewById(R.id.alarm_tizhong);
        alarm_xiguan = (AlarmItemView) findViewById(R.id.alarm_xiguan);
        alarm_youyang = (AlarmItemView) findViewById(R.id.alarm_youyang);
        alarm_walk = (AlarmItemView) findViewById(R.id.alarm_walk);
        alarm_breakfast = (AlarmItemView) findViewById(R.id.alarm_breakfast);
        alarm_lunch = (AlarmItemView) findViewById(R.id.alarm_lunch);
        alarm_dinner = (AlarmItemView) findViewById(R.id.alarm_dinner);
        alarm_tizhong_head =(AlarmItemHead) findViewById(R.id.alarm_tizhong_head);
        alarm_xiguan_head =(AlarmItemHead) findViewById(R.id.alarm_xiguan_head);
        alarm_youyang_head =(AlarmItemHead) findViewById(R.id.alarm_youyang_head);
        alarm_walk_head =(AlarmItemHead) findViewById(R.id.alarm_walk_head);
        alarm_meal_head =(AlarmItemHead) findViewById(R.id.alarm_meal_head);
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    private void initData() {
        alKey.clear();
        Cursor mCursor = Alarms.getAlarmsCursor(getContentResolver()); // 初始化游标

        // Enabled state of the three meal alarms. A meal label that no cursor row has leaves its
        // flag false.
        Boolean meals1=false,meals2=false,meals3=false;
        while (mCursor.moveToNext()) {
            Alarm alarm = new Alarm(mCursor);
            alKey.put(alarm.label,alarm.id);
            // These are separate ifs rather than an else chain, but the labels are distinct, so at
            // most one branch runs per alarm. Labels that match none are still stored in alKey.
            if (alarm.label.equals("alarm_tizhong")) {
                alarm_tizhong_head.setCheckClock(alarm.enabled);
                clockInit(alarm_tizhong,alarm);
            } if (alarm.label.equals("alarm_xiguan")) {
                alarm_xiguan_head.setCheckClock(alarm.enabled);
                clockInit(alarm_xiguan,alarm);
            } if (alarm.label.equals("alarm_youyang")) {
                alarm_youyang_head.setCheckClock(alarm.enabled);
                clockInit(alarm_youyang,alarm);
            } if (alarm.label.equals("alarm_walk")) {
                alarm_walk_head.setCheckClock(alarm.enabled);
                clockInit(alarm_walk,alarm);
            }
            if(alarm.label.equals("alarm_breakfast")){
                clockInit(alarm_breakfast,alarm);
                meals1=alarm.enabled;
            }
            if(alarm.label.equals("alarm_lunch")){
                clockInit(alarm_lunch,alarm);
                meals2=alarm.enabled;
            }
            if(alarm.label.equals("alarm_dinner")){
                clockInit(alarm_dinner,alarm);
                meals3=alarm.enabled;
            }

            Log.i("ainfos",alarm.id+"#enable:"+alarm.enabled+";hour:"+alarm.hour+";label:"+alarm.label );
        }
        mCursor.close();
        alarm_meal_head.setCheckClock(meals1||meals2||meals3);

        // Header names, children and listeners are set after the cursor loop on every initData
        // call, including the one from onRestart.
        alarm_tizhong_head.setHeadname("体重测试提醒");
        alarm_tizhong_head.addChild(alarm_tizhong);
        alarm_tizhong_head.addChildListener();

        alarm_tizhong.setClockListener(new MyClockClick("alarm_tizhong"));

        alarm_xiguan_head.setHeadname("习惯改善提醒");
        alarm_xiguan_head.addChild(alarm_xiguan);
        alarm_xiguan_head.addChildListener();
        alarm_xiguan.setClockListener(new MyClockClick("alarm_xiguan"));

        alarm_youyang_head.setHeadname("有氧运动提醒");
        alarm_youyang_head.addChild(alarm_youyang);
        alarm_youyang_head.addChildListener();
        alarm_youyang.setClockListener(new MyClockClick("alarm_youyang"));

        alarm_walk_head.setHeadname("饭后散步提醒");
        alarm_walk_head.addChild(alarm_walk);
        alarm_walk_head.addChildListener();
        alarm_walk.setClockListener(new MyClockClick("alarm_walk"));

        alarm_meal_head.setHeadname("三餐提醒");
        alarm_meal_head.addChild(alarm_breakfast);
        alarm_meal_head.addChild(alarm_lunch);
        alarm_meal_head.addChild(alarm_dinner);
        alarm_meal_head.addChildListener();
        alarm_breakfast.setClockListener(new MyClockClick("alarm_breakfast"));
        alarm_lunch.setClockListener(new MyClockClick("alarm_lunch"));
        alarm_dinner.setClockListener(new MyClockClick("alarm_dinner"));
    }

    /**
     * Fills a row with its time, checked state and day text. It then calls Alarms.enableAlarm with
     * the stored enabled flag for that id, so every load passes each shown alarm's current state
     * back to Alarms.
     */
    public void clockInit(AlarmItemView v,Alarm a){
        // Minutes take two digits, so 7 and 5 show as "7:05".
        v.setTiemText(a.hour +":"+ String.format("%02d", a.minutes));
        v.setChecked(a.enabled);
        v.setDayText(a.daysOfWeek.toString(this, false));
        Alarms.enableAlarm(this, a.id, a.enabled);
    }

    /**
     * Listener bound to one fixed label. It reads alKey at click time, so the id comes from the
     * latest initData; with no stored id, SetAlarm gets only the label.
     */
    public class MyClockClick  implements View.OnClickListener {
        String label ;
        public MyClockClick(String lb) {
            label =lb;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ToolsAlarm.this, SetAlarm.class);
            if (alKey.containsKey(label)) {
                intent.putExtra("alarm_id", alKey.get(label));
            }
            intent.putExtra("label", label);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }


}
