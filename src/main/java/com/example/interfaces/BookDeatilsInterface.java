package com.example.interfaces;

import com.example.bean.BookDeatilsBean;

/**
 * Callback that delivers parsed book details; code identifies which request answered.
 */
public interface BookDeatilsInterface {
	/**
	 * 获取图书馆详细信息
	 * @param bookDeatilsBean
	 * @param code
	 */
	void setbookDetarils(BookDeatilsBean bookDeatilsBean, int code);

}
