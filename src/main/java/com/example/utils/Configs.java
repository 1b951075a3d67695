/*
 * Holds process-wide static state: server path fragments with their integer request codes, a cache
 * location on external storage, blank checks for strings and lists, version lookup, mm:ss timer
 * formatting, and two builders that turn the shared answer list from ApplicationOfSY into Base64
 * submission strings. Every field is public, static and mutable, so a value written by one caller
 * is seen by all others until the process ends. Both builders also replace the submitted list
 * stored in ApplicationOfSY.
 */
package com.example.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.bean.LoginBean;
import com.example.bean.LoginUserIdName;
import com.example.bean.MoniQuestionBean;
import com.example.bean.UserQuestionHistory;
import com.example.jiami.AESHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Configs {
	public static String UrlHead;// 图片url头
	public static String UrlTikuHead;// 题库url头
	public static int position = 0;

	/**
	 * @description 判断一个字符串是否真实可用
	 * @param str
	 *            带验证的
	 * @return true可用false不可用
	 */
	public static boolean isString(String str) {
		// Whitespace is ignored: null, "" and "   " all give false, while " a " gives true.
		if (str != null && str.trim() != null && str.trim().length() > 0) {
			return true;
		}
		return false;
	}
	/**
	 * @description 判断一个List是否可用
	 * @return true可用false不可用
	 */
	public static boolean isList(List<?> list){
		// Null and empty lists both give false, so after a true result element 0 exists.
		if(list != null && list.size() > 0){
			return true;
		}
		return false;
	}
	/**
	 * These two and GongKaiKeUrl are complete URLs, and httpUrl is only a scheme; every other URL
	 * field up to JianDingDianUrl starts with "/" and carries no host.
	 */
	public static String VERSION = "http://learning.example/bbgx/index.jhtml"; // 版本更新的接口地址
	public static String DomainNameUrl = "http://learning.example/ymjk/index.jhtml";                      // 获取域名的接口地址
	public static String httpUrl = "http://";                                                           //域名的域名的前缀
	/**
	 * Paths ending in "=" or "/" end ready for a value such as a token or an id to be appended;
	 * paths containing %s are String.format templates.
	 */
	public static String CheckCodeUrl = "/app_get_code.jspx?ssoToken=";                                //获取验证码的接口地址
	public static String registerUrl = "/app_register.jspx?ssoToken=";                                 //注册检测验证码接口地址
	public static String loginUrl = "/app_login.jspx?ssoToken=";                                       //登陆接口地址
	public static String FocusImgUrl = "/banner/index.jhtml";                                             //获取首页焦点图片数据接口
	public static String SecurityCodeUrl = "/getactivationbook.jspx?id=%s";
	public static String ZBTJUrl = "/zbtj/index.jhtml";                                                  //中标推荐
	public static String ZXTJUrl = "/zxtj/index.jhtml";
	public static String ProgramUrl = "/pxl/index.jhtml";
	/**
	 * Takes three %s arguments in the order cardId, userId, userName.
	 */
	public static  String yangzhengmaUrl = "/activationCard.jspx?cardId=%s&userId=%s&userName=%s";       //验证码激活图书的路由
	public static  String cainixihuanUrl = "/cnxh/index.jhtml";
	public static String zhangjielianxiUrl = "/Portal/practice-lists?fieldId=%s";      //本书章节练习
	public static String timuUrl = "/Portal/practice-test/";              //题目请求地址
	public static String informationFocusUrl = "/zxh/index.jhtml";
	public static String informationUrl = "/zxb/index.jhtml";
	public static String monishitiUrl = "/Portal/exam-lists";
	public static String monishitiradomUrl = "/Portal/exam-random";//随机模拟试题
	public static String wrongTikuUrl = "/Portal/practice-wrongList/";              //我的题库错题
	public static String wrongKaodianUrl = "/Portal/practice-wrong/";              //考点错题
	public static String collectTiKuUrl = "/Portal/getFieldByCollect";              //根据考点收藏
	public static String collectTimuUrl = "/Portal/practice-col/";
	public static String FindPass_getCode = "/app_reset_code.jspx?ssoToken=";       //修改密码获取验证码
	public static String ResetPass = "/member/app_resetPWD.jspx?ssoToken=";       //重置密码
	public static String randomWrongUrl = "/Portal/practice-wr/";              //随机错题
	public static String collectAll = "/Portal/allCollect";              //全部收藏
	public static String monishitiTimuUrl = "/Portal/model-test-starts/";//模拟试题题目
	public static String tijiaoUrl = "/Portal/practice-improve?history=";              //提交答题记录的url
	public static String monitijiaoUrl = "/Portal/exam-jiao?item=";   //提交模拟试题
	public static String addCollectUrl = "/Portal/collect?questionId=";           //添加收藏
	public static String questionIndexUrl = "/Portal/tongji";                                                       //提问答疑首页
	public static String ProgramParentUrl = "/fljk/index.jhtml";  //编程大类
	public static String WrongTiKuUrl = "/Portal/getWrongInfo/";
	public static String GongKaiKeUrl = "http://learning.example/gkk/index.htm";
	public static String JianDingDianUrl = "/Portal/getKnowledge?questionId=";

	/**
	 * 3000 stands apart, and 2000 through 2037 are each used exactly once, so no two codes here
	 * share a value.
	 */
	public static int CeshiCode = 3000;                                                                                      //测试网络
	public static int FocusImgCode = 2000;                                                                                       //焦点图
	public static int ZBTJCode = 2001;                                                                                           //中标推荐
	public static int ZXTJCode = 2002;
	public static int programCode = 2003;
	public static int textBookListCode = 2004;                                                                           //查询教材版本
	public static int CheckCode = 2005;
	public static int registerCode = 2006;
	public static int loginCode = 2007;
	public static int bookDetailsCode = 2008;
	public static int yangzhengmaCode = 2009;
	public static int cainixihuanCode = 2010;
	public static int SecurityCodeCode = 2011;
	public static int zhangjielianxiCode = 2012;
	public static int timuCode = 2013;
	public static int informationCode = 2014;
	public static int informationFocusCode = 2015;
	public static int monishitiCode = 2016;
	public static int wrongTikuCode = 2017;
	public static int wrongKaodianCode = 2018;
	public static int FindPassCode = 2019;
	public static int ResetPassCode = 2020;
	public static int randomWrongCode = 2021;
	public static int collectCode = 2022;
	public static int collectKaodianCode = 2023;
	public static int collectAllCode = 2024;
	public static int monishitiTimuCode = 2025;
	public static int bookdetailsjihuoCode = 2026;
	public static int tijiaoCode = 2027;//提交答题记录
	public static int addCollect = 2028;
	public static int questionIndexCode = 2029;
	public static int monitijiaoCode = 2030;
	public static int DomainNameCode = 2031;                                                                                    //域名获取的响应码
	public static int ProgramParentCode = 2032;                                                                              //编程父
	public static int ProgramChildCode = 2033;                                                                              //编程子
	public static int ProgramChildDataCode = 2034;                                                                              //编程子
	public static int WrongTiKuCode = 2035;                                                                              //错题加入题库
	public static int monishitiRadomCode = 2036;                                                                              //随机模拟试题
	public static int jianDingDianCode = 2037;//鉴定点

	//cachetools
	public static String jsonpath = "/SYCBS/json/";
	/**
	 * Evaluated once, when Configs is first loaded, as the external storage root followed by
	 * /SYCBS/json/; a later change of storage root is not picked up.
	 */
	public static String getDir = Environment.getExternalStorageDirectory()
		+ jsonpath;
	/**
	 * @description 该方法和android系统的内存有关，到底是启几个文件夹级联最好？<br>
	 * @return 返回文件保存的目录
	 */
	public static String getDirPath(String url) {
		// When it returns, the result is getDir whatever the url; a null url throws on hashCode.
		String urlHashCode = String.valueOf(url.hashCode());
		String dirPath = urlHashCode.substring(0, 2);
		return getDir;
	}

	public static String getFilePath(String url) {
		// The file is named after the url's hashCode, so the same url always maps to the same
		// file; a hash of -123 gives getDir + "-123.txt".
		return getDir + String.valueOf(url.hashCode()) + ".txt";
	}
	
	/**
	 * 获取当前应用的version版本名称 
	 * 
	 * @param context
	 *            应用程序的context
	 * @return 版本信息 如： 1.0.0
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		// A lookup failure is logged under the tag VersionInfo and leaves the result as ""; a
		// missing or empty versionName also gives "".
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			int versioncode = pi.versionCode;

			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
	/**
	 * 获取用户是否是登陆用户的id名字加密后的字符串
	 */
	public static String getUserIdAndUserName(){
		// The user from ApplicationOfSY.getClientUser() is dereferenced without a null check, so a
		// logged-in user must be set before this is called.
		LoginBean loginBean = ApplicationOfSY.getClientUser();
		LoginUserIdName loginUserIdName = new LoginUserIdName();
		loginUserIdName.setUserId(loginBean.getUserId());
		loginUserIdName.setUserName(loginBean.getUsername());
		JSONObject jsonObject = null;
		try {
			// The bean's string is parsed into a JSONObject, and the text that gets encrypted is
			// that object's toString(), so the bean's string must be valid JSON.
			jsonObject = new JSONObject(loginUserIdName.getToString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/**
		 * 加密 
		 */
		AESHelper aESHelper =  new AESHelper();
		String result= aESHelper.encrypt(jsonObject.toString());
		return result;
	}
	/**
	 * @param times用于显示时间，tv用于显示时间的控件
	 */
	public static void setTime(int times,TextView tv){
		// Formats a count of seconds as zero-padded mm:ss: 7 gives "00:07" and 45 gives "00:45".
		// Negative values leave the text unchanged.
		if(times>=0&&times<10){
			tv.setText("00:0"+times);
		}else if(times>=10&&times<60){
			tv.setText("00:"+times);
		}else if(times>=60){
			// From one minute up, 75 gives min 1 and second 15, shown as "01:15"; min is at least
			// 1 here because times is 60 or more.
			int min =times/60;
			int second = times%60;
			if(min>0&&min<10){
				if(second>=0&&second<10){
					tv.setText("0"+min+":0"+second);
				}else if(second>=10&&second<60){
					tv.setText("0"+min+":"+second);
				}
			}else if(min>=10){
				if(second>=0&&second<10){
					tv.setText(min+":0"+second);
				}else if(second>=10&&second<60){
					tv.setText(min+":"+second);
				}
			}
		}
	}
	public static boolean isSelect = false;//是否选择的标识符
	/**
	 *  当用户点立即提交的时候才会提交
	 * 当从考点进去到随机全部进去的，必须 历史，点击，考点，单选。。这种位置提交
	 *当从 收藏 点击进去到收藏 全部 单选 ，这种列表位置提交 （如 ：0-6）
	 */
	public static String tag = "chushihua";
	public static int tagtijiao = 0;//判断用户的上一个条目是用户点击过还是没点击过的
	public static String questionType;//题目类型
	public static String num;//提交的题目标识符
	public static String BookName;//对应 book_name
	public static String BookId;//Book_id
	public static String chapterId;//chapterId 如 6260
	public static String fielId;//对应 field_id
	public static String chapterAccount;
	public static String currentFragment;//当前的fragment
	public static String randomNum;//随机问题标示符
	public static String timuNum;//题目顺序
	/**
	 * 获取当前的用户答案列表，同时将提交的用户答案的行为转化成用户答案提交字符串
	 * 记录答案的日志，用户回顾。
	 * @param lastPostion 上一次用户答对题目的地址
	 * @param currentPosition 上一次用户做对题目，到点击交卷提交  时候的题目的ID
	 * @return  Base64 的字符串
	 */
	public static String getBase64Data(int lastPostion,int currentPosition){
		// Builds the submission for entries lastPostion through currentPosition of the shared
		// answer list, inclusive, and skips entries whose myAnswer is blank. Each kept entry
		// becomes a UserQuestionHistory whose right is "1" when myAnswer equals zhengqueAnswer and
		// "0" otherwise. The JSON objects are joined into an array and Base64-encoded. Returns
		// null when the list is empty, when the range runs past its end, or when no entry in the
		// range was answered.
		String tijiao = null;
		StringBuffer sb= new StringBuffer();//这一坨的字符串
		/**
		 * 用户的一次答题的情况，位置，是答对了还是答错了
		 */
		List<AnswerBean> answerList = ApplicationOfSY.getAnswerList();
		List<AnswerBean> lisQuestionHistories = new ArrayList<AnswerBean>();
		// Only the upper bound is checked, so lastPostion must be zero or more; a lastPostion
		// above currentPosition runs no iterations and yields null.
		if(isList(answerList)==true&&currentPosition<=answerList.size()-1){
			for(int i =lastPostion;i<=currentPosition;i++){
				if(Configs.isString(answerList.get(i).getMyAnswer())){
					lisQuestionHistories.add(answerList.get(i));//将没有答题的全部 池除出去
					UserQuestionHistory userQuestionHistory = new UserQuestionHistory();
					userQuestionHistory.setQuestionId(answerList.get(i).getQuestionId());
					userQuestionHistory.setQuestionType(answerList.get(i).getQuestionType());
					if(Configs.isString(answerList.get(i).getMyAnswer())){
						// The comparison uses case-sensitive String.equals, so "a" against "A"
						// counts as wrong.
						if(answerList.get(i).getMyAnswer().equals(answerList.get(i).getZhengqueAnswer())){
							userQuestionHistory.setRight("1");//正确答案
						}else{
							userQuestionHistory.setRight("0");//错误答案
						}
					}else{
						userQuestionHistory.setRight("0");
					}
					sb.append(userQuestionHistory.getJsonObject()+",");
				}
			}
			// The stored submitted list is replaced even when nothing was answered, in which case
			// it becomes empty; when the guard above fails, the stored list is left as it was.
			if(Configs.isString(sb.toString())){
				// The substring drops the trailing comma, so "{a},{b}," becomes "[{a},{b}]".
				// Base64.DEFAULT wraps its output with line breaks, and trim plus the next line
				// remove them so the result is a single line.
				tijiao = Base64.encodeToString(("["+sb.toString().substring(0, sb.toString().lastIndexOf(","))+"]").getBytes(),Base64.DEFAULT).trim();
				tijiao = tijiao.replaceAll("\n", "");
				System.out.println("tijiao:"+tijiao);
			}
			//保存整理后的提交记录
			ApplicationOfSY.setTiJiaoList(lisQuestionHistories);
		}
		return tijiao;	
}
	/**
	 * 模拟试题的提交字符串
	 * @param duration 考试时间
	 * @param examId 考试Id
	 * @param examPaperId  试卷ID
	 * @return
	 */
	public static String getMoniBase64Data(String examId ,String examPaperId , String duration){
		// Unlike getBase64Data, every entry of the shared answer list is submitted, answered or
		// not, with myAnswer passed as is and no right or wrong marking. The entries go under
		// answerSheetItems in an object that also carries examId, examPaperId and duration as
		// quoted strings, such as
		// {"examId":"E","examPaperId":"P","duration":"D","answerSheetItems":[...]}, and the whole
		// object is Base64-encoded. A null or empty list gives null.
		String tijiao = null;
		StringBuffer sb= new StringBuffer();//这一坨的字符串
		/**
		 * 用户的一次答题的情况，位置，是答对了还是答错了
		 */
		List<AnswerBean> answerList = ApplicationOfSY.getAnswerList();
		List<AnswerBean> lisQuestionHistories = new ArrayList<AnswerBean>();
		if(isList(answerList)==true){
			for(int i = 0 ; i<answerList.size();i++){
				MoniQuestionBean moniQuestionBean = new MoniQuestionBean();
				moniQuestionBean.setQuestionId(answerList.get(i).getQuestionId());
				moniQuestionBean.setQuestionTypeId(answerList.get(i).getQuestionType());
				moniQuestionBean.setAnswer(answerList.get(i).getMyAnswer());
				sb.append(moniQuestionBean.getJsonObject()+",");
				lisQuestionHistories.add(answerList.get(i));
			}
			// The stored submitted list is replaced by all entries, in their original order.
			ApplicationOfSY.setTiJiaoList(lisQuestionHistories);
			// The substring drops the comma the loop leaves after the last item before the array
			// is closed.
			String base64String = "{\"examId\":"+"\""+examId+"\""+","+"\"examPaperId\":"+"\""+examPaperId+"\",\"duration\":"+"\""+duration+"\",\"answerSheetItems\":"+"["+sb.toString().substring(0, sb.toString().lastIndexOf(","))+"]}";
			System.out.println("base64String:"+base64String);
			// As in getBase64Data, the line breaks that Base64.DEFAULT inserts are stripped so the
			// string is one line.
			tijiao = Base64.encodeToString(base64String.getBytes(),Base64.DEFAULT).trim();
			tijiao = tijiao.replaceAll("\n", "");
			String st = new String(Base64.decode(tijiao.getBytes(),Base64.DEFAULT));
			System.out.println("tijiao:"+tijiao);
		}
		return tijiao;	
}
}
