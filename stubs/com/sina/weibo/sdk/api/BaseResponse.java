// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.BaseResponse (the SDK is not served).
package com.sina.weibo.sdk.api;

/** The Weibo client's answer to a request. */
public class BaseResponse {
	public static final int ERR_OK = 0;
	public static final int ERR_CANCEL = 1;
	public static final int ERR_FAILED = 2;
	/** Extras of the answer Intent. */
	public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
	public static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
	public static final String EXTRA_TRANSACTION = "_weibo_transaction";

	public int errCode;
	public String errMsg;
	/** The request's transaction. */
	public String transaction;
}
