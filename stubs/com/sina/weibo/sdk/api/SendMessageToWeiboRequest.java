// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.SendMessageToWeiboRequest (the SDK is not served).
package com.sina.weibo.sdk.api;

/** A request to post a message; transaction tags it and comes back in the answer. */
public class SendMessageToWeiboRequest {
	public String transaction;
	public WeiboMessage message;
}
