/*
 * Registration screen. register validates the form on the UI thread, then posts email and password
 * from a background thread and stores the reply in the static response field. The worker then
 * sends message 0x00 to MyHandler, which calls jsonPares with that field on the UI thread. On
 * success the returned username, id and login key are saved through mod.userLogin and the screen
 * closes. Any other result, or a parse failure, shows an error dialog.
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

public class Register extends MainHealth {
	private EditText mPasswordAgain;
	private EditText mEmail;
	private EditText mPassword;
	MyHandler myhandler = new MyHandler(this);
	String url = "https://www.app-server.example/index.php?ctl=android&act=reg";
	static String response;
	public MainModel mod = new MainModel(this);
	AlertDialog alertDialog;
	
	static class MyHandler extends Handler {
		/**
		 * Holds the activity weakly, so a pending message does not keep a closed screen alive; if
		 * the activity is gone, the message is dropped.
		 */
		WeakReference<Register> mActivity;

		MyHandler(Register activity) {
			mActivity = new WeakReference<Register>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Register theActivity = mActivity.get();
			if (theActivity == null) {
				return;
			}
			switch (msg.what) {
			case 0x00:
				// Reads the static field, not msg.obj, so it gets whatever the worker stored last.
				theActivity.jsonPares(response);
				break;
			default:
				break;
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.register);
		mPasswordAgain = (EditText) findViewById(R.id.login_user_edit);
		mEmail = (EditText) findViewById(R.id.login_email_edit);
		mPassword = (EditText) findViewById(R.id.login_passwd_edit);
	}
	
	/**
	 * Checks run in order: network, empty fields, then matching passwords, and only the first
	 * failing check shows its dialog. Both password fields must match exactly, but only email and
	 * password are sent.
	 */
	public void register(View v) {
		if (!isNetworkConnected(this)) {
			new AlertDialog.Builder(this)
			.setIcon(
					getResources().getDrawable(
							R.drawable.login_error_icon))
							.setTitle("注册失败").setMessage("网络连接失败，请检查网络是否连接！")
							.create().show();
		} else if ("".equals(mPasswordAgain.getText().toString())
				|| "".equals(mPassword.getText().toString())
				|| "".equals(mEmail.getText().toString())) {
			new AlertDialog.Builder(this)
			.setIcon(
					getResources().getDrawable(
							R.drawable.login_error_icon))
							.setTitle("登录错误").setMessage("表单填写不完整，\n请输入后再注册！")
							.create().show();
		} else if (!mPasswordAgain.getText().toString()
				.equals(mPassword.getText().toString())) {
			new AlertDialog.Builder(this)
			.setIcon(
					getResources().getDrawable(
							R.drawable.login_error_icon))
							.setTitle("登录错误")
							.setMessage("两次输入的密码不一致，\n请重新输入后再试！").create()
							.show();
		} else {

			// Kept in a field because jsonPares dismisses it on every outcome.
			alertDialog = new AlertDialog.Builder(this)
			.setIcon(getResources().getDrawable(R.drawable.loading))
			.setTitle("正在登录").setMessage("请耐心等待！").create();
			alertDialog.show();
			new Thread() {
				@Override
				public void run() {
					try {

						List<NameValuePair> list = new ArrayList<NameValuePair>();
						BasicNameValuePair para1 = new BasicNameValuePair(
								"email", mEmail.getText().toString());

						BasicNameValuePair para3 = new BasicNameValuePair(
								"password", mPassword.getText().toString());
						list.add(para1);
						list.add(para3);
						// Stored before the message is sent, so the handler reads this reply.
						response = CustomerHttpClient.post(url, list);

						Message msg = myhandler.obtainMessage();
						msg.what = 0x00;
						myhandler.sendMessage(msg);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

	}
	
	/**
	 * Expects a "result" string and a "data" object. On "success" it saves three keyword/content
	 * rows with isok 1, taking uid from "id". Any other result is reported as a duplicate account.
	 * Any exception, such as malformed JSON or a missing key, is reported as a network failure.
	 */
	private void jsonPares(String json) {

		try {
			JSONObject result = new JSONObject(json);
			if ("success".equals(result.getString("result"))) {
				JSONObject jay = result.getJSONObject("data");

				List<ContentValues> list = new ArrayList<ContentValues>();

				ContentValues cs = new ContentValues();
				cs.put("keyword", "username");
				cs.put("content", jay.getString("username"));
				cs.put("isok", 1);
				list.add(cs);
				ContentValues cs2 = new ContentValues();
				cs2.put("keyword", "uid");
				cs2.put("content", jay.getString("id"));
				cs2.put("isok", 1);
				list.add(cs2);
				ContentValues cs3 = new ContentValues();
				cs3.put("keyword", "login_key");
				cs3.put("content", jay.getString("login_key"));
				cs3.put("isok", 1);
				list.add(cs3);

				mod.userLogin(list);
				alertDialog.dismiss();
				// Runs only after mod.userLogin has stored all three rows.
				finish();
			} else {
				alertDialog.dismiss();
				new AlertDialog.Builder(this)
				.setIcon(
						getResources().getDrawable(
								R.drawable.login_error_icon))
								.setTitle("注册失败").setMessage("账号重复！").create()
								.show();

			}

		} catch (Exception e) {
			e.printStackTrace();
			alertDialog.dismiss();
			new AlertDialog.Builder(this)
			.setIcon(
					getResources().getDrawable(
							R.drawable.login_error_icon))
							.setTitle("注册失败").setMessage("网络连接失败，请检查网络是否连接！")
							.create().show();
		}
	}

	/**
	 * Switches to Login and finishes this screen, so Back does not return here.
	 */
	public void login_do(View v) {
		Intent intent = new Intent(this, Login.class);
		startActivity(intent);
		finish();
	}

}
