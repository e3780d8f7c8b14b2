package com.sina.weibo.sdk;
// SKELETON: replaced by issue 9
import android.content.Context;
import com.sina.weibo.sdk.api.IWeiboAPI;
public class WeiboSDK {
	public static IWeiboAPI createWeiboAPI(Context context, String appKey) { return null; }
}
