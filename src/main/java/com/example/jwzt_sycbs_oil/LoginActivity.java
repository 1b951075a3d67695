/*
 * Runs the login screen and its auto-login. initView wires the buttons and, unless the launching
 * intent's "tag" is "exit", reads a saved username and password from the "userinfo" preferences
 * and logs in at once when the "remmber" flag is true. ToLoginServer builds a request and hands it
 * to DealHttpUntils_3 with this activity as its LoginInface, and the reply comes back through
 * setLoginData. setLoginData posts message 1 or 2 to the handler, and on success the handler
 * stores the user in ApplicationOfSY, saves the credentials and opens OilPressActivity.
 */
package com.example.jwzt_sycbs_oil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.application.ApplicationOfSY;
import com.example.bean.LoginBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.LoginInface;
import com.example.utils.BitmapUtils;
import com.example.utils.Configs;
import com.example.utils.ToBeanParameter;
import com.example.utils.ToolsUntils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements View.OnClickListener,LoginInface{
	
	// App记住用户名的存储文件名
		private static final String PREFERENCES_NAME = "userinfo";
		private TextView find_password;
		private String tag;
		private TextView go_register;
		private TextView tv_login;
		private EditText et_uername;
		private EditText et_password;
		private PopupWindow popupWindow;
		/**
		 * Replaced by each non-null reply in setLoginData and read by the handler, so the handler
		 * always shows the most recent reply.
		 */
		private LoginBean loginBean = new LoginBean();
		private String result_jiemi;
		private String result_weijiemi;
		private SharedPreferences MyPreferences;// App记住用户名的存储对象
		private LinearLayout linelayout_id;
		/**
		 * Separate preference file holding only the "remmberFlag" boolean. It is kept apart from
		 * the "userinfo" file that holds the credentials.
		 */
		private SharedPreferences remmber;
		private CheckBox cb_jzyhm;
		/**
		 * et_name and et_pass are snapshots taken in ToLoginServer, so saveInfo writes the values
		 * that were sent, not what the fields hold later.
		 */
		private String et_name;
		private String et_pass;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_login);
			tag = getIntent().getStringExtra("tag");
			initView();
		}

		@SuppressLint("NewApi")
		private void initView() {
			go_register = (TextView)findViewById(R.id.tv_register);
			if(go_register !=null){
				go_register.setOnClickListener(this);
			}
			find_password = (TextView)findViewById(R.id.tv_find_pass);
			tv_login = (TextView)findViewById(R.id.tv_login);
			if(find_password!=null){
				find_password.setOnClickListener(this);
			}
			et_uername = (EditText) findViewById(R.id.et_uername);
			et_password= (EditText)findViewById(R.id.et_password);
			linelayout_id = (LinearLayout)findViewById(R.id.linelayout_id);
			linelayout_id.setBackground(BitmapUtils.readBitMap2Drawable(this, R.drawable.login_bg));
			cb_jzyhm = (CheckBox)findViewById(R.id.cb_jzyhm);
			// The flag is written on every toggle, straight away, whether or not a login later
			// succeeds.
			cb_jzyhm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						remmber = getSharedPreferences("remmber", Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = remmber.edit();
						editor.putBoolean("remmberFlag", true);
						editor.commit();
					}else{
						remmber = getSharedPreferences("remmber", Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = remmber.edit();
						editor.putBoolean("remmberFlag", false);
						editor.commit();
					}
				}
			});
			tv_login.setOnClickListener(this);
			 
			// 初始化，读取App记住的用户名，并显示在编辑框中
			if(tag.equals("exit")){//如果退出了重新登陆
				// Clearing wipes both username and password, so a later start without the "exit"
				// tag finds empty values and does not auto-login.
				MyPreferences = getSharedPreferences(PREFERENCES_NAME,Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = MyPreferences.edit();
				editor.clear();
				editor.commit();
				et_uername.setText(null);
			}else{//没退出自动登陆
				MyPreferences = getSharedPreferences(PREFERENCES_NAME,Activity.MODE_PRIVATE);
				remmber = getSharedPreferences("remmber", Activity.MODE_PRIVATE);
				boolean remmberFlag = remmber.getBoolean("remmberFlag", false);
				String  username= MyPreferences.getString("username", "");
				String pwd = MyPreferences.getString("password", "");
				// getString defaults to "", so on a first run, or after an exit, both checks fail
				// and nothing is filled in.
				if(username != null && !username.equals("")&&pwd != null && !pwd.equals("")){
					if(remmberFlag){
						et_uername.setText(username);
						// If the box was unchecked, this fires the listener above, which writes
						// the flag as true again.
						cb_jzyhm.setChecked(true);
						et_password.setText(pwd);
						// The login request starts from inside onCreate, before the user touches
						// anything.
						ToLoginServer();
					}else{
						et_uername.setText(null);
						cb_jzyhm.setChecked(false);
					}
					
				}
			}
			
			
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.tv_find_pass:
				startActivity(new Intent(this, FindPassActivity.class));
				break;	
			case R.id.tv_login:
				ToLoginServer();
				break;
			default:
				break;
			}
		}


		private void toStartHome() {
			Intent intent = new Intent(this, OilPressActivity.class);
			startActivity(intent);
			finish();			
		}

		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@Override
			@SuppressLint("ShowToast")
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Success is decided only by an exact match on the reply's message text. Any
					// other text is shown to the user as the error.
					if("登录成功".equals(loginBean.getMsg())){
						ApplicationOfSY.setContext(LoginActivity.this);
						ApplicationOfSY.setClientUser(loginBean);
						saveInfo();
						Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_LONG).show();
						finish();
						toStartHome();
					}else{
						Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_LONG).show();
					}
					break;
				case 2:
					Toast.makeText(LoginActivity.this, "登陆失败，请检查网络",
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			};
		};
			
		/**
		 * 找服务器
		 */
		private void ToLoginServer() {
			// The username is checked before the password, so only the first empty field is
			// reported.
			et_name = et_uername.getText().toString();
			et_pass = et_password.getText().toString();
			if (et_name != null && !et_name.equals("")) {
				if (et_pass != null && !et_pass.equals("")) {
					String deviedid = ToolsUntils.getDeviceID(this);
					// The request carries the device ID, the user's name and password, the
					// platform string "android" and a null final argument.
					String loginstring = ToBeanParameter.getLoginParims(deviedid, et_name, et_pass,"android", null);
					DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this,this, Configs.loginCode, loginstring);
					dealHttpUntils_3.execute("");
				} else {
					Toast.makeText(this, "请输入密码",Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "请输入用户名",Toast.LENGTH_LONG).show();
			}
		}
			
		/*
			 * 登陆成功之后保存
			 */
			public void saveInfo() {
				// MyPreferences is assigned on both branches of initView, so it is set before any
				// login can succeed.
				SharedPreferences.Editor editor = MyPreferences.edit();
				editor.putString("username", et_name);
				editor.putString("password", cb_jzyhm.isChecked() ? et_pass : "");// 只在记住用户名时保存密码，供下次自动登录
				editor.commit();
			}

		@Override
		public void setLoginData(LoginBean loginbean,int code) {
			// A null bean is treated as a network failure (message 2). The code argument is not
			// read here.
			if(loginbean != null){
				loginBean = loginbean;
				handler.sendEmptyMessage(1);
			}else{
				handler.sendEmptyMessage(2);
			}
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Analytics session tracking, paired with the MobclickAgent.onPause call below.
			MobclickAgent.onResume(this);
		}
		
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}


}
