// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboAuthListener (the SDK is not served).
package com.weibo.sdk.android;

import android.os.Bundle;

/** How an authorisation ends: the reply's values (access_token, expires_in, or a code), an error, or a cancel. */
public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
