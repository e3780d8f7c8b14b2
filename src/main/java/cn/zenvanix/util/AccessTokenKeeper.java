/*
 * Writes an Oauth2AccessToken's token string and expiry time into a private preferences file under
 * the keys token and expiresTime.
 */
package cn.zenvanix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 把新浪微博的 access_token 及其过期时间保存在应用的 SharedPreferences 中。
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are stored by the time this returns.
		pref.edit().putString("token", token.getToken()).putLong("expiresTime", token.getExpiresTime()).commit();
	}
}
