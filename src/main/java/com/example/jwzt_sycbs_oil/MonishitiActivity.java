/*
 * Hosts MoniShitiFragment as the whole window content, with no layout of its own, and reports
 * resume and pause to Umeng analytics.
 */
package com.example.jwzt_sycbs_oil;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.fragment.MoniShitiFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 模拟试题页面：单独打开的MoniShitiFragment。
 */
public class MonishitiActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// android.R.id.content is the window's root container, so the fragment fills the screen
		// without a setContentView call.
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new MoniShitiFragment(this)).commit();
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

}
