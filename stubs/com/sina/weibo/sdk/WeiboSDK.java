// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.WeiboSDK (the SDK is not served).
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;

public class WeiboSDK {

	public static IWeiboAPI createWeiboAPI(Context context, String appKey) {
		return new ClientAPI(appKey);
	}

	/**
	 * Talks to the installed Weibo client, which this stand-in plays: it takes a share request
	 * and answers the sending activity with a new Intent (errCode 0 when the message has text,
	 * else 2), which Android delivers to that activity's onNewIntent.
	 */
	static class ClientAPI implements IWeiboAPI {
		private final String appKey;

		ClientAPI(String appKey) {
			this.appKey = appKey;
		}

		@Override
		public boolean isWeiboAppSupportAPI() {
			return !TextUtils.isEmpty(appKey);
		}

		@Override
		public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
			if (!isWeiboAppSupportAPI() || request == null) {
				return false;
			}
			boolean hasText = request.message != null && request.message.mediaObject != null
					&& !TextUtils.isEmpty(request.message.mediaObject.text);
			Intent reply = new Intent(activity, activity.getClass());
			reply.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			reply.putExtra(BaseResponse.EXTRA_TRANSACTION, request.transaction);
			reply.putExtra(BaseResponse.EXTRA_ERR_CODE, hasText ? BaseResponse.ERR_OK : BaseResponse.ERR_FAILED);
			reply.putExtra(BaseResponse.EXTRA_ERR_MSG, hasText ? null : "分享内容为空");
			activity.startActivity(reply);
			return true;
		}

		@Override
		public boolean responseListener(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || handler == null || !intent.hasExtra(BaseResponse.EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResponse resp = new BaseResponse();
			resp.errCode = intent.getIntExtra(BaseResponse.EXTRA_ERR_CODE, BaseResponse.ERR_FAILED);
			resp.errMsg = intent.getStringExtra(BaseResponse.EXTRA_ERR_MSG);
			resp.transaction = intent.getStringExtra(BaseResponse.EXTRA_TRANSACTION);
			handler.onResponse(resp);
			return true;
		}
	}
}
