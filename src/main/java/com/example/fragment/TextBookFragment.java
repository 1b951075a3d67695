/*
 * Builds a textbook home page: a list of newest recommendations under a header that holds an
 * auto-rotating focus-image pager and three best-recommendation tiles. onCreateView requests the
 * focus images, and setFocusData keeps a result accepted by Configs.isList and sends message 1.
 * Handling message 1 builds the header and starts the two recommendation requests, whose callbacks
 * send messages 2 and 3 to fill the tiles and the list. A Timer task sends message 0 every
 * INTERNAL milliseconds to advance the pager, and onPageSelected moves the highlighted dot and the
 * caption. Callbacks and the timer thread only store data and queue messages; all view changes
 * happen in mHandler.
 */
package com.example.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.TextBookAdapter;
import com.example.adapter.TitleImageAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.MainJsonBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.FocusDataInterface;
import com.example.interfaces.ZBTJDataInterface;
import com.example.interfaces.ZXTJDataInterface;
import com.example.jwzt_sycbs_oil.BookDetailsActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.utils.ImageLoader_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextBookFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener, FocusDataInterface {
	private ListView lv_newstuijian;
	/**
	 * Starts as the constructor's context and is replaced by the activity in onAttach; laod keeps
	 * the context it was built with.
	 */
	private Context mContext;  
	private ViewPager pager;   
	private LinearLayout pointLayout;  
	private TextView title;
	private List<MainJsonBean> titlejsonlist;  
	private ImageView iv_tuijian1,iv_tuijian2,iv_tuijian3,last;
	private TextView tv_tuijian1,tv_tuijian2,tv_tuijian3;
	private RelativeLayout rl_viewpageheight;
	private ImageLoader_2 laod;
	private LinearLayout zbtj1,zbtj2,zbtj3;
	private TitleImageAdapter titleAdapter;  
	/**
	 * picSize is the number of focus items, and picIndex is the pager page that was last selected
	 * or advanced to.
	 */
	private int picSize,picIndex;  
	private Timer timer;  
	private TimerTask task;  
	private View header,view;
	/**
	 * Milliseconds between automatic pager advances.
	 */
	private static final int INTERNAL = 5000;
	/**
	 * True once the current pager has its adapter; initTitleView then only swaps the list into
	 * that adapter.
	 */
	private boolean titled=false;
	
	private List<MainJsonBean> zbtjJsonList;
	private List<MainJsonBean> zxtjJsonList;

	/**
	 * The system recreates the fragment through this constructor (rotation, process restore);
	 * onAttach then gives it its activity as the context.
	 */
	public TextBookFragment() {
		this(ApplicationOfSY.getInstance());
	}

	public TextBookFragment(Context mContext) {
		super();
		this.mContext = mContext;
		titlejsonlist=new ArrayList<MainJsonBean>();
		zbtjJsonList=new ArrayList<MainJsonBean>();
		zxtjJsonList=new ArrayList<MainJsonBean>();
		laod=new ImageLoader_2(mContext);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_textbook, container, false);        
        findViews();
        // Only the focus images are requested here; the two recommendation requests wait until
        // addTitleImage has built the header that shows them.
        getFocusImgData();
        return view;
    }
	
	private void getFocusImgData()
	{
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, this,Configs.FocusImgCode);//查询焦点图
		dealHttpUntils_3.execute("");		
	}
	
	private void getZBTJData(){
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, new ZBTJDataInterface() {
			
			@Override
			public void setZBTJData(List<MainJsonBean> zbtjList,int code) {
				// Only a matching code and a list accepted by Configs.isList replace the data; the
				// view work is left to mHandler as message 2, and the newest-list callback below
				// does the same with message 3.
				if(code==Configs.ZBTJCode&&Configs.isList(zbtjList))
				{
					TextBookFragment.this.zbtjJsonList=zbtjList;
					TextBookFragment.this.mHandler.sendEmptyMessage(2);
				}
			}
		},Configs.ZBTJCode);//最佳推荐教材
		dealHttpUntils_3.execute("");
	}
	
	private void getZXTJData(){
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, new ZXTJDataInterface() {
			
			@Override
			public void setZXTJData(List<MainJsonBean> zbtjList, int code) {
				if(code==Configs.ZXTJCode&&Configs.isList(zbtjList))
				{
					TextBookFragment.this.zxtjJsonList=zbtjList;
					TextBookFragment.this.mHandler.sendEmptyMessage(3);
				}
			}
		},Configs.ZXTJCode);//最新推荐教材
		dealHttpUntils_3.execute("");
	}

	
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The slideshow timer belongs to this view's pager; a new view builds a new pager, which
		// needs its own adapter.
		if(timer!=null){
			timer.cancel();
		}
		titled=false;
	}
	
	private void findViews() {
		lv_newstuijian=(ListView) view.findViewById(R.id.lv_newstuijian);
		
		lv_newstuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(mContext,BookDetailsActivity.class);
				// Because initZXTJView builds the adapter from zxtjJsonList itself, position-1
				// indexes the same entry that the tapped row shows.
				intent.putExtra("path",zxtjJsonList.get(position-1).getPath());//header头布局占一个顺位
				startActivity(intent);
			}
		});
		
	}
	
	private void findViews1() {
		iv_tuijian1=(ImageView) header.findViewById(R.id.iv_tuijian1);
		iv_tuijian2=(ImageView) header.findViewById(R.id.iv_tuijian2);
		iv_tuijian3=(ImageView) header.findViewById(R.id.iv_tuijian3);
		tv_tuijian1=(TextView) header.findViewById(R.id.tv_tuijian1);
		tv_tuijian2=(TextView) header.findViewById(R.id.tv_tuijian2);
		tv_tuijian3=(TextView) header.findViewById(R.id.tv_tuijian3);
		zbtj1 = (LinearLayout) header.findViewById(R.id.ll_zbtj1);
		zbtj2 = (LinearLayout) header.findViewById(R.id.ll_zbtj2);
		zbtj3 = (LinearLayout) header.findViewById(R.id.ll_zbtj3);
		zbtj1.setOnClickListener(this);
		zbtj2.setOnClickListener(this);
		zbtj3.setOnClickListener(this);
	}	
	
	
	private void initZBTJView()
	{
		// With fewer than three entries the tiles stay as inflated, and onClick also ignores taps
		// on them.
		if(zbtjJsonList.size()>=3)
		{
			laod.DisplayImage(zbtjJsonList.get(0).getNewsPic(), iv_tuijian1);
			laod.DisplayImage(zbtjJsonList.get(1).getNewsPic(), iv_tuijian2);
			laod.DisplayImage(zbtjJsonList.get(2).getNewsPic(), iv_tuijian3);
			tv_tuijian1.setText(zbtjJsonList.get(0).getName());
			tv_tuijian2.setText(zbtjJsonList.get(1).getName());
			tv_tuijian3.setText(zbtjJsonList.get(2).getName());
		}
	}
	private void initZXTJView()
	{
		// A new adapter is created for each reply, and it reads the current zxtjJsonList.
		TextBookAdapter adapter = new TextBookAdapter(mContext,zxtjJsonList);
		lv_newstuijian.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	 /**
     * 添加头部图片
     */  
    private void addTitleImage(){
    	
    	// Inflated with no parent, so AbsListView layout params are set on the header further down
    	// before it joins the list.
    	header=LayoutInflater.from(mContext).inflate(R.layout.addtitleimage, null);
    	rl_viewpageheight=(RelativeLayout) header.findViewById(R.id.rl_viewpageheight);
        pager=(ViewPager) header.findViewById(R.id.pager);  
        pager.setOnPageChangeListener(this);  
        pointLayout=(LinearLayout) header.findViewById(R.id.points);  
        title=(TextView) header.findViewById(R.id.title); 
        
        findViews1();
        // Both requests start before the header is in the list, but their results come back as
        // later handler messages, so addHeaderView has already run before the list gets its
        // adapter.
        getZBTJData();
        getZXTJData();
        
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenHeight = metric.heightPixels;
        // The pager area is a quarter of the screen height; on a 1920-pixel-tall display it is 480
        // pixels.
        LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,screenHeight/4);
        rl_viewpageheight.setLayoutParams(mParams);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(param);
        initTitleView(); 
        // The header is no list item, so it takes no item clicks.
        lv_newstuijian.addHeaderView(header, null, false);  
        // Asks the pager's parents not to intercept touch events, so horizontal swipes reach the
        // pager inside the scrolling list.
        pager.requestDisallowInterceptTouchEvent(true);  
    }
    
	  
    
    /** 
     * 更新头部数据及开启定时器
     */  
    private void initTitleView(){
    	if(titlejsonlist!=null){
	    	// With the same pager, a later call reuses its adapter and swaps in the new list;
	    	// otherwise a new adapter is attached and titled is set.
	    	if(titled){  
	            titleAdapter.setList(titlejsonlist);  
	            titleAdapter.notifyDataSetChanged();  
	        }else{  
	            titleAdapter=new TitleImageAdapter(titlejsonlist, mContext);  
	            pager.setAdapter(titleAdapter);  
	            titled=true;  
	        } 
	    	// picIndex restarts at 0, so the first timer tick moves the pager to page 1.
	    	picSize=titlejsonlist.size();  
	        picIndex=0;  
	        handlePoints();/*处理头部轮换点签*/  
	        // 关闭可能开启的定时器  
	        if(timer!=null&&task!=null){  
	            // Cancelling the earlier timer first leaves a single source of ticks; two live
	            // timers would each advance the pager.
	            timer.cancel();  
	            task.cancel();  
	        }  
	        // 开启图片轮换定时器
	        timer=new Timer();  
	        task=new MTask();
	        // The first tick comes after one second and then one every INTERNAL milliseconds, each
	        // run on the timer's own thread.
	        timer.schedule(task,1000,INTERNAL);
    	}
    }
    
    private void handlePoints(){
    	// Rebuilds one dot per item and clears dots left from an earlier call. All dots start
    	// light, the first is darkened, and last tracks the dark one.
    	if(titlejsonlist!=null&&titlejsonlist.size()>0){
	    	title.setText(titlejsonlist.get(0).getName().trim());
	    	if(pointLayout.getChildCount()>0){  
	            pointLayout.removeAllViews();  
	        }  
	        LinearLayout.LayoutParams pa;  
	        ImageView p;  
	        for(int i=0;i<titlejsonlist.size();i++){  
	            p=new ImageView(mContext);  
	            pa=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
	            pa.setMargins(10, 0, 10, 3);/*(int left, int top, int right, int bottom)*/  
	            p.setLayoutParams(pa);  
	            p.setImageResource(R.drawable.point_light); 
	            pointLayout.addView(p,i);
	        } 
	        last=(ImageView) pointLayout.getChildAt(0);
	        last.setImageResource(R.drawable.point);
	        
    	}
    }
    
    
    private class MTask extends TimerTask{  
        @Override  
        public void run(){  
            // The timer thread never touches views; it only queues message 0, so the pager moves
            // on the handler's thread.
            Message m=mHandler.obtainMessage(0);  
            mHandler.sendMessage(m);  
        }  
    }  
      
    @Override  
    public void onPageScrollStateChanged(int arg0) {
    }  
  
    @Override  
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

	@Override
	public void onPageSelected(int arg0) {
		// Lightens the previous dot and darkens the one for this page. The modulo folds a page
		// index onto an item, so with 3 items page 4 selects item 1. Storing the page in picIndex
		// lets timer ticks continue from wherever a swipe left the pager.
		if(titlejsonlist!=null&&titlejsonlist.size()>0){
			last.setImageResource(R.drawable.point_light); 
			((ImageView)pointLayout.getChildAt(arg0 % picSize)).setImageResource(R.drawable.point);
			title.setText(titlejsonlist.get(arg0 % picSize).getName().trim());
			last=(ImageView) pointLayout.getChildAt(arg0 % picSize);
			picIndex=arg0;
		}
	}
  
    private Handler mHandler=new Handler(){  
        @Override  
        public void handleMessage(Message msg){  
            switch(msg.what){ 
            case 0:  
                // Increments the index and then advances to it; onPageSelected resets picIndex to
                // the shown page.
                pager.setCurrentItem(++picIndex, true);
                break;  
            case 1:  
                // A reply that comes after the view is gone (the user left) builds no header.
                if(getView()!=null){
                    addTitleImage();/*添加头部焦点图*/  
                }
                break;  
            case 2:	
            	initZBTJView();/*初始化最佳推荐*/
            	break;
            case 3:	
            	initZXTJView();/*初始化最新推荐*/
            	break;
            }  
            super.handleMessage(msg);  
        }  
          
    };
    
	@Override
	public void setFocusData(List<MainJsonBean> focuslist,int code) {
		// A mismatched code or a list that Configs.isList rejects leaves the old list in place and
		// builds no header.
		if(code==Configs.FocusImgCode&&Configs.isList(focuslist))
		{
			titlejsonlist=focuslist;
			mHandler.sendEmptyMessage(1);
		}
	}


	/**
	 * Each tile opens the detail page for the matching best-recommendation entry; like
	 * initZBTJView, the tiles do nothing until three entries have arrived.
	 */
	@Override
	public void onClick(View v) {
		if(zbtjJsonList.size()<3){
			return;
		}
		Intent intent = new Intent(mContext,BookDetailsActivity.class);
		switch (v.getId()) {
		case R.id.ll_zbtj1:
			intent.putExtra("path", zbtjJsonList.get(0).getPath());
			startActivity(intent);
			break;
		case R.id.ll_zbtj2:
			intent.putExtra("path", zbtjJsonList.get(1).getPath());
			startActivity(intent);
			break;
		case R.id.ll_zbtj3:
			intent.putExtra("path", zbtjJsonList.get(2).getPath());
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
