package com.weibo.sdk.android.sso;
// SKELETON: replaced by issue 9
import android.app.Activity;
import android.content.Intent;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
public class SsoHandler {
	public SsoHandler(Activity activity, Weibo weibo) {}
	public void authorize(WeiboAuthListener listener, String packageName) {}
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
