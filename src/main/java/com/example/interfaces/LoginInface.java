/*
 * Receives the login result bean together with the request code it answers.
 */
package com.example.interfaces;

import com.example.bean.LoginBean;

public interface LoginInface {//用户登陆

	void setLoginData(LoginBean loginBean,int code);
	
}
