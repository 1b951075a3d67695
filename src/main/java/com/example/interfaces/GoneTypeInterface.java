/*
 * Single no-argument callback that is fired after a network or server failure.
 */
package com.example.interfaces;

public interface GoneTypeInterface {

	/**
	 * 网络或服务器异常跳转
	 */
	void setGone();
	
}
