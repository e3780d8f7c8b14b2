/*
 * Shows a share panel over the current screen: tapping the sina row starts Weibo single sign-on,
 * tapping the weixin row opens the system share chooser with fixed text, and any touch that
 * reaches the activity closes it. After a successful sign-on, the listener saves the token and, if
 * the installed Weibo app supports the share API, sends a text share request. The instance keeps
 * some shared state: mSsoHandler is created per tap and reused by onActivityResult, and weiboAPI
 * is created in onComplete or onNewIntent. The Weibo app's reply comes back as a new intent, which
 * onNewIntent passes to onResponse.
 */
package cn.zenvanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zenvanix.util.AccessTokenKeeper;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

public class MainTopRightDialog extends Activity implements IWeiboHandler.Response{

	private LinearLayout layout, sina, tencent, weixin;
	private Weibo mWeibo;
	private SsoHandler mSsoHandler;
	/**
	 * Static, so one token is shared by every instance of this panel. It is reassigned on each
	 * token reply, even when the session turns out to be invalid.
	 */
	public static Oauth2AccessToken accessToken;
	/**
	 * Stays null until a token reply in onComplete or a reply intent in onNewIntent creates it.
	 */
	IWeiboAPI weiboAPI;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);
		
		layout = (LinearLayout) findViewById(R.id.main_dialog_layout);
		sina = (LinearLayout) findViewById(R.id.sina);
		tencent = (LinearLayout) findViewById(R.id.tencent);
		weixin = (LinearLayout) findViewById(R.id.weixin);
		
		// Gives the app key, redirect URL and permission scope list that each SsoHandler below is
		// built from.
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
                "http://www.sample-app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		sina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap replaces the previous handler, and onActivityResult forwards results
				// only to the current one.
				mSsoHandler = new SsoHandler(MainTopRightDialog.this, mWeibo);
                mSsoHandler.authorize(new AuthDialogListener(), null);
			}
		});
		
		weixin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String shareName = "独学而无友，则孤陋而寡闻， 望诸位赐教";
				Intent intentItem = new Intent(Intent.ACTION_SEND);        
				intentItem.setType("text/plain");
				intentItem.putExtra(Intent.EXTRA_SUBJECT, "subject");
				intentItem.putExtra(Intent.EXTRA_TEXT, shareName);
				intentItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        // Wrapping the intent in createChooser shows the app picker with this title every
		        // time, instead of going straight to a remembered default app.
		        startActivity(Intent.createChooser(intentItem, "分享"));
			}
		});
		
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This listener consumes taps inside the panel, so those taps never reach
				// onTouchEvent and the panel stays open.
				Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Finishes on the first touch event of any kind that reaches the activity, and returns
		// true to mark the event as handled.
		finish();
		return true;
	}
	
	/**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 onActivityResult 中调用 mSsoHandler.authorizeCallBack 后，
     *    该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     * 当授权成功后，请保存该 access_token、expires_in、uid 等信息到 SharedPreferences 中。
     */
    class AuthDialogListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // A bundle carrying "code" means the flow returned an authorization code rather than a
            // token, so the method only shows a toast and stops; no token is built and nothing is
            // shared.
            String code = values.getString("code");
            
            if (code != null) {
            	Toast.makeText(MainTopRightDialog.this, "认证code成功", Toast.LENGTH_SHORT).show();
            	return;
            }
            
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            // The validity check below only decides whether the token is saved and the success
            // toast is shown. The share steps after it run either way.
            accessToken = new Oauth2AccessToken(token, expires_in);
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.keepAccessToken(MainTopRightDialog.this, accessToken);
                Toast.makeText(MainTopRightDialog.this, "认证成功", Toast.LENGTH_SHORT).show();
            }
            
         // 1. 初始化微博的分享SDK
            weiboAPI = WeiboSDK.createWeiboAPI(MainTopRightDialog.this, "YOUR_WEIBO_APP_KEY");
            // When the installed Weibo app does not support this API, nothing is sent and no
            // message is shown.
            if (weiboAPI.isWeiboAppSupportAPI()) {
				// 2. 初始化从第三方到微博的消息请求
            	WeiboMessage weiboMessage = new WeiboMessage();
				weiboMessage.mediaObject = getTextObj(); 
				// 3. 发送请求消息到微博，唤起微博分享界面
            	SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
				// The current time in milliseconds serves as the transaction id, so requests made
				// in different milliseconds get different ids.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.message = weiboMessage;
				Log.i("kankan", weiboMessage.toString());
				// The result does not come back here: the Weibo app replies later with a new
				// intent to this activity, handled in onNewIntent.
				weiboAPI.sendRequest(MainTopRightDialog.this, request);
			}
        }

        @Override
        public void onError(WeiboDialogError e) {
            Toast.makeText(getApplicationContext(),
                    "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "Auth cancel", 
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(getApplicationContext(), "Auth exception : " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /** 
     * @see {@link Activity#onActivityResult}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //SSO 授权回调
        //重要：发起 SSO 登陆的 Activity 必须重写 onActiviryResult
        if (mSsoHandler != null) {
            // The null check covers results that arrive before any sina tap has created a handler
            // in this instance.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    /**
     * Returns a new object each call, holding the fixed share text.
     */
    private TextObject getTextObj() {
  		TextObject textObject = new TextObject();
  		textObject.text = "分享微博内容";
  		return textObject;
  	}
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		// The share result arrives as a new Intent to this activity. setIntent must come first so
		// that getIntent returns the reply and not the launching intent. The share API is made
		// here too when no token reply has made it yet, e.g. after the panel was recreated.
		if (weiboAPI == null) {
			weiboAPI = WeiboSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		}
		// responseListener reads the reply carried by the intent and reports it to onResponse on
		// this activity.
		weiboAPI.responseListener(getIntent(), this);
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only codes 0, 1 and 2 show a toast; any other code falls through silently.
		switch (baseResp.errCode) {
		case 0:// 成功
			Toast.makeText(this, "成功！！", Toast.LENGTH_LONG).show();
			break;
		case 1:// 用户取消
			Toast.makeText(this, "用户取消！！", Toast.LENGTH_LONG).show();
			break;
		case 2:// 失败
			Toast.makeText(this, baseResp.errMsg + ":失败！！", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
