package com.example.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框 (activity_register / activity_find_passs 中的 et_phone_number)。
 * 调用方只读取 getText()，所以它就是一个普通的 EditText。
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
