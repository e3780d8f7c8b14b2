package cn.zenvanix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 三围自测：由身高(cm)算出女性的标准胸围、腰围、臀围，取整显示。
 */
public class ToolsSanwei extends MainHealth {

	EditText mheight ;
	Button btn_do ;
	TextView xw, yw, tw ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_sanwei);

		mheight = (EditText)findViewById(R.id.mheight) ;
		btn_do = (Button)findViewById(R.id.btn_do) ;
		xw = (TextView)findViewById(R.id.xw) ;
		yw = (TextView)findViewById(R.id.yw) ;
		tw = (TextView)findViewById(R.id.tw) ;

		btn_do.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (mheight.getText().toString().equals("")) {
					Toast.makeText(ToolsSanwei.this, "没有填写身高", Toast.LENGTH_SHORT).show();
				}
				else {
					// 常用的标准三围经验公式：胸围 = 身高 × 0.535，腰围 = 身高 × 0.365，臀围 = 身高 × 0.565。
					// 例：身高 160 cm 得 85.6、58.4、90.4，显示为 86、58、90 厘米。
					long height = Long.parseLong(mheight.getText().toString()) ;
					xw.setText("胸围：" + Math.round(height * 0.535) + "厘米") ;
					yw.setText("腰围：" + Math.round(height * 0.365) + "厘米") ;
					tw.setText("臀围：" + Math.round(height * 0.565) + "厘米") ;
				}
			}
		}) ;
	}
}
