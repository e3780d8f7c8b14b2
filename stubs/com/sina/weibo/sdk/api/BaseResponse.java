package com.sina.weibo.sdk.api;
// SKELETON: replaced by issue 9
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
