/*
 * Fills a ViewPager with tappable images from a MainJsonBean list and lets it swipe as if it never
 * ends. getCount reports 10000 pages, and instantiateItem maps each page position to list index
 * position % size. setList replaces the list and size, and getItemPosition then makes the pager
 * rebuild pages already shown. A tap opens BookDetailsActivity with that item's path.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.bean.MainJsonBean;
import com.example.jwzt_sycbs_oil.BookDetailsActivity;
import com.example.utils.ImageLoader_2;

import java.util.List;

public class TitleImageAdapter extends PagerAdapter
{
	private List<MainJsonBean> titltList;
	private ImageLoader_2 loader;
	private Context context;
	private MainJsonBean bean;
	private int size;
	
	public TitleImageAdapter(List<MainJsonBean> titltList,Context context)
	{
		super();
		this.titltList=titltList;
		this.context=context;
		loader=new ImageLoader_2(context);
		size=titltList.size();
	}
	
	public void setList(List<MainJsonBean> titltList)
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
			// Example: with 3 items, page 7 shows item 7 % 3 = 1; with size 0 nothing is added and
			// null is returned.
			bean=titltList.get(position % size);
			loader.DisplayImage(bean.getNewsPic().trim().replaceAll("8080", "80"),iv);
			container.addView(iv);
			iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent intent=new Intent(context,BookDetailsActivity.class);
					// The list is read again at tap time, so after setList the current list and
					// size decide which item opens.
					intent.putExtra("path", titltList.get(position % size).getPath());
					context.startActivity(intent);
				}
			});
		}
		return iv;
	}
}
