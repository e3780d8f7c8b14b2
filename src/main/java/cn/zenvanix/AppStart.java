package cn.zenvanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: the quiz guide while no plan is saved in "PLAN", else the main window.
 */
public class AppStart extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstart);
		// The plan wizard saves "time" at its last step, so a plan is complete once it is there.
		boolean planned = getSharedPreferences("PLAN", MODE_PRIVATE).contains("time");
		startActivity(new Intent(this, planned ? MainActivity.class : FatTestGuid.class));
		finish();
	}
}
