// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.WeiboMessage (the SDK is not served).
package com.sina.weibo.sdk.api;

/** The content of a post. */
public class WeiboMessage {
	public TextObject mediaObject;

	@Override
	public String toString() {
		return "WeiboMessage[" + (mediaObject == null ? null : mediaObject.text) + "]";
	}
}
