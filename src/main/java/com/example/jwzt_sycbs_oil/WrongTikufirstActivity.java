/*
 * Shows the question banks whose downloads are complete in the local database, and opens the
 * wrong-answer list of the tapped bank. onCreate reads the finished downloads and turns each into
 * a name and field id, and findViews binds that list to the ListView.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.WrongTikuFirstAdapter;
import com.example.bean.QuestionTypeBean;
import com.example.db.DBOperate;
import com.example.download.DownloadFile;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *错题库：已下载题库列表
 *
 */
public class WrongTikufirstActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrongtikufirst);
		mDbOperate=new DBOperate(this);
		// The database is read synchronously on the main thread, once per onCreate.
		listDownloadFile = mDbOperate.getDateFromDownloadInfoComplete();
		bookNameList=getbookName(listDownloadFile);
		
		findViews();
	}
	
	private void findViews() {
		title=(TextView) findViewById(R.id.tv_title);
		title.setText("错题库");
		back=(ImageView) findViewById(R.id.img_back);
		back.setOnClickListener(backOnclickListener);
		mBookNameList=(ListView) findViewById(R.id.lv_bookName);
		mBookNameList.setOnItemClickListener(onItemClickListener);
		// The adapter shares bookNameList, which onCreate builds before findViews runs.
		adapter=new WrongTikuFirstAdapter(this, bookNameList);
		mBookNameList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * 
	 *将下载完成的文件兑换成名字
	 * @return
	 */
	private List<QuestionTypeBean> getbookName(List<DownloadFile> list) {
		List<QuestionTypeBean> listBookname = new ArrayList<QuestionTypeBean>();
		// The loop runs size+1 times but the last pass does nothing, so the result has one entry
		// per file in the same order; 3 files give entries for i = 0, 1 and 2.
		for (int i = 0; i < list.size()+1; i++) {
			if(i<list.size()){
				QuestionTypeBean questionTypeBean=new QuestionTypeBean();
				questionTypeBean.setName(list.get(i).getFileName());
				questionTypeBean.setFielid(list.get(i).getFieldId());
				listBookname.add(questionTypeBean);
			}
		}
		return listBookname;
	}
	
	private ListView.OnItemClickListener onItemClickListener=new ListView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent=new Intent(WrongTikufirstActivity.this,WrongTiKuActivity.class);
			// position indexes bookNameList, the list the adapter was built from, and that entry's
			// field id becomes the tikuId extra.
			intent.putExtra("tikuId", bookNameList.get(position).getFielid());
			startActivity(intent);
			
				
			
			
		}
	};
	
	private View.OnClickListener backOnclickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	
	
	
	private TextView title;
	private ImageView back;
	private ListView mBookNameList;
	private WrongTikuFirstAdapter adapter;
	private List<QuestionTypeBean> bookNameList;
	private DBOperate mDbOperate ;
	// 得到数据库已下载完成的数据
	private List<DownloadFile> listDownloadFile ;
	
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
