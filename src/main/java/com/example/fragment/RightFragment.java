package com.example.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.example.sligingmenu.SlidingMenu;

public class RightFragment extends Fragment{

	private Context mContext;
	/**
	 * The menu argument is accepted but not kept.
	 */
	public RightFragment(Context context,SlidingMenu mMenu) {
		super();
		this.mContext=context;
	}

	/**
	 * Used when the system re-creates the fragment; nothing here reads the context.
	 */
	public RightFragment() {
		super();
	}
	
}
