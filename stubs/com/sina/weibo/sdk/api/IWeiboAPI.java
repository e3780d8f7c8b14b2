package com.sina.weibo.sdk.api;
// SKELETON: replaced by issue 9
import android.app.Activity;
import android.content.Intent;
public interface IWeiboAPI {
	boolean isWeiboAppSupportAPI();
	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);
	boolean responseListener(Intent intent, IWeiboHandler.Response handler);
}
