/*
 * Shows a titled screen hosting ProgramFragment and passes it the "path" extra as an argument.
 * Each public method records the book's permission in the application-wide map, sets the static
 * Configs.tag, broadcasts "refreshFragment" with the book name and finishes. Both methods read
 * Configs.BookId and Configs.BookName, so those must be set first.
 */
package com.example.jwzt_sycbs_oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.fragment.ProgramFragment;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 专题分类下的题库列表。选中题库后回到首页：可用的题库直接显示章节练习，需要激活的弹出激活码输入框。
 */
public class ProgramChildActivity extends FragmentActivity {

	private TextView tv_title;
	private ImageView img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programchild);
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_title.setText(getIntent().getStringExtra("titleName"));
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ProgramFragment programFragment = new ProgramFragment(this);
		Bundle bundle = new Bundle();
		bundle.putString("path", getIntent().getStringExtra("path"));
		// Set before the transaction commits, so the fragment can read "path" from getArguments
		// once it is created.
		programFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_program, programFragment).commit();
	}

	/**
	 * 免费或已激活的题库：首页切换到该题库的章节练习
	 */
	public void setShowCharpter() {
		Map<String, Boolean> map = ApplicationOfSY.getIsBookpermissionMap();
		map.put(Configs.BookId, true);
		Configs.tag = "chushihua";
		sendRefresh();
	}

	/**
	 * 需要激活的题库：首页切换到该题库并弹出激活码输入框
	 */
	public void setisJiHuo() {
		Map<String, Boolean> map = ApplicationOfSY.getIsBookpermissionMap();
		// false is added only when the book is absent, so a book already marked true stays
		// available.
		if (!map.containsKey(Configs.BookId)) {
			map.put(Configs.BookId, false);
		}
		Configs.tag = "jihuo";
		sendRefresh();
	}

	// 与侧滑菜单选择题库相同的刷新广播，然后回到首页
	private void sendRefresh() {
		Intent intent = new Intent();
		intent.setAction("refreshFragment");
		intent.putExtra("bookname", Configs.BookName);
		sendBroadcast(intent);
		// sendBroadcast is asynchronous, so the receiver may run after this activity has finished.
		finish();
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
