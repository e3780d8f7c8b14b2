/*
 * Estimates body-fat percentage from height, weight, age and the sex chosen in the radio group. A
 * button press checks the three fields in order and computes BMI the same way as the BMI tool. It
 * then applies 1.2 × BMI + 0.23 × age − 5.4, subtracts a further 10.8 when the male button is
 * checked, and shows the rounded result in fatlv.
 */
package cn.zenvanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToolsFat extends MainHealth {
    RadioGroup mRg ;
    RadioButton mMale, mFemale ;
    EditText mheight ,mweight ,age ;
    Button btn_do ;
    TextView fatlv ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_fat);
        
        mRg = (RadioGroup) findViewById(R.id.radioGroup) ;
        mMale = (RadioButton) findViewById(R.id.radioMale) ;
        mFemale = (RadioButton) findViewById(R.id.radioFemale) ;
        mheight = (EditText)findViewById(R.id.mheight) ;
        mweight = (EditText)findViewById(R.id.mweight) ;
        age = (EditText)findViewById(R.id.age) ;
        btn_do = (Button)findViewById(R.id.btn_do) ;
        fatlv = (TextView) findViewById(R.id.fatlv) ;
        
        btn_do.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                // Fields are checked in the order height, weight, age, and only the first empty
                // one is reported.
                if (mheight.getText().toString().equals("")) {
                    Toast.makeText(ToolsFat.this, "没有填写身高", Toast.LENGTH_SHORT).show();
                }
                else if (mweight.getText().toString().equals("")) {
                    Toast.makeText(ToolsFat.this, "没有填写体重", Toast.LENGTH_SHORT).show();
                }
                else if (age.getText().toString().equals("")) {
                    Toast.makeText(ToolsFat.this, "没有填写年龄", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    double bmi = Long.parseLong(mweight.getText().toString()) * 10000 / Math.pow(Long.parseLong(mheight.getText().toString()), 2) ;//体质指数公式：bmi = 体重(kg) / 身高(m)^2  
                    double fatpa = 0 ;
                    // The checked id is compared with each button's own id. If neither button is
                    // checked, fatpa stays 0 and 0 is shown.
                    if (mRg.getCheckedRadioButtonId() == mMale.getId()) {
                        // For example, BMI 22.49 and age 30 give 26.99 + 6.9 − 5.4 = 28.49 for a
                        // female. A male subtracts another 10.8 for 17.69, which is shown as 18.
                        fatpa = 1.2 * bmi + 0.23 * Long.parseLong(age.getText().toString()) - 5.4 - 10.8 ;
                    }
                    else if(mRg.getCheckedRadioButtonId() == mFemale.getId()) {
                        fatpa = 1.2 * bmi + 0.23 * Long.parseLong(age.getText().toString()) - 5.4 ;
                    }
                    fatlv.setText(""+Math.round(fatpa)) ;
                }
                
                
            }
        });
        
        
    }
}
