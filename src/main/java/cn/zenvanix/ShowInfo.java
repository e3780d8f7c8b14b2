/*
 * Displays the info layout and does nothing more after the superclass setup.
 */
package cn.zenvanix;

import android.os.Bundle;

public class ShowInfo extends MainHealth {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
