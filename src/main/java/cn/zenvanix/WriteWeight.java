/*
 * Records a weight for the date given in the "date" extra. Two wheels set the whole part and the
 * tenth. The screen then stores the value and returns result code 10 so that RecordWeight reloads.
 */
package cn.zenvanix;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zenvanix.wheel.widget.ArrayWheelAdapter;
import cn.zenvanix.wheel.widget.WheelView;

public class WriteWeight extends Activity {
	TextView date_txt;
	WheelView jin;
	WheelView liang;
	Button save_btn;
	Intent it;
	
	String[] jinstr = new String[100];
	String[] liangstr = new String[10];
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.write_weight_activity);
		
		date_txt = (TextView)findViewById(R.id.date_txt);
		jin = (WheelView) findViewById(R.id.jin);
		liang = (WheelView) findViewById(R.id.liang);
		save_btn = (Button)findViewById(R.id.save_btn);
		
		for (int i = 0; i < jinstr.length; i++) {
            // The whole-part wheel runs from 40 to 139, and setCurrentItem(25) starts it at 65.
            jinstr[i] = String.valueOf(i+40);
        }
		jin.setAdapter(new ArrayWheelAdapter<String>(jinstr));
		jin.setCurrentItem(jinstr.length/4);
		for (int i = 0; i < liangstr.length; i++) {
			// Tenths run from ".0" to ".9", so item 3 together with 65 stores the text "65.3".
			liangstr[i] = "." + i;
		}
		liang.setAdapter(new ArrayWheelAdapter<String>(liangstr));
		liang.setLabel("公斤");
		liang.setCyclic(true);
		
		it = getIntent();
		date_txt.setText("体重记录　日期：" + it.getStringExtra("date"));
		
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer jin_value = jin.getCurrentItem();
				Integer liang_value = liang.getCurrentItem();
				ContentValues cv = new ContentValues();
				cv.put("addtime", it.getStringExtra("date"));
				cv.put("weight", jinstr[jin_value] + liangstr[liang_value]);
				weightSave(cv);
				Intent itent = new Intent(WriteWeight.this,RecordWeight.class);
				// RecordWeight reads only the result code; this Intent carries no extras.
				WriteWeight.this.setResult(10, itent);
				WriteWeight.this.finish();
			}
		});
	}
	
	private void weightSave(ContentValues cv){
		DBHelper db = new DBHelper(WriteWeight.this);
		// Deleting the date's rows before the insert keeps one row per date from this screen, so
		// entering a day again replaces its weight.
		db.delete("weight", "addtime=?", new String[] { cv.getAsString("addtime") });
		db.insert("weight", cv);
		db.close();
	}
}
