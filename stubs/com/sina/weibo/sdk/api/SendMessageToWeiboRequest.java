package com.sina.weibo.sdk.api;
// SKELETON: replaced by issue 9
public class SendMessageToWeiboRequest {
	public String transaction;
	public WeiboMessage message;
}
