package cn.zenvanix.util;
// SKELETON: replaced by issue 9
import android.content.Context;
import com.weibo.sdk.android.Oauth2AccessToken;
public class AccessTokenKeeper {
	public static void keepAccessToken(Context context, Oauth2AccessToken token) {}
}
