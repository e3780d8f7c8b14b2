/*
 * Estimates a daily calorie need from height in centimetres, weight in kilograms and the activity
 * level picked in the spinner. Each button press checks both fields and computes BMI. The spinner
 * position and the BMI band then choose a kilocalories-per-kilogram factor, which is multiplied by
 * a standard weight of height minus 105, and the rounded total is written into sheru.
 */
package cn.zenvanix;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ToolsBiaozhun extends MainHealth {
	RadioGroup mRg ;
	EditText mheight ,mweight ;
	Button btn_do ;
	TextView sheru ;
	Spinner spinner01 ;
	/**
	 * Positions 0 to 3 of these entries are the case labels of the factor switch, so reordering
	 * them changes which factor each entry selects.
	 */
	private static final String[] ACTIVITY_LEVELS = {
			"重体力劳动","中体力劳动","轻体力劳动","卧床"
	};
	private ArrayAdapter<String> adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_biaozhun);
		mRg = (RadioGroup) findViewById(R.id.radioGroup) ;
		mheight = (EditText)findViewById(R.id.mheight) ;
		mweight = (EditText)findViewById(R.id.mweight) ;
		spinner01 = (Spinner)findViewById(R.id.spinner01) ;
		btn_do = (Button)findViewById(R.id.btn_do) ;
		sheru = (TextView)findViewById(R.id.sheru) ;
		
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ACTIVITY_LEVELS);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner01.setAdapter(adapter);
		spinner01.setVisibility(View.VISIBLE);
		
		Log.i("bug", spinner01.getSelectedItemPosition()+"");
		
		btn_do.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                // An empty field only raises a toast. Both fields must hold whole-number text,
                // since Long.parseLong accepts no decimal point.
                if (mheight.getText().toString().equals("")) {
                    Toast.makeText(ToolsBiaozhun.this, "没有填写身高", Toast.LENGTH_SHORT).show();
                }
                else if (mweight.getText().toString().equals("")) {
                    Toast.makeText(ToolsBiaozhun.this, "没有填写体重", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Math.pow returns a double, so the division is floating-point. The 10000
                    // turns centimetres squared into metres squared: 65 kg at 170 cm gives 650000
                    // / 28900 ≈ 22.49.
                    double bmi = Long.parseLong(mweight.getText().toString()) * 10000 / Math.pow(Long.parseLong(mheight.getText().toString()), 2) ;//体质指数公式：bmi = 体重(kg) / 身高(m)^2  

                    double fatpa = 0 ;
                	// The bands are BMI below 18.5, 24 and above, and the range between. At each
                	// activity level a lower BMI gets the larger factor; at position 3 the middle
                	// and upper bands both give 15.
                	switch (spinner01.getSelectedItemPosition()) {
					case 0:
						if (bmi<18.5) {
							fatpa = 45 ;
						}
						else if (bmi >= 24) {
							fatpa = 35 ;
						}
						else {
							fatpa = 40 ;
						}
						break;
					case 1:
						if (bmi<18.5) {
							fatpa = 40 ;
						}
						else if (bmi >= 24) {
							fatpa = 30 ;
						}
						else {
							fatpa = 35 ;
						}
						break;
					case 2:
						if (bmi<18.5) {
							fatpa = 35 ;
						}
						else if (bmi >= 24) {
							fatpa = 20 ;
						}
						else {
							fatpa = 30 ;
						}
						break;
					case 3:
						if (bmi<18.5) {
							fatpa = 25 ;
						}
						else if (bmi >= 24) {
							fatpa = 15 ;
						}
						else {
							fatpa = 15 ;
						}
						break;
					}
                	
                    Log.i("bug", fatpa+"");
                	
                    // For example, 170 cm gives 65 here, and with position 0 and BMI 22.49 the
                    // factor is 40, so 2600卡 is shown.
                    double deal = Long.parseLong(mheight.getText().toString()) - 105 ;
                    
                    sheru.setText(Math.round(deal*fatpa)+"卡") ;
                }

            }
        });
		
	}

}
