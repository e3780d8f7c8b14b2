/*
 * Shows a bundled HTML page from the app's assets in a WebView; RecordWeight opens it from its
 * xuzhi button.
 */
package cn.zenvanix;

import android.os.Bundle;
import android.webkit.WebView;

public class TzXuzhi extends MainHealth {
	WebView mWeb ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tizhong_xuzhi_activity);
		mWeb = (WebView)findViewById(R.id.mWeb);
		mWeb.loadUrl("file:///android_asset/tz_xuzhi.html");
	}
}
