package com.sina.weibo.sdk.api;
// SKELETON: replaced by issue 9
public interface IWeiboHandler {
	interface Response { void onResponse(BaseResponse response); }
}
