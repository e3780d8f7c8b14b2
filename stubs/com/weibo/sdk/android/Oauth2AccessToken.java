package com.weibo.sdk.android;
// SKELETON: replaced by issue 9
public class Oauth2AccessToken {
	public Oauth2AccessToken(String token, String expiresIn) {}
	public boolean isSessionValid() { return false; }
}
