/*
 * Shows the open-course web page in a WebView filling the fragment; each onCreateView inflates the
 * layout, configures the view and loads the fixed address from Configs.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

/**
 * 公开课页面：加载公开课网页
 */
@SuppressLint("ValidFragment")
public class GongKaiKeFragment extends Fragment {
	private View view;
	private WebView wb_content;

	public GongKaiKeFragment(Context context) {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gongkaike, container, false);
		wb_content = (WebView) view.findViewById(R.id.wb_content);
		// Single-column layout, wide viewport and overview mode make the page render at its own
		// width and then scale down to fit the screen; JavaScript is enabled so scripted pages
		// run.
		wb_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wb_content.getSettings().setJavaScriptEnabled(true);
		wb_content.getSettings().setDefaultTextEncodingName("utf-8");
		wb_content.getSettings().setUseWideViewPort(true);
		wb_content.getSettings().setLoadWithOverviewMode(true);
		wb_content.getSettings().setSupportZoom(true);
		// false lets images in the page load from the network.
		wb_content.getSettings().setBlockNetworkImage(false);
		// 页面内的跳转留在本页面打开
		wb_content.setWebViewClient(new WebViewClient());
		wb_content.loadUrl(Configs.GongKaiKeUrl);
		return view;
	}

}
