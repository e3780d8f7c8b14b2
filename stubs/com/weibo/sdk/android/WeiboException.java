package com.weibo.sdk.android;
// SKELETON: replaced by issue 9
public class WeiboException extends Exception {
}
