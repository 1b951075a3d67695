/*
 * Finishes a password reset: it takes the phone and verification code from the starting Intent and
 * checks that the new password is 6 to 20 characters after trimming and matches the confirmation.
 * It then posts the password with the device id to Configs.ResetPassCode. The reply arrives in
 * setYanzhengCode, which stores the result string and posts message 0, so mHandler on the UI
 * thread opens LoginActivity when the result is "0" and otherwise shows a retry toast. While
 * typing, the password field strips the same characters as RegisterActivity's filter.
 */
package com.example.jwzt_sycbs_oil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.YanzhengCodeInterface;
import com.example.utils.Configs;
import com.example.utils.ToBeanParameter;
import com.example.utils.ToolsUntils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SetPassDoneActivity extends Activity implements YanzhengCodeInterface{
	private ImageView titleback;
	private TextView tv_title;
	/**
	 * Last result string from the server; mHandler treats "0" as success.
	 */
	private String  mSecurityCode;
	private SharedPreferences MyPreferences;
	private EditText pass;
	private EditText re_pass;
	private String str_pass;
	private String str_re_pass;
	private String phone;
	private String code;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Only the exact string "0" counts as success; any other value shows the failure
				// toast and keeps the screen open.
				if ("0".equals(mSecurityCode)) {
					Intent intent = new Intent(SetPassDoneActivity.this,
							LoginActivity.class);
					intent.putExtra("tag", "");
					startActivity(intent);
					Toast.makeText(SetPassDoneActivity.this, "密码重置成功",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(SetPassDoneActivity.this, "密码重置失败，请重试！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_done);
		// getStringExtra returns null for a missing extra; both values are forwarded unchanged to
		// the reset request.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		initView();
		
	}

	private void initView() {
		titleback = (ImageView) findViewById(R.id.img_back);
		titleback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("重置密码");

		pass = (EditText) findViewById(R.id.et_pass_number);
		re_pass = (EditText) findViewById(R.id.et_re_pass_number);
		TextView done = (TextView) findViewById(R.id.tv_set_pass_done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				str_pass = pass.getText().toString().trim();
				str_re_pass = re_pass.getText().toString().trim();
				// An empty password fails here because length 0 is less than 6, and the
				// confirmation is compared only after the length passes. For example, "abc12" is
				// too short, while "abc123" with a matching confirmation is posted.
				if (str_pass.length() < 6) {
					Toast.makeText(SetPassDoneActivity.this, "密码不能低于6位数！",
							Toast.LENGTH_SHORT).show();
				} else if (str_pass.length() > 20) {
					Toast.makeText(SetPassDoneActivity.this, "密码不能高于20位数！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Both values are trimmed, so surrounding spaces in either field do not affect
					// the match.
					if (str_pass.equals(str_re_pass)) {
						postNewPass();
					} else {
						Toast.makeText(SetPassDoneActivity.this, "两次密码不同，请重新输入",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Strips the filtered characters and trims as the user types; the rewrite fires this
		// method once more and then stops, and the cursor is kept at the end.
		pass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = pass.getText().toString();
				String content_filter = stringFilter(content).trim();
				if (!content.equals(content_filter)) {
					pass.setText(content_filter);
				}
				pass.setSelection(pass.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	/**
	 * Same character set as RegisterActivity.stringFilter: slash, colon, asterisk, question mark,
	 * angle brackets, pipe, double quote, newline, tab and backspace.
	 */
	public static String stringFilter(String str)
			throws PatternSyntaxException {
		String regEx = "[/\\:*?<>|\"\n\t\b]"; // 要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}
	/**
	 * Uses the getLoginParims builder with the new password in the password slot and the code from
	 * the Intent, then sends it to Configs.ResetPassCode.
	 */
	protected void postNewPass() {
		String deviceId = ToolsUntils.getDeviceID(SetPassDoneActivity.this);
		String content = ToBeanParameter.getLoginParims(deviceId, phone,
				str_pass,"android", code);
		DealHttpUntils_3 dealHttpUntils = new DealHttpUntils_3(
				SetPassDoneActivity.this, SetPassDoneActivity.this,
				Configs.ResetPassCode, content,"");
		dealHttpUntils.execute("");

	}

	@Override
	public void setYanzhengCode(String SecurityCode, int code) {
		// Replies that Configs.isString rejects are ignored, leaving the screen as it is with no
		// toast.
		if(Configs.isString(SecurityCode)){
			mSecurityCode = SecurityCode;
			mHandler.sendEmptyMessage(0);
		}
		
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 友盟
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟
	}
}
