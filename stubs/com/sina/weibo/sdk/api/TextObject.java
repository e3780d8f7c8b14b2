package com.sina.weibo.sdk.api;
// SKELETON: replaced by issue 9
public class TextObject {
	public String text;
}
