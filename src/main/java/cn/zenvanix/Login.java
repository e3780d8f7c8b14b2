/*
 * Collects an email and password, checks them locally, then posts them from a background thread
 * and hands the reply back to the UI thread through MyHandler. A successful JSON reply is turned
 * into three cache rows (username, uid, login_key) and stored through MainModel.userLogin before
 * the activity closes. The raw reply travels in the static field response: the worker writes it
 * before sending the message, and jsonPares reads it when the message arrives. The handler holds
 * the activity only weakly, so a reply that arrives after the activity is gone is dropped.
 */
package cn.zenvanix;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import cn.zenvanix.util.CustomerHttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Login extends MainHealth {
    private EditText mUser;
    private EditText mPassword;
	String url="https://www.weightapp.example/index.php?ctl=android&act=login";
	/**
	 * Written by the worker thread before it sends MSGWHAT, and read by MyHandler afterwards, so
	 * it always holds the latest completed reply.
	 */
	static String response;
	public MainModel mod=new MainModel(this);
	AlertDialog alertDialog;
	
	/**
	 * Created during activity construction on the main thread, so handleMessage, and therefore
	 * jsonPares and its dialogs, run on the UI thread.
	 */
	MyHandler myhandler = new MyHandler(this);
	protected static final int MSGWHAT = 0x0;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);
		mUser = (EditText)findViewById(R.id.login_user_edit);
		mPassword = (EditText)findViewById(R.id.login_passwd_edit);
	}
	
	public void login_mainweixin(View v){
		// Checks run in order: connectivity first, then empty fields, and only then the request,
		// so no request is sent without both values.
		if(!isNetworkConnected(this)) {
    	  new AlertDialog.Builder(this)
          .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
          .setTitle("登录失败").setMessage("网络连接失败，请检查网络是否连接！")
          .create().show();
      }else if("".equals(mUser.getText().toString())||"".equals(mPassword.getText().toString())){
    	  new AlertDialog.Builder(this)
          .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
          .setTitle("登录错误").setMessage("帐号或者密码不能为空，\n请输入后再登录！")
          .create().show();
      	}else{
      		// Kept in a field so jsonPares can dismiss it on success, on rejection and on parse
      		// failure.
      		alertDialog = new AlertDialog.Builder(this)
            .setIcon(getResources().getDrawable(R.drawable.loading))
            .setTitle("正在登录").setMessage("请耐心等待！")
            .create();
            alertDialog.show();
            new Thread(){
    			public void run() {
    				try {
    					ArrayList<NameValuePair> parames = new ArrayList<NameValuePair>();
    					NameValuePair para1 = new BasicNameValuePair("email", mUser.getText().toString());
    					NameValuePair para2 = new BasicNameValuePair("password", mPassword.getText().toString());
    					parames.add(para1); 
    					parames.add(para2);
    					// If the post throws, the catch below swallows the exception and no
    					// message is sent, so jsonPares does not run for this attempt.
    					response = CustomerHttpClient.post(url,parames);
    					Message msg = myhandler.obtainMessage();
                        msg.what = MSGWHAT; 
                        myhandler.sendMessage(msg);
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}.start();
      	}
	}
	static class MyHandler extends Handler {
        WeakReference<Login> mActivity;
 
        MyHandler(Login activity) {
            mActivity = new WeakReference<Login>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            Login theActivity = mActivity.get();
            // The activity has been collected, so the reply is ignored rather than touching dead
            // views.
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
            case MSGWHAT: 
            	theActivity.jsonPares(response);
            }
        }
    }
	/**
	 * Expects {"result":"success","data":{"username","id","login_key"}}. Any other result shows
	 * the wrong-credentials dialog, while malformed JSON or a missing key falls into the catch and
	 * shows the network-failure dialog.
	 */
	private void jsonPares(String str){
		try {
			JSONObject jsonRoot = new JSONObject(str);
			if ("success".equals(jsonRoot.getString("result"))) {
				JSONObject jay =jsonRoot.getJSONObject("data");
				List<ContentValues> list=new ArrayList<ContentValues>();
				ContentValues cs=new ContentValues();
				// Each row is keyword, content and isok=1. userLogin deletes the previous
				// username, uid and login_key rows before inserting these.
				cs.put("keyword", "username");
				cs.put("content",jay.getString("username"));
				cs.put("isok", 1);
				list.add(cs);
				ContentValues cs2=new ContentValues();
				cs2.put("keyword", "uid");
				cs2.put("content",jay.getString("id"));
				cs2.put("isok", 1);
				list.add(cs2);
				ContentValues cs3=new ContentValues();
				cs3.put("keyword", "login_key");
				cs3.put("content",jay.getString("login_key"));
				cs3.put("isok", 1);
				list.add(cs3);
				mod.userLogin(list);
				alertDialog.dismiss();
				finish();
			} else {
				alertDialog.dismiss();
				new AlertDialog.Builder(this)
		        .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
		        .setTitle("登录失败").setMessage("帐号或者密码不正确，\n请检查后重新输入！")
		        .create().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertDialog.dismiss();
			new AlertDialog.Builder(this)
	        .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
	        .setTitle("登录失败").setMessage("网络连接失败，请检查网络是否连接！")
	        .create().show();
		}
	}
	public void login_back(View v){
		finish();
	}
	/**
	 * Finishes after starting registration, so Back from the registration screen does not return
	 * here.
	 */
	public void login_reg(View v){
		Intent intent=new Intent(Login.this, Register.class);
      	startActivity(intent);
      	finish();
	}
}
