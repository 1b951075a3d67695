package com.example.interfaces;

/**
 * Callback reporting the result string of a collect request and its code.
 */
public interface CollectInterface {

	/**
	 * 收藏
	 * @param string
	 * @param code
	 */
	void setCollect(String string, int code);

}
