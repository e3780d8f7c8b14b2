/*
 * Shows a guide screen whose button opens FatTest without a "tid", starting the quiz at question
 * 1, and then closes the guide.
 */
package cn.zenvanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class FatTestGuid extends MainHealth {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guid02);
		HealthApplication.getInstance().addActivity(this);
	}

	// 去计划测试
	public void guid_ican(View v) {
		Intent intent = new Intent(this, FatTest.class);
		startActivity(intent);
		this.finish();
	}

}
