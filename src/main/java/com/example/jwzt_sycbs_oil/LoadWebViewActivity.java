/*
 * Shows a title and a web page, both taken from the starting Intent, with a back button that
 * closes the screen; onResume and onPause report the screen to Umeng analytics.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 加载网页：常见问题、关于我们和资讯详情，地址由"webViewUrl"传入，标题由"tag"传入。
 */
public class LoadWebViewActivity extends Activity {

	private TextView tv_title;
	private ImageView img_back;
	private WebView wb_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loadwebview);
		findViews();
	}

	private void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		wb_content = (WebView) findViewById(R.id.wb_content);
		// A missing "tag" extra gives null, which TextView shows as empty text.
		tv_title.setText(getIntent().getStringExtra("tag"));
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These settings fit the page to the screen width and allow zoom; JavaScript is enabled
		// for scripted pages.
		wb_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wb_content.getSettings().setJavaScriptEnabled(true);
		wb_content.getSettings().setDefaultTextEncodingName("utf-8");
		wb_content.getSettings().setUseWideViewPort(true);
		wb_content.getSettings().setLoadWithOverviewMode(true);
		wb_content.getSettings().setSupportZoom(true);
		wb_content.getSettings().setBlockNetworkImage(false);
		// 页面内的跳转留在本页面打开
		wb_content.setWebViewClient(new WebViewClient());
		// Loaded in onCreate, so a recreated activity loads the address again from the same
		// Intent.
		wb_content.loadUrl(getIntent().getStringExtra("webViewUrl"));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below, so this screen's analytics session opens and closes.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
