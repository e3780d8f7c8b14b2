/*
 * Computes body-mass index from height in centimetres and weight in kilograms on each button press
 * and shows it rounded to a whole number, or a toast naming the first empty field.
 */
package cn.zenvanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ToolsBmi extends MainHealth{
	
	EditText mheight,mweight ;
	Button btn_do ;
	TextView bmi ;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.tools_bmi);
	     
	     mheight = (EditText)findViewById(R.id.mheight) ;
	     mweight = (EditText)findViewById(R.id.mweight) ;
	     btn_do = (Button)findViewById(R.id.btn_do) ;
	     bmi = (TextView)findViewById(R.id.bmi) ;
	     
	     btn_do.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                if (mheight.getText().toString().equals("")) {
                    Toast.makeText(ToolsBmi.this, "没有填写身高", Toast.LENGTH_SHORT).show();
                }
                else if (mweight.getText().toString().equals("")) {
                    Toast.makeText(ToolsBmi.this, "没有填写体重", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Both fields must be whole-number text for Long.parseLong. For example, 65 kg
                    // and 170 cm give 650000 / 28900 ≈ 22.49, shown as 22.
                    double deal = Long.parseLong(mweight.getText().toString()) * 10000 / Math.pow(Long.parseLong(mheight.getText().toString()), 2) ;//体质指数公式：bmi = 体重(kg) / 身高(m)^2  
                    bmi.setText(""+Math.round(deal)) ;
                }
                
                
            }
        }) ;
	 
	 }
	 
}
