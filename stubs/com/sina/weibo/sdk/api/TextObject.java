// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.TextObject (the SDK is not served).
package com.sina.weibo.sdk.api;

/** Text to post. */
public class TextObject {
	public String text;
}
