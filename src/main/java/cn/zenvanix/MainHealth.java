package cn.zenvanix;

import android.app.Activity;
import android.content.Context;

import cn.zenvanix.util.ConnectionDetector;

/**
 * Base of the app's screens.
 */
public class MainHealth extends Activity {

	/** True while the device has an active, connected network. */
	public boolean isNetworkConnected(Context context) {
		return new ConnectionDetector().isNetworkConnected(context);
	}
}
