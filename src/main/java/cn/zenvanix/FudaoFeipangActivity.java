/*
 * Displays a titled web page. The header text and the URL to load come from the "title" and
 * "webfile" extras of the starting intent, which FudaoActivity fills with local asset pages.
 */
package cn.zenvanix;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class FudaoFeipangActivity extends MainHealth {

	TextView fudao_title;
	WebView mWeb;
	
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.fudao_feipang_activity);
	    Intent it = getIntent();
	    fudao_title = (TextView)findViewById(R.id.fudao_title);
	    fudao_title.setText(it.getStringExtra("title"));
	    mWeb = (WebView)findViewById(R.id.mWeb);
	    mWeb.loadUrl(it.getStringExtra("webfile"));
	}
}
