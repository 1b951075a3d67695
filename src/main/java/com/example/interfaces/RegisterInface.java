/*
 * Receives the registration result bean together with the code of its request.
 */
package com.example.interfaces;

import com.example.bean.RegisterBean;

public interface RegisterInface {//用户注册

	void setRegisterInface(RegisterBean registerBean,int code);
	
}
