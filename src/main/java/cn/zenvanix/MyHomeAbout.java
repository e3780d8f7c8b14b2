/*
 * Shows only the about layout, on top of the MainHealth base.
 */
package cn.zenvanix;

import android.os.Bundle;

public class MyHomeAbout extends MainHealth {

	public static MyTools instance = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	
	}
}
