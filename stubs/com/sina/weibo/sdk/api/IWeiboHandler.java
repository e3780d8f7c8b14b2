// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.IWeiboHandler (the SDK is not served).
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
