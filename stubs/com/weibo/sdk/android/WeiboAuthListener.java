package com.weibo.sdk.android;
// SKELETON: replaced by issue 9
import android.os.Bundle;
public interface WeiboAuthListener {
	void onComplete(Bundle values);
	void onError(WeiboDialogError e);
	void onCancel();
	void onWeiboException(WeiboException e);
}
