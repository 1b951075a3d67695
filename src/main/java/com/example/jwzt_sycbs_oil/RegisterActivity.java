/*
 * Runs the phone-number sign-up screen: tapping the send-code label checks for an 11-character
 * number, sends a code request encrypted with AESHelper, and starts a one-second countdown that
 * blocks resends for 60 seconds. The register label checks the phone, the code and a password of 6
 * to 20 characters before posting the registration. Replies come in through setCheckCodeInface and
 * setRegisterInface, which store the result bean in a field and post a message, so mHandler shows
 * toasts and, on success, saves the account and opens LoginActivity. The Timer thread and mHandler
 * share the countdown through mTimeCounter and reCounter.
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

import com.example.bean.CheckCodeBean;
import com.example.bean.RegisterBean;
import com.example.bean.RegisterGetcodeBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.CheckCodeInface;
import com.example.interfaces.RegisterInface;
import com.example.jiami.AESHelper;
import com.example.utils.Configs;
import com.example.utils.ToBeanParameter;
import com.example.utils.ToolsUntils;
import com.example.weight.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener,
		CheckCodeInface, RegisterInface {
	private ImageView titleback;
	private TextView tv_title;
	private ClearEditText phonenumber;
	private EditText et_check_code;
	private EditText et_pass_number;
	/**
	 * Set on the first accepted code request so that timerCounter.start() runs only once, because
	 * a Thread can be started only once; after that, resends are gated by reCounter.
	 */
	private boolean isChecked = false;
	private TextView tv_click;
	private String phone;
	private RegisterBean mRegisterBean;
	private CheckCodeBean mCodeBean;
	private Timer timer_speed;
	/**
	 * False while the countdown runs; true once it reaches zero, which both pauses the timer task
	 * and allows the next resend.
	 */
	private boolean reCounter = false;
	private final static int TIMER_COUNTER = 0;
	private final static int REGISTER = 1;
	/**
	 * Seconds left before a resend; decremented once per second on the Timer thread and reset to
	 * 60 by mHandler when it reaches zero.
	 */
	private int mTimeCounter = 60;
	private int mMinLenth = 6;
	private int mMaxLenth = 20;
	private String password;
	/**
	 * (简单的轻量级的稍大数据的存储功能) 以键值对的形式存储
	 */
	private SharedPreferences MyPreferences;
	private static final String PREFERENCES_NAME = "JWZT_Configs";
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case TIMER_COUNTER:
				// The first tick fires at once and turns 60 into 59, so the label counts 59 down
				// to 1; on the tick that reaches 0 the else branch resets to 60 and sets
				// reCounter, which stops ticks until the next tap clears it.
				if (mTimeCounter > 0) {
					tv_click.setText(mTimeCounter + "秒后可重发");
				} else {
					mTimeCounter = 60;
					tv_click.setText("点击重新发送");
					reCounter = true;
				}
				break;
			case REGISTER:
				// msg 注册成功!
				if ("注册成功".equals(mRegisterBean.getMsg())) {
					Toast.makeText(RegisterActivity.this, "注册成功",
							Toast.LENGTH_SHORT).show();
					// 保存账号密码
					saveInfo();
					Intent intent = new Intent(RegisterActivity.this,
							LoginActivity.class);
					intent.putExtra("tag", "");
					startActivity(intent);
					RegisterActivity.this.finish();
				} else {
					Toast.makeText(RegisterActivity.this, mRegisterBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// A reply whose message contains the "already exists" phrase is shown as sent; any
				// other reply is treated as a code that was sent.
				if (mCodeBean.getMsg().contains("已存在")) {
					Toast.makeText(RegisterActivity.this, mCodeBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegisterActivity.this, "验证码已发送，注意查收！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Filters on every edit; setText fires onTextChanged again, but the second pass finds nothing
	 * to strip, so it stops there. The cursor is moved to the end because setText resets it; for
	 * example, typing "ab:" leaves "ab". Trimming also drops leading and trailing spaces as they
	 * are typed.
	 */
	private TextWatcher tw_et_pass_number = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String content = et_pass_number.getText().toString();
			String content_filter = stringFilter(content).trim();
			if (!content.equals(content_filter)) {
				et_pass_number.setText(content_filter);
			}
			et_pass_number.setSelection(et_pass_number.length());
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Removes slash, colon, asterisk, question mark, angle brackets, pipe, double quote, newline,
	 * tab and backspace; the pattern is compiled again on each call.
	 */
	public static String stringFilter(String str)
			throws PatternSyntaxException {
		String regEx = "[/\\:*?<>|\"\n\t\b]"; // 要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * Started once from onClick; run only schedules a TimerTask that fires immediately and then
	 * every 1000 ms, so this thread ends quickly while the Timer keeps ticking.
	 */
	private Thread timerCounter = new Thread(new Runnable() {
		public void run() {
			try {
				TimerTask timerTask_speed = new TimerTask() {
					public void run() {
						if (!reCounter) {
							mTimeCounter--;
							mHandler.sendEmptyMessage(TIMER_COUNTER);
						}
					}
				};
				// Created lazily; onDestroy cancels it and sets it back to null.
				if (timer_speed == null)
					timer_speed = new Timer();
				timer_speed.schedule(timerTask_speed, 0, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		MyPreferences = getSharedPreferences(PREFERENCES_NAME, Activity.MODE_PRIVATE);
		titleback = (ImageView) findViewById(R.id.img_back);
		titleback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("注册");

		phonenumber = (ClearEditText) findViewById(R.id.et_phone_number);

		et_check_code = (EditText) findViewById(R.id.et_check_code);
		et_pass_number = (EditText) findViewById(R.id.et_pass_number);
		tv_click = (TextView) findViewById(R.id.tv_click);
		tv_click.setOnClickListener(this);
		TextView tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
		et_pass_number.addTextChangedListener(tw_et_pass_number);

	}

	// 取验证码
	private void getCode() {
		RegisterGetcodeBean mRegisterGetcodeBean = new RegisterGetcodeBean();
		mRegisterGetcodeBean.setMobile(phone);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(mRegisterGetcodeBean.getToString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonObject.toString();
		AESHelper mHelper = new AESHelper();
		String content = mHelper.encrypt(jsonObject.toString());

		DealHttpUntils_3 dealHttpUntils = new DealHttpUntils_3(
				RegisterActivity.this, RegisterActivity.this, Configs.CheckCode,
				content);
		dealHttpUntils.execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_click:
			phone = phonenumber.getText().toString().trim();
			if (phone == null || "".equals(phone)) {
				Toast.makeText(RegisterActivity.this, "请输入电话号码！",
						Toast.LENGTH_SHORT).show();
			} else if (phone.length() < 11 || phone.length() > 11) {
				Toast.makeText(RegisterActivity.this, "请输入正确的手机号",
						Toast.LENGTH_SHORT).show();
			} else {
				// Flow example: the first tap sends and starts the thread, taps during the
				// countdown only show a toast, and a tap after zero sends again and resumes the
				// count from 60.
				if (isChecked) {
					if (reCounter) {
						// Cleared before sending so the timer task starts decrementing again.
						reCounter = false;

						getCode();
					} else {
						Toast.makeText(RegisterActivity.this, "让验证码飞一会儿！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					isChecked = true;
					// request for message
					getCode();
					timerCounter.start();
				}
			}
			break;
		case R.id.tv_register:
			// Read again here, so a number edited after the code request is the one that gets
			// registered.
			phone = phonenumber.getText().toString().trim();
			if (phone == null || "".equals(phone)) {
				Toast.makeText(RegisterActivity.this, "请填写电话号码！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String code = et_check_code.getText().toString().trim();
			if (code == null || "".equals(code)) {
				Toast.makeText(
						RegisterActivity.this,
						"请填写验证码！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			password = et_pass_number.getText().toString().trim();
			if (password == null || "".equals(password)) {
				Toast.makeText(RegisterActivity.this, "密码不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Length is measured after trimming: 5 characters are rejected, while 6 and 20 are
				// accepted.
				if (password.length() < mMinLenth) {
					Toast.makeText(RegisterActivity.this, "密码不能低于"
							+ mMinLenth + "位数！", Toast.LENGTH_SHORT).show();
				} else if (password.length() > mMaxLenth) {
					Toast.makeText(RegisterActivity.this, "密码不能高于"
							+ mMaxLenth + "位数！", Toast.LENGTH_SHORT).show();
				} else {
					goRegister(code);
				}
			}

			break;
		default:
			break;
		}
	}

	// 验证码随注册请求发给服务器，由服务器核对
	private void goRegister(String code) {
		String deviceId = ToolsUntils.getDeviceID(RegisterActivity.this);
		String content = ToBeanParameter.getLoginParims(deviceId, phone,
				password, "android", code);
		DealHttpUntils_3 dealHttpUntils = new DealHttpUntils_3(
				RegisterActivity.this, RegisterActivity.this,
				Configs.registerCode, content, "");
		dealHttpUntils.execute("");

	}

	/**
	 * Stores the username and the MD5 value from the server reply, not the typed password; commit
	 * writes synchronously. It is called only after a successful REGISTER message.
	 */
	public void saveInfo() {
		SharedPreferences.Editor mEditor = MyPreferences.edit();
		mEditor.putString("username", mRegisterBean.getUsername());
		mEditor.putString("password", mRegisterBean.getMd5());
		mEditor.commit();
	}

	/**
	 * 暂停Activity
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟
	}

	protected void onDestroy() {
		// Cancelling stops the ticks, so nothing is posted to mHandler after the screen is gone.
		if (timer_speed != null) {// Cancel timer
			timer_speed.cancel();
			timer_speed = null;
		}
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 友盟
	}

	@Override
	public void setCheckCodeInface(CheckCodeBean mCodeBean, int code) {
		// A null reply is dropped with no toast; the field is set before the message is posted so
		// the handler reads the new bean.
		if (mCodeBean != null) {
			this.mCodeBean = mCodeBean;
			mHandler.sendEmptyMessage(2);
		}

	}

	@Override
	public void setRegisterInface(RegisterBean mRegisterBean, int code) {
		if (mRegisterBean != null) {
			this.mRegisterBean = mRegisterBean;
			mHandler.sendEmptyMessage(REGISTER);
		}
	}

}
