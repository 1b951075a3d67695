/*
 * Builds the sliding side menu: the user's name, the app version, the size of two cache folders on
 * external storage, and the book list. The host passes in the SlidingMenu, a RadioGroup and the
 * books through the constructor. Choosing a book writes its id, field id and name into static
 * fields of Configs, sets Configs.tag from the permission map, and broadcasts action
 * "refreshFragment" with the book name. The other rows log out, clear the cache, switch to the
 * first tab, or open a page in LoadWebViewActivity. Every click first toggles the menu.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.BookListAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.LoginBean;
import com.example.bean.MainJsonBean;
import com.example.jwzt_sycbs_oil.LoadWebViewActivity;
import com.example.jwzt_sycbs_oil.LoginActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.sligingmenu.SlidingMenu;
import com.example.utils.BitmapUtils;
import com.example.utils.ClearDatabase;
import com.example.utils.Configs;
import com.example.utils.GetFileSizeUtil;
import com.example.utils.ScrollListView;
import com.example.weight.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class LeftFragment extends Fragment implements View.OnClickListener {
	private View view;
	private Context mContext;
	private TextView tv_name;// 用户名称
	private LinearLayout ll_exitLogin;// 退出登录
	private ListView lv_book;
	private List<MainJsonBean> mBooklist;
	private BookListAdapter adapter;
	private Intent intentbrodcast;// 刷新广播
	private LinearLayout ll_leftbg;
	private RadioGroup group;
	private RelativeLayout rl_clearcarch;
	private RelativeLayout rl_jihuo;
	private CircleImageView cirIv;
	private TextView tv_update;
	private SlidingMenu slidingMenu;
	private TextView tv_carchsize;// 缓存大小
	private LoginBean loginBean;
	private LinearLayout ll_question;// 常见问题
	private LinearLayout ll_aboutour;//关于我们
	private String version;
	/**
	 * The user is read once, here, so tv_name shows whoever was logged in when the fragment was
	 * built.
	 */
	public LeftFragment(Context context, SlidingMenu menu, RadioGroup group,
			List<MainJsonBean> mList) {
		this.slidingMenu = menu;
		this.group = group;
		this.mContext = context;
		this.mBooklist = mList;
		loginBean=ApplicationOfSY.getClientUser();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_left, container, false);
		findViews();
		intentbrodcast = new Intent();
		intentbrodcast.setAction("refreshFragment");
		return view;
	}

	@SuppressLint("NewApi")
	private void findViews() {
		cirIv = (CircleImageView) view.findViewById(R.id.cirIv);
		// Alpha 00 makes the border fully transparent.
		cirIv.setBorderColor(Color.parseColor("#00ffffff"));
		cirIv.setOnClickListener(this);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setText(loginBean.getUsername());
		tv_update = (TextView) view.findViewById(R.id.tv_update);
		version = Configs.getAppVersionName(mContext);
		tv_update.setText(version + "V");
		tv_carchsize = (TextView) view.findViewById(R.id.tv_carchsize);
		lv_book = (ListView) view.findViewById(R.id.lv_book);
		ll_leftbg = (LinearLayout) view.findViewById(R.id.ll_leftbg);
		ll_leftbg.setBackground(BitmapUtils.readBitMap2Drawable(mContext,
				R.drawable.leftbg));
		// Sums the sizes of the json and images folders, with a missing folder counting as 0; the
		// formatted text ".00B" is shown as "0B".
		try {
			File filejson = new File(Environment.getExternalStorageDirectory()
					+ "/SYCBS/json");
			File fileimages = new File(Environment.getExternalStorageDirectory()
					+ "/SYCBS/images");
			long jsonsize = 0;
			long imagesize = 0;
			if (filejson.exists()) {
				jsonsize = GetFileSizeUtil.getFileSize(filejson);
			}
			if (fileimages.exists()) {
				imagesize = GetFileSizeUtil.getFileSize(fileimages);
			}
			String size = GetFileSizeUtil.FormetFileSize(jsonsize + imagesize);
			if (size.equals(".00B")) {
				tv_carchsize.setText("0B");
			} else {
				tv_carchsize.setText(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ll_exitLogin = (LinearLayout) view.findViewById(R.id.ll_exitLogin);
		rl_clearcarch = (RelativeLayout) view.findViewById(R.id.rl_clearcarch);
		rl_jihuo = (RelativeLayout) view.findViewById(R.id.rl_jihuo);
		ll_question = (LinearLayout) view.findViewById(R.id.ll_question);
		ll_aboutour=(LinearLayout) view.findViewById(R.id.ll_aboutour);
		ll_exitLogin.setOnClickListener(this);
		rl_clearcarch.setOnClickListener(this);
		rl_jihuo.setOnClickListener(this);
		ll_question.setOnClickListener(this);
		ll_aboutour.setOnClickListener(this);
		// The message is handled only after onCreateView returns, by which time intentbrodcast
		// exists; the handler's broadcast needs that field set.
		mHandler.sendEmptyMessage(0);
		lv_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				slidingMenu.toggle();
				Map<String, Boolean> map = ApplicationOfSY
						.getIsBookpermissionMap();
				Configs.BookId = mBooklist.get(position).getSubjectId();
				Configs.fielId = mBooklist.get(position).getFieldId();
				Configs.BookName = mBooklist.get(position).getName();
				// The Boolean is unboxed, so the permission map must hold an entry for every book
				// id; true sets tag "chushihua" and false sets "type".
				if (map.get(Configs.BookId)) {
					Configs.tag = "chushihua";
				} else {
					Configs.tag = "type";
				}
				// The adapter is told which row is selected, then redrawn so the highlight moves.
				adapter.setSelection(position);
				adapter.notifyDataSetChanged();
				intentbrodcast.putExtra("bookname", mBooklist.get(position)
						.getName());
				mContext.sendBroadcast(intentbrodcast);
			}
		});
	}

	/**
	 * Only a non-empty list gets an adapter; the list is then resized through ScrollListView and
	 * scrolled to the first row.
	 */
	private void initViewBook(List<MainJsonBean> mBooklist2) {
		if (Configs.isList(mBooklist2)) {
			adapter = new BookListAdapter(mContext, mBooklist2);
			lv_book.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			ScrollListView.setListViewHeightBasedOnChildren(lv_book);
			lv_book.setSelection(0);
		}
	}

	@Override
	public void onClick(View v) {
		slidingMenu.toggle();
		switch (v.getId()) {
		case R.id.ll_exitLogin:// 退出登录
			// Clears the saved login, opens LoginActivity with tag "exit" and finishes the host
			// activity, so Back does not return to it.
			cleanSharedPreference(mContext);
			Intent intent = new Intent(getActivity(),
					LoginActivity.class);
			intent.putExtra("tag", "exit");
			startActivity(intent);
			getActivity().finish();
			break;
		case R.id.rl_clearcarch:
			clearCarch();
			break;

		case R.id.rl_jihuo:
			// Together with the toggle at the top of onClick, this toggles twice, so the menu ends
			// in the state it had before the click. The broadcast carries the last book name put
			// on the intent, and the first RadioGroup child is then clicked.
			slidingMenu.toggle();
			Configs.tag = "jihuo";
			mContext.sendBroadcast(intentbrodcast);
			group.getChildAt(0).performClick();
			break;
		case R.id.ll_question:// 常见问题
			Intent intent1 = new Intent(mContext, LoadWebViewActivity.class);
			intent1.putExtra("webViewUrl","http://docs.example/zxh/570.htm");
			intent1.putExtra("tag", "常见问题");
			mContext.startActivity(intent1);
			break;
		case R.id.ll_aboutour:// 关于我们
			Intent intent2 = new Intent(mContext, LoadWebViewActivity.class);
			intent2.putExtra("webViewUrl","http://docs.example/zxh/571.htm");
			intent2.putExtra("tag", "关于我们");
			mContext.startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * Deletes each folder that exists, then measures again, so the label shows whatever is left
	 * rather than a fixed zero.
	 */
	private void clearCarch() {
		File filejson = new File(Environment.getExternalStorageDirectory()
				+ "/SYCBS/json");
		File fileimages = new File(Environment.getExternalStorageDirectory()
				+ "/SYCBS/images");
		if (filejson.exists()) {
			ClearDatabase.delete(filejson);
		}
		if (fileimages.exists()) {
			ClearDatabase.delete(fileimages);
		}

		Toast.makeText(mContext, "缓存已清除", Toast.LENGTH_SHORT).show();
		long jsonsize = 0;
		long imagesize = 0;
		try {
			File filejson1 = new File(Environment.getExternalStorageDirectory()
					+ "/SYCBS/json");
			File fileimages1 = new File(
					Environment.getExternalStorageDirectory() + "/SYCBS/images");
			if (filejson1.exists()) {
				jsonsize = GetFileSizeUtil.getFileSize(filejson1);
			}
			if (fileimages1.exists()) {
				imagesize = GetFileSizeUtil.getFileSize(fileimages1);
			}
			String size = GetFileSizeUtil.FormetFileSize(jsonsize + imagesize);
			if (size.equals(".00B")) {
				tv_carchsize.setText("0B");
			} else {
				tv_carchsize.setText(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 清空用户信息
	 */
	private static void cleanSharedPreference(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The keys are overwritten with empty strings rather than removed; commit writes them
		// synchronously before the client user is dropped.
		editor.putString("name", "");
		editor.putString("pass", "");
		editor.commit();
		ApplicationOfSY.quitClientUser();
	}
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Announces the first book as the current one and fills the list; a null or empty
				// list sends nothing and leaves the list empty.
				if (Configs.isList(mBooklist)) {
					intentbrodcast.putExtra("bookname", mBooklist.get(0).getName());
					mContext.sendBroadcast(intentbrodcast);
					initViewBook(mBooklist);
				}
				break;
			}
		};
	};
}
