// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.IWeiboAPI (the SDK is not served).
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboAPI {
	/** The installed client can take API requests. */
	boolean isWeiboAppSupportAPI();

	/** Sends the request to the client; its answer comes back to the activity as a new Intent. */
	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

	/** Turns an answer Intent into handler.onResponse; false when the Intent is no answer. */
	boolean responseListener(Intent intent, IWeiboHandler.Response handler);
}
