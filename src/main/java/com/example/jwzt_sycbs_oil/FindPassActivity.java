/*
 * First step of password recovery: the user enters a phone number, asks for a verification code,
 * then moves on to SetPassDoneActivity with the phone and typed code. getCode puts the phone in a
 * RegisterGetcodeBean and AES-encrypts its JSON. It sends that with DealHttpUntils_3. The reply
 * arrives in setCheckCodeInface, which stores mCodeBean and posts message 2 for a confirmation
 * toast. A Timer posts TIMER_COUNTER to mHandler each second for a 60-second countdown; at zero
 * the handler sets reCounter so another request is allowed. isChecked, reCounter and mTimeCounter
 * are shared by the click handler, the timer task and the handler.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.jiami.AESHelper;
import com.example.utils.Configs;
import com.example.weight.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassActivity extends Activity implements View.OnClickListener,CheckCodeInface{
	
	private TextView tv_title;
	private EditText et_check_code;
	private ClearEditText phonenumber;
	private TextView tv_click;
	private ImageView titleback;//返回按钮
	private String phone; // 用户手机号登陆名
	/**
	 * 是否已经第一次点击了获取验证码按钮，第一次点击以后要求用户不能在重新获取 手机验证码，在倒计时时间过后才可以点击重新获取
	 * 验证码
	 */
	private boolean isChecked = false;
	private boolean reCounter = false;// 是否可以点击重新获取验证码
	private int mTimeCounter = 60;// 定义验证码发送成功后的最大时间为60秒，60秒之后可以点击重新获取验证码
	
	/**
	 * Created by timerCounter on first use and cancelled in onDestroy, which stops the countdown
	 * task.
	 */
	private Timer timer_speed; // 时间 waiting
	
	private static final int TIMER_COUNTER = 0; // 倒计时消息
	
	private RegisterBean mRegisterBean;
	private CheckCodeBean mCodeBean;// 获取验证码后返回的信息，msg 为服务器的提示
	
	private SharedPreferences MyPreferences;
	private final static String PREFERENCES_NAME = "JWZT_Configs";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_passs);
		initView();
	}
	
	private void initView() {
		titleback=(ImageView)findViewById(R.id.img_back);
		titleback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("找回密码");
		phonenumber=(ClearEditText)findViewById(R.id.et_phone_number);
		et_check_code=(EditText)findViewById(R.id.et_check_code);
		tv_click=(TextView)findViewById(R.id.tv_click);
		tv_click.setOnClickListener(this);
		
		TextView tv_register=(TextView)findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_click:
			// 点击获取动态验证码，先判断电话号码是否有效
			phone = phonenumber.getText().toString().trim();
			
			if (phone == null || "".equals(phone)) {
				Toast.makeText(FindPassActivity.this, "请输入电话号码！",
						Toast.LENGTH_SHORT).show();
			} else {
				// First tap marks the code as requested, sends it and starts the countdown. Later
				// taps resend only after the countdown reached zero, and reCounter is cleared at
				// once so taps during the new countdown are refused.
				if (isChecked == true) {
					if (reCounter == true) {
						reCounter = false;
						getCode();
					}else{
						Toast.makeText(FindPassActivity.this, "让验证码飞一会儿！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					isChecked = true;
					getCode();
					// A Thread can be started only once, which holds here because isChecked is
					// only ever set to true. Later rounds reuse the running timer, whose task
					// idles while reCounter is true.
					timerCounter.start();
				}
			}
			
			break;
		case R.id.tv_register:
			String code=et_check_code.getText().toString().trim();
			
			phone=phonenumber.getText().toString().trim();
			if(!Configs.isString(phone)){
				Toast.makeText(FindPassActivity.this, "请填写手机号码！",Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the length is checked, not whether the characters are digits.
			if(phone.trim().length()!=11){
				Toast.makeText(FindPassActivity.this, "请填写正确的手机号码！",Toast.LENGTH_SHORT).show();
				return;
			}
			if(!Configs.isString(code)){
				Toast.makeText(FindPassActivity.this, "请填写验证码！",Toast.LENGTH_SHORT).show();
				return;
			}
			// mCodeBean is set only by setCheckCodeInface, so the user cannot move on before a
			// code request has had a reply.
			if(mCodeBean==null){
				Toast.makeText(FindPassActivity.this, "没有取到验证码！",Toast.LENGTH_SHORT).show();
				return;
			}
			if(!Configs.isString(mCodeBean.getMsg())){
				Toast.makeText(FindPassActivity.this, "没有取到验证码！",Toast.LENGTH_SHORT).show();
				return;
			}
			// 验证码随重置密码请求发给服务器，由服务器核对
			Intent intent=new Intent(FindPassActivity.this, SetPassDoneActivity.class);
			intent.putExtra("phone", phone+"");
			intent.putExtra("code", code);
			startActivity(intent);
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Expects phone to already hold the trimmed number read in onClick.
	 */
	private void getCode(){
		RegisterGetcodeBean bean=new RegisterGetcodeBean();
		bean.setMobile(phone);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(bean.getToString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//加密后调用接口
		String params=new AESHelper().encrypt(jsonObject.toString());
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this, Configs.FindPassCode, params);
		dealHttpUntils_3.execute("");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the repeating countdown task so it posts no more messages after the
		// screen is gone.
		if (timer_speed != null) {// Cancel timer
			timer_speed.cancel();
			timer_speed = null;
		}
		super.onDestroy();
	}

	// 如果当前的Timer不存在，则创建之，并开始倒计时
	private Thread timerCounter = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				// The task ticks at once and then every 1000 ms; while reCounter is true it does
				// nothing, so the count holds at 60 until a new request clears the flag. After the
				// first tap mTimeCounter goes 59, 58 … 0, and the tick reaching 0 makes the
				// handler reset it to 60 and allow resending.
				final TimerTask timerTask_speed = new TimerTask() {
					@Override
					public void run() {
						if (reCounter == false) {
							mTimeCounter -= 1;
							mHandler.sendEmptyMessage(TIMER_COUNTER);
						}
					}
				};
				if (timer_speed == null)
					timer_speed = new Timer();
				// The task runs on the Timer's own thread, so it changes the view only through
				// mHandler.
				timer_speed.schedule(timerTask_speed, 0, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
	
	/**
	 * Overrides dispatchMessage rather than handleMessage, so TIMER_COUNTER and message 2 are
	 * handled here directly.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case TIMER_COUNTER:
				if (mTimeCounter > 0) {
					tv_click.setText(mTimeCounter + "秒后可重发");
				} else {
					mTimeCounter = 60;
					tv_click.setText("点击重新发送");
					reCounter = true;
				}
				break;
			case 2:
				// mCodeBean is non-null here because setCheckCodeInface sends 2 only after storing
				// a non-null bean.
				if(Configs.isString(mCodeBean.getMsg())){
					Toast.makeText(FindPassActivity.this, "验证码已发送，注意查收！",Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
	@Override
	public void setCheckCodeInface(CheckCodeBean codeBean, int code) {
		// A null reply keeps the previous mCodeBean and shows no toast; the code argument is not
		// checked.
		if(codeBean!=null){
			mCodeBean=codeBean;
			mHandler.sendEmptyMessage(2);
		}
	}
}
