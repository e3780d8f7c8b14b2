/*
 * Shows the quiz result as a vertical stack of full-width images, followed by a button that opens
 * FatTestPlan.
 */
package cn.zenvanix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FatTestResult extends MainHealth {
	int[] imgs = { R.drawable.test_result01, R.drawable.test_result02,
			R.drawable.test_result03, R.drawable.test_result04,
			R.drawable.test_result05, R.drawable.test_result06,
			R.drawable.test_result07, R.drawable.test_result08 };
	LinearLayout imglist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_result);
		HealthApplication.getInstance().addActivity(this);
		imglist = (LinearLayout) findViewById(R.id.imglist);
		// 获取屏幕大小
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int swidth = metric.widthPixels; // 屏幕宽度（像素）
		// 添加图片
		for (int i = 0; i < imgs.length; i++) {
			// Decoded only to read the image's pixel size; the ImageView loads the same resource
			// again by id.
			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(),
					imgs[i]);
			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();
			ImageView iv = new ImageView(this);
			iv.setImageResource(imgs[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_START);
			iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					height * swidth / width));
			imglist.addView(iv);
		}
		// 添加开始计划按钮
		Button btn = new Button(this);
		btn.setBackgroundResource(R.drawable.voice_rcd_btn_pressed);
		btn.setText(R.string.doplan);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FatTestResult.this,
						FatTestPlan.class);
				startActivity(intent);

			}
		});
		imglist.addView(btn);
	}
}
