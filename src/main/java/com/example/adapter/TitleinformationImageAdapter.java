/*
 * Fills a ViewPager with tappable news title images from a NewsInformationBean list and repeats
 * them so swiping seems endless. getCount reports 10000 pages, and each page shows item position %
 * size. setList swaps the list and size, and getItemPosition returning POSITION_NONE makes
 * existing pages rebuild. A tap opens LoadWebViewActivity, passing the item's path as webViewUrl.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.bean.NewsInformationBean;
import com.example.jwzt_sycbs_oil.LoadWebViewActivity;
import com.example.utils.ImageLoader_2;

import java.util.List;

public class TitleinformationImageAdapter extends PagerAdapter
{
	private List<NewsInformationBean> titltList;
	private ImageLoader_2 loader;
	private Context context;
	private NewsInformationBean bean;
	private int size;
	
	public TitleinformationImageAdapter(List<NewsInformationBean> titltList,Context context)
	{
		super();
		this.titltList=titltList;
		this.context=context;
		loader=new ImageLoader_2(context);
		// Calls size() directly, so the constructor needs a non-null list; setList, by contrast,
		// ignores null.
		size=titltList.size();
	}
	
	public void setList(List<NewsInformationBean> titltList)
	{
		if(titltList!=null)
		{
			this.titltList=titltList;
			size=titltList.size();
			notifyDataSetChanged();
		}
	}
	
	
	@Override
	public int getCount()
	{
		return 10000;// 返回最大值，页面滑动看不到切换的边缘
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object)
	{
		// setList 之后让已建好的页面重新生成
		return POSITION_NONE;
	}
	
	@Override
    public void destroyItem(ViewGroup view, int position , Object arg2)
    {
		view.removeView((View) arg2);
    }


	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		ImageView iv=null;
		if(size>0)
		{
			iv=new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// Example: with 5 items, page 12 shows item 12 % 5 = 2.
			bean=titltList.get(position % size);
			// Every occurrence of the substring 8080 in the trimmed image address is replaced by
			// 80 before loading.
			loader.DisplayImage(bean.getNewsTitleImg().trim().replaceAll("8080", "80"),iv);
			container.addView(iv);
			iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent intent=new Intent(context,LoadWebViewActivity.class);
					intent.putExtra("webViewUrl", titltList.get(position % size).getPath());
					context.startActivity(intent);
				}
			});
		}
		return iv;
	}
}
