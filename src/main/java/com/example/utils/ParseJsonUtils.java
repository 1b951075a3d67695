/*
 * Reads cached server responses from local files and turns them into beans, maps or status strings
 * for the rest of the app. Each file-based method follows the same path: check that the file
 * exists, read all bytes through HttpUntils.readStream, decode them into a String, parse with
 * org.json and copy named keys into a fresh object. The login and register parsers decrypt the
 * file text with AESHelper before parsing it. Three list parsers consult the book permission map
 * held by ApplicationOfSY for Configs.BookId before filling their list. The class holds no state
 * of its own, and what a method returns on a missing file or a bad payload differs per method, as
 * noted at each.
 */
package com.example.utils;

import com.example.application.ApplicationOfSY;
import com.example.bean.BookDeatilsBean;
import com.example.bean.CheckCodeBean;
import com.example.bean.ChildBean;
import com.example.bean.JianDingDianBean;
import com.example.bean.LoginBean;
import com.example.bean.MOnishitiBean;
import com.example.bean.MainJsonBean;
import com.example.bean.MyCollectBean;
import com.example.bean.NewsInformationBean;
import com.example.bean.ProgramBean;
import com.example.bean.ProgramParentBean;
import com.example.bean.RegisterBean;
import com.example.bean.TimuBean;
import com.example.bean.TimuContentBean;
import com.example.bean.TongJiBean;
import com.example.bean.WrongtikuBean;
import com.example.bean.ZhangjieLianxichildBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.httputils.HttpUntils;
import com.example.jiami.AESHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析
 *
 */
public class ParseJsonUtils {
	//域名解析
	public static Map<String,String> getDomainName(String path){
		// Returns null when the file is absent. The map is created before parsing and the catch
		// blocks do not reset it, so a read or parse failure returns an empty or half-filled map
		// rather than null. For example, a payload holding only rootDomain yields a map with that
		// one entry, because the getString for tikuDomain throws after the first put.
		File file = new File(path);
		Map<String,String> map= null;
		if (file.exists()) {
			map = new HashMap<String,String>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				// The whole file is read into memory, and new String decodes it with the platform
				// default charset, so how non-ASCII text comes out depends on that default.
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONObject json=new  JSONObject(result);
				
				map.put("rootDomain", json.getString("rootDomain"));
				map.put("tikuDomain", json.getString("tikuDomain"));
				
			}  catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return map;
	}
	//记录错题缓存解析
		public static Map<String,String> getWrongTongInfo(String path){
			// Same contract as getDomainName: null for a missing file, otherwise a map that can be
			// empty, or hold only count when sum is absent, if parsing fails part way.
			File file = new File(path);
			Map<String,String> map= null;
			if (file.exists()) {
				map = new HashMap<String,String>();
				try  {
					InputStream inputStream = new FileInputStream(file);
					byte[] date = HttpUntils.readStream(inputStream);   
					String result = new String(date);
					
					JSONObject json=new  JSONObject(result);
					
					map.put("count", json.getString("count"));
					map.put("sum", json.getString("sum"));
					
				}  catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return map;
		}
	// 课本解析
	public static List<ProgramBean> getProgramData(String path) {
		// Expects a top-level JSON array of objects, each carrying parentId, parentName and path.
		// Unlike the map readers, any failure, including one bad element, sets the result to null,
		// so callers get either every entry or none.
		File file = new File(path);
		List<ProgramBean> list = null;
		if (file.exists()) {
			list = new ArrayList<ProgramBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					ProgramBean programBean = new ProgramBean();
					
					// The cast throws ClassCastException when an element is not an object; that
					// exception lands in the catch below and nulls the list.
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					programBean.setParentId(json.getString("parentId"));
					programBean.setParentName(json.getString("parentName"));
					programBean.setPath(json.getString("path"));
					
					list.add(programBean);
				}
			}  
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}
	/**
	 * 登录有关的解析
	 * @param path
	 * @return
	 */
	public static LoginBean ParserLogin(String path){
		// Returns null if the file is missing or if decryption, splitting or any key lookup fails.
		// Every key below is read with getString, so a single absent field discards the whole
		// bean.
		File file = new File(path);
		LoginBean loginbena = null;
		if (file.exists()){
			loginbena =new LoginBean();
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String loginresult = new String(date);
				// The encrypted file text is stored before decryption and the decrypted text after
				// it, so a bean that survives carries both forms.
				loginbena.setWeijiemimsg(loginresult);
				AESHelper aesHelper=new AESHelper();
				String jiemi_result = aesHelper.decrypt(loginresult);
				loginbena.setJiemijieguo(jiemi_result);
				// Only the text before the first '#' is parsed as JSON. For {"appId":"1"}#x that
				// is {"appId":"1"}, and text with no '#' is used whole. This JSON part is also
				// stored on the bean as userInfoJson.
				String json=jiemi_result.split("#")[0];
				loginbena.setUserInfoJson(json);
				JSONObject jsonObject=new JSONObject(json);
				String appId=jsonObject.getString("appId");
				loginbena.setAppId(appId);
				String auth=jsonObject.getString("auth");
				loginbena.setAuth(auth);
				String loginTime=jsonObject.getString("loginTime");
				loginbena.setLoginTime(loginTime);
				String loginType=jsonObject.getString("loginType");
				loginbena.setLoginType(loginType);
				String md5=jsonObject.getString("md5");
				loginbena.setMd5(md5);
				String mobType=jsonObject.getString("mobType");
				loginbena.setMobType(mobType);
				String msg=jsonObject.getString("msg");
				loginbena.setMsg(msg);
				String sessionId=jsonObject.getString("sessionId");
				loginbena.setSessionId(sessionId);
				String userId=jsonObject.getString("userId");
				loginbena.setUserId(userId);
				String username=jsonObject.getString("username");
				loginbena.setUsername(username);
				
			} catch (Exception e) {
				e.printStackTrace();
				loginbena = null;
			}
		}
		return loginbena;
	}
	/**
	 * 注册的验证码解析
	 * @param filePath
	 * @return
	 */
public static CheckCodeBean ParserRegisterGetCode(String filePath){
	// Decrypts the file with AESHelper and reads loginTime and msg. optString yields an empty
	// string for an absent key, so a payload without msg still produces a bean with msg equal to
	// "". The result is null only for a missing file or an exception while reading, decrypting or
	// parsing.
	File file = new File(filePath);
	CheckCodeBean codeBean = null;
	if (file.exists()){
		codeBean=new CheckCodeBean();
		try {
			InputStream inputStream = new FileInputStream(file);
			byte[] date = HttpUntils.readStream(inputStream);   
			String codeResult = new String(date);
			AESHelper aesHelper=new AESHelper();
			String jiemi_result = aesHelper.decrypt(codeResult);
			JSONObject jsonObject=new JSONObject(jiemi_result);
			String loginTime=jsonObject.optString("loginTime");
			codeBean.setLoginTime(loginTime);
			String msg=jsonObject.optString("msg");
			codeBean.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
			codeBean = null;
		}
	}
	return codeBean ;
}
/**
 * 注册解析
 * @param filePath
 * @return
 */
public static RegisterBean getParserRegister(String filePath){
	// Unlike ParserLogin, the decrypted text is parsed whole with no '#' split, and every field
	// uses optString, so missing keys become empty strings instead of failing. The result is null
	// only when the file is absent or an exception is thrown while reading, decrypting or parsing.
	// It also reads userIp, which the login parser does not.
	File file = new File(filePath);
	RegisterBean registerBean = null;
	if (file.exists()){
		registerBean=new RegisterBean();
		try {
			InputStream inputStream = new FileInputStream(file);
			byte[] date = HttpUntils.readStream(inputStream);   
			String codeResult = new String(date);
			AESHelper aesHelper=new AESHelper();
			String jiemi_result = aesHelper.decrypt(codeResult);
			JSONObject jsonObject=new JSONObject(jiemi_result);
			//开始解析json
			String appId=jsonObject.optString("appId");
			registerBean.setAppId(appId);
			String auth=jsonObject.optString("auth");
			registerBean.setAuth(auth);
			String loginTime=jsonObject.optString("loginTime");
			registerBean.setLoginTime(loginTime);
			String loginType=jsonObject.optString("loginType");
			registerBean.setLoginType(loginType);
			String md5=jsonObject.optString("md5");
			registerBean.setMd5(md5);
			String mobType=jsonObject.optString("mobType");
			registerBean.setMobType(mobType);
			String msg=jsonObject.optString("msg");
			registerBean.setMsg(msg);
			String sessionId=jsonObject.optString("sessionId");
			registerBean.setSessionId(sessionId);
			String userId=jsonObject.optString("userId");
			registerBean.setUserId(userId);
			String userIp=jsonObject.optString("userIp");
			registerBean.setUserIp(userIp);
			String username=jsonObject.optString("username");
			registerBean.setUsername(username);
		} catch (Exception e) {
			e.printStackTrace();
			registerBean = null;
		}
	}
	return registerBean ;
}
	
	// 文化课教材解析
	public static List<MainJsonBean> getMainListData(String path) {
		// Parses a top-level array of subject entries. Some JSON keys go to differently named
		// setters: subjectName goes to setName and subjectPic to setNewsPic. All ten keys are read
		// with getString, so one missing key in any element returns null for the whole list.
		File file = new File(path);
		List<MainJsonBean> mainJsonBeans = null;
		if (file.exists()) {
			mainJsonBeans = new ArrayList<MainJsonBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					MainJsonBean mainJsonBean = new MainJsonBean();
					
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					mainJsonBean.setSubjectId(json.getString("subjectId"));
					mainJsonBean.setName(json.getString("subjectName"));
					mainJsonBean.setSubjectIntro(json.getString("subjectIntro"));
					mainJsonBean.setNewsPic(json.getString("subjectPic"));
					mainJsonBean.setSubjectAuthor(json.getString("subjectAuthor"));
					mainJsonBean.setCreateTime(json.getString("createTime"));
					mainJsonBean.setUpdateTime(json.getString("updateTime"));
					mainJsonBean.setPath(json.getString("path"));
					mainJsonBean.setFieldId(json.getString("fieldId"));
					mainJsonBean.setIsFee(json.getString("isFee"));
					mainJsonBeans.add(mainJsonBean);
				}
			}  
			catch (Exception e) {
				e.printStackTrace();
				mainJsonBeans = null;
			}
		}
		return mainJsonBeans;
	}
	/**
	 * Returns the codeStatus value, or null if the file is absent, the JSON is invalid or the key
	 * is missing, since the assignment is skipped when getString throws.
	 */
	public static String getSecurityCode(String path) {
		File file = new File(path);
		String codeStatus = null;
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
			    codeStatus = jsonObject.getString("codeStatus");

				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return codeStatus;
	}
	/**
	 * Works like getSecurityCode except that it reads the key status instead of codeStatus.
	 */
	public static String getSecurityCodereset(String path) {
		File file = new File(path);
		String codeStatus = null;
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
			    codeStatus = jsonObject.getString("status");

				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return codeStatus;
	}
	
	
	// 职业教材解析
	public static List<MainJsonBean> getMainListData1(String path) {
		// Fills the same MainJsonBean as getMainListData from a different key layout: name,
		// imgPath (into setNewsPic), bookId (into setSubjectId), path and fieldId. Intro, author,
		// timestamps and isFee are not set here, so they keep whatever the bean starts with.
		File file = new File(path);
		List<MainJsonBean> mainJsonBeans = null;
		if (file.exists()) {
			mainJsonBeans = new ArrayList<MainJsonBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					MainJsonBean mainJsonBean = new MainJsonBean();
					
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					mainJsonBean.setName(json.getString("name"));
					mainJsonBean.setNewsPic(json.getString("imgPath"));
					mainJsonBean.setPath(json.getString("path"));
					mainJsonBean.setSubjectId(json.getString("bookId"));
					mainJsonBean.setFieldId(json.getString("fieldId"));
					
					mainJsonBeans.add(mainJsonBean);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				mainJsonBeans = null;
			}
		}
		return mainJsonBeans;
	}

	// 课后练习信息解析
	public static List<ProgramParentBean> getProgramParentData(String path) {
		// Parses a two-level tree: a top-level array of parents, each with a required child array.
		// Each child takes its parentId from its own JSON rather than from the enclosing parent. A
		// failure inside any child, even under the last parent, returns null for everything.
		File file = new File(path);
		List<ProgramParentBean> list = null;
		if (file.exists()) {
			list = new ArrayList<ProgramParentBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					ProgramParentBean programParentBean = new ProgramParentBean();
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					// getJSONArray throws if child is absent or is not an array, so a parent
					// without children must still carry an empty array, as in "child": [].
					JSONArray array=json.getJSONArray("child");
					
					List<ChildBean> childList = new ArrayList<ChildBean>();
					for (int j = 0; j <array.length(); j++) {
						
						ChildBean childBean = new ChildBean();
						
						JSONObject jsonObject=(JSONObject) array.get(j);
						childBean.setChildId(jsonObject.getString("childId"));
						childBean.setChildName(jsonObject.getString("childName"));
						childBean.setParentId(jsonObject.getString("parentId"));
						childBean.setImgPath(jsonObject.getString("imgPath"));
						childBean.setPath(jsonObject.getString("path"));
						childList.add(childBean);
					}
					programParentBean.setChildList(childList);
					programParentBean.setParentId(json.getString("parentId"));
					programParentBean.setParentName(json.getString("parentName"));
					
					list.add(programParentBean);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}
		
		return list;
	}

	public static BookDeatilsBean getBookDeatilsData(String path) {
		// The bean is created up front but replaced with null both when the file is absent and on
		// any exception, so callers receive either a bean with all sixteen fields set or null.
		BookDeatilsBean bookDeatilsBean = new BookDeatilsBean();
		File file=new File(path);
		if (file.exists()) {
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				JSONObject json=new  JSONObject(result);
				
				bookDeatilsBean.setBookId(json.getString("bookId"));
				bookDeatilsBean.setBookName(json.getString("bookName"));
				bookDeatilsBean.setAuthor(json.getString("author"));
				bookDeatilsBean.setBookType(json.getString("bookType"));
				bookDeatilsBean.setIntroduce(json.getString("introduce"));
				bookDeatilsBean.setCoverPath(json.getString("coverPath"));
				bookDeatilsBean.setIsFee(json.getString("isFee"));
				bookDeatilsBean.setTagStr(json.getString("tagStr"));
				bookDeatilsBean.setFileSize(json.getString("fileSize"));//大小
				bookDeatilsBean.setFilePath(json.getString("filePath"));//下载路径
				bookDeatilsBean.setUpdateTime(json.getString("updateTime"));//时间
				bookDeatilsBean.setPublishing(json.getString("publishing"));
				bookDeatilsBean.setBooknumber(json.getString("booknumber"));
				bookDeatilsBean.setWordcount(json.getString("wordcount"));
				bookDeatilsBean.setCopyright(json.getString("copyright"));
				bookDeatilsBean.setFieldId(json.getString("fieldId"));
			}
			catch (Exception e) {
				e.printStackTrace();
				bookDeatilsBean = null;
			}
		}else {
			bookDeatilsBean = null;
		}		
		return bookDeatilsBean;
	}
	
	//章节练习 list解析
	public static List<ZhangjielianxiBean> getZhangjieLianxiData(String path) {
		// Builds chapter-practice entries only when the app's book permission map marks the
		// current Configs.BookId as true. Because the check reads Configs.BookId at call time, the
		// outcome depends on which book is selected when the method runs.
		File file = new File(path);
		List<ZhangjielianxiBean> list = null;
		if (file.exists()) {
			list = new ArrayList<ZhangjielianxiBean>();
			
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				// The array is parsed before the permission check, so malformed JSON yields null
				// even for a book without permission.
				JSONArray jsonArray=new  JSONArray(result);
				
				Map<String, Boolean> isBookpermissionMap = ApplicationOfSY.getIsBookpermissionMap();
				Boolean isBook = isBookpermissionMap.get(Configs.BookId);
				// When the flag is false, the method returns an empty, non-null list. When the map
				// has no entry for the id, unboxing the null Boolean throws and the catch returns
				// null.
				if (isBook) {
					for (int i = 0; i <jsonArray.length(); i++) {
						
						ZhangjielianxiBean zahnZhangjielianxiBean = new ZhangjielianxiBean();
						
						JSONObject json= (JSONObject) jsonArray.get(i);
						
						// Each knowledge point has a typeAnalysis array with one entry per
						// question type. The remaining, right and wrong counts are kept as the
						// strings read from the JSON.
						JSONArray array=json.getJSONArray("typeAnalysis");
						
						List<ZhangjieLianxichildBean> childList = new ArrayList<ZhangjieLianxichildBean>();
						for (int j = 0; j <array.length(); j++) {
							
							ZhangjieLianxichildBean zahngjieLianxichildBean = new ZhangjieLianxichildBean();
							
							JSONObject jsonObject=(JSONObject) array.get(j);
							zahngjieLianxichildBean.setQuestionTypeId(jsonObject.getString("questionTypeId"));
							zahngjieLianxichildBean.setQuestionTypeName(jsonObject.getString("questionTypeName"));
							
							zahngjieLianxichildBean.setRestAmount(jsonObject.getString("restAmount"));//剩余
							zahngjieLianxichildBean.setRightAmount(jsonObject.getString("rightAmount"));//正确
							zahngjieLianxichildBean.setWrongAmount(jsonObject.getString("wrongAmount"));//错误
							
							childList.add(zahngjieLianxichildBean);
						}
						
						zahnZhangjielianxiBean.setListchild(childList);
						
						zahnZhangjielianxiBean.setFinishRate(json.getString("finishRate"));//练习进度
						zahnZhangjielianxiBean.setKnowledgePointId(json.getString("knowledgePointId"));
						zahnZhangjielianxiBean.setKnowledgePointName(json.getString("knowledgePointName"));
						
						list.add(zahnZhangjielianxiBean);
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}

		}
		return list;
	}
	//题目list数据解析
	public static List<TimuBean> getTimuData(String path) {
	
		// Parses a question array. Each TimuBean gets a content list holding exactly one
		// TimuContentBean, built from the nested content object.
		File file = new File(path);
		List<TimuBean> list = null;
		if (file.exists()) {
			list = new ArrayList<TimuBean>();
			
			
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i <jsonArray.length(); i++) {
					
					TimuBean timuBean = new TimuBean();
					List<TimuContentBean> listString = new ArrayList<TimuContentBean>();
					TimuContentBean cBean=new TimuContentBean();
					
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					timuBean.setAnalysis(json.getString("analysis"));
					timuBean.setAnswer(json.getString("answer"));
					// The content field is taken as text and parsed again as its own JSON object,
					// which must contain title and titleImg.
					JSONObject jsonObject1=new JSONObject(json.getString("content"));
					cBean.setTitle(jsonObject1.getString("title"));
					cBean.setTitleImg(jsonObject1.getString("titleImg"));
						// There are three cases. A non-empty choiceList needs A, B and C, with D
						// optional; for example {"A":"x","B":"y","C":"z"} gives keys chioceA,
						// chioceB and chioceC. An empty choiceList leaves no choice map on the
						// bean. No choiceList at all is treated as a two-answer question with keys
						// chioceT and chioceF.
						if (jsonObject1.has("choiceList")) {
							JSONObject js = new JSONObject(jsonObject1.getString("choiceList"));
							if ((js.length())>0) {
								Map<String, String> choiceMap=new HashMap<String, String>();
								choiceMap.put("chioceA", js.getString("A"));
								choiceMap.put("chioceB", js.getString("B"));
								choiceMap.put("chioceC", js.getString("C"));
								if (js.has("D")) {
									choiceMap.put("chioceD", js.getString("D"));
								}
								cBean.setChoiceList(choiceMap);
							}
						}else {
							Map<String, String> choiceMap=new HashMap<String, String>();
							choiceMap.put("chioceF", "否");
							choiceMap.put("chioceT", "是");
							cBean.setChoiceList(choiceMap);
						}
					
					listString.add(cBean);
					timuBean.setContent(listString);
					
					timuBean.setExamingPoint(json.getString("examingPoint"));
					timuBean.setFieldName(json.getString("fieldName"));
					timuBean.setKnowledgePointId(json.getString("knowledgePointId"));
					timuBean.setPointName(json.getString("pointName"));
					timuBean.setQuestionId(json.getString("questionId"));
					timuBean.setQuestionPoint(json.getString("questionPoint"));
					timuBean.setQuestionTypeId(json.getString("questionTypeId")); 	
					timuBean.setReferenceName(json.getString("referenceName"));
					
					list.add(timuBean);
					
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}

		}
		return list;
	}

	public static JianDingDianBean getJianDingDian(String path) {
		// Returns null only when the file is absent. The catches leave the bean in place, so a
		// parse failure returns a bean whose fields are set only up to the first missing key. For
		// example, JSON lacking id gives a bean with content set and id and title unset.
		JianDingDianBean bean = null;
		File file = new File(path);
		if (file.exists()) {
			bean = new JianDingDianBean();
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
				
				bean.setContent(jsonObject.getString("content"));
				bean.setId(jsonObject.getString("id"));
				bean.setTitle(jsonObject.getString("title"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	public static List<WrongtikuBean> getWrongTikuData(String path) {
		// Reads wrong-answer counts per point, gated on the same book permission flag as
		// getZhangjieLianxiData. A false flag gives an empty list; a missing map entry or any
		// parse error gives null.
		File file = new File(path);
		List<WrongtikuBean> list=null;
		
		if (file.exists()) {
			list = new ArrayList<WrongtikuBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				Map<String, Boolean> isBookpermissionMap = ApplicationOfSY.getIsBookpermissionMap();
				Boolean isBook=isBookpermissionMap.get(Configs.BookId);
				//考点详情 
				if (isBook) {
					for (int i = 0; i <jsonArray.length(); i++) {
						
						WrongtikuBean wrongtikuBean = new WrongtikuBean();
					
						JSONObject json= (JSONObject) jsonArray.get(i);
						wrongtikuBean.setPointId(json.getString("pointId"));
						wrongtikuBean.setPointName(json.getString("pointName"));
						wrongtikuBean.setWrongCount(json.getString("wrongCount"));
						list.add(wrongtikuBean);
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
			
		}
		return list;
	}

	/**
	 * Returns the message field, or null for a missing file, invalid JSON or an absent key.
	 */
	public static String getCollectStatus(String path) {
		File file = new File(path);
		String colletStatus = null;
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
			     colletStatus = jsonObject.getString("message");

				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return colletStatus;
	}
	/**
	 * Takes the response text directly instead of a file path and parses it in memory. Only
	 * JSONException is caught, so any other exception propagates to the caller.
	 */
	public static String getCollectStatus1(String result) {
		String colletStatus = null;
					try {

						JSONObject jsonObject=new  JSONObject(result);
					     colletStatus = jsonObject.getString("message");

						
					}
					catch (JSONException e) {
						e.printStackTrace();
					}

		return colletStatus;
	}
	
	// 解析提交结果
	public static String getTijiaoStatus(String path) {
		// Reads the key result rather than message; returns null on a missing file or any parse
		// failure.
		File file = new File(path);
		String colletStatus = null;
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
			     colletStatus = jsonObject.getString("result");

				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return colletStatus;
	}
	
	//  模拟考试提交结果
	public static String getMoniTijiaoStatus(String path) {
		// Reads message exactly as getCollectStatus does, and returns null on any failure.
		File file = new File(path);
		String colletStatus = null;
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject jsonObject=new  JSONObject(result);
			     colletStatus = jsonObject.getString("message");

				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return colletStatus;
	}
	
	
	//我的记录解析
	public static TongJiBean gettongjiData(String path) {
	
		// Returns null when the file is absent or parsing fails. The message is read with
		// optString, so a payload without message falls through to the else branch, which then
		// requires sum, right and wrong.
		TongJiBean tongjibean =new TongJiBean();
		File file = new File(path);
		
		if (file.exists()) {
			try {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				String result = new String(date);
				JSONObject json=new JSONObject(result);
				String message = json.optString("message");
				
				// The fixed message 没有答题记录 marks a user with no answer records. In that case all
				// three counters are set to "0" and the counter keys are never read, so they may
				// be absent.
				if ( "没有答题记录".equals(message) ) {
					tongjibean.setSum("0");
					tongjibean.setRight("0");
					tongjibean.setWrong("0");
					
				}else {
					tongjibean.setSum(json.getString("sum"));
					tongjibean.setRight(json.getString("right"));
					tongjibean.setWrong(json.getString("wrong"));
					
				}
				
				
			}
			catch (Exception e) {
				e.printStackTrace();
				tongjibean = null;
			}
		}else {
			tongjibean=null;
			
		}
	
	return tongjibean;
}


	// 我的收藏
	public static List<MyCollectBean> getcollectData(String path) {
	// Parses a top-level array of collection entries. All six keys are required, and any missing
	// key or non-object element returns null for the whole list.
	File file = new File(path);
	List<MyCollectBean> list=null;
	if (file.exists()) {
		list = new ArrayList<MyCollectBean>();
		try  {
			InputStream inputStream = new FileInputStream(file);
			byte[] date = HttpUntils.readStream(inputStream);   
			String result = new String(date);
			// The raw JSON text is printed to standard output before it is parsed.
			System.out.println("mycollectjsondata:"+result);
			
			JSONArray jsonArray=new  JSONArray(result);
			
			for (int i = 0; i <jsonArray.length(); i++) {
				
				MyCollectBean collect = new MyCollectBean();
				
				JSONObject json= (JSONObject) jsonArray.get(i);
				collect.setCount(json.getString("count"));
				collect.setFieldId(json.getString("fieldId"));
				collect.setFieldName(json.getString("fieldName"));
				collect.setMemo(json.getString("memo"));
				collect.setRemoveable(json.getString("removeable"));
				collect.setState(json.getString("state"));
				
				list.add(collect);
				
				
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
			
	}
		return list;
	}
	
	// 模拟考试 实体list解析
	public static List<MOnishitiBean> getMoniShitiData(String path) {
		// Parses mock-exam entries, gated on the book permission flag as in getZhangjieLianxiData,
		// then keeps only exams whose fieldId equals Configs.fielId. Each entry is fully parsed
		// before the filter, so an entry with another fieldId but a missing key still makes the
		// whole result null.
		File file = new File(path);
		List<MOnishitiBean> list = null;
		if (file.exists()) {
			list = new ArrayList<MOnishitiBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				Map<String, Boolean> isBookpermissionMap = ApplicationOfSY.getIsBookpermissionMap();
				Boolean isBook=isBookpermissionMap.get(Configs.BookId);
				if (isBook) {
					for (int i = 0; i <jsonArray.length(); i++) {
						
						MOnishitiBean moniBean = new MOnishitiBean();
						
						JSONObject json= (JSONObject) jsonArray.get(i);
						
						moniBean.setApproved(json.getString("approved"));
						// createTime, effTime and expTime are each nested objects parsed again
						// from their text form. All nine parts (date, day, hours, minutes, month,
						// seconds, time, timezoneOffset and year) are required and stored as
						// strings in a map under the same names.
						JSONObject creatJsonObject=new JSONObject(json.getString("createTime"));
						Map<String, String> createTimeMap = new HashMap<String, String>();
						createTimeMap.put("date", creatJsonObject.getString("date"));
						createTimeMap.put("day", creatJsonObject.getString("day"));
						createTimeMap.put("hours", creatJsonObject.getString("hours"));
						createTimeMap.put("minutes", creatJsonObject.getString("minutes"));
						createTimeMap.put("month", creatJsonObject.getString("month"));
						createTimeMap.put("seconds", creatJsonObject.getString("seconds"));
						createTimeMap.put("time", creatJsonObject.getString("time"));
						createTimeMap.put("timezoneOffset", creatJsonObject.getString("timezoneOffset"));
						createTimeMap.put("year", creatJsonObject.getString("year")); 
						moniBean.setCreateTime(createTimeMap);
						moniBean.setCreator(json.getString("creator"));
						moniBean.setCreatorId(json.getString("creatorId"));
						
						JSONObject effJsonObject=new JSONObject(json.getString("effTime"));
						Map<String, String> effTimeMap = new HashMap<String, String>();
						effTimeMap.put("date", effJsonObject.getString("date"));
						effTimeMap.put("day", effJsonObject.getString("day"));
						effTimeMap.put("hours", effJsonObject.getString("hours"));
						effTimeMap.put("minutes", effJsonObject.getString("minutes"));
						effTimeMap.put("month", effJsonObject.getString("month"));
						effTimeMap.put("seconds", effJsonObject.getString("seconds"));
						effTimeMap.put("time", effJsonObject.getString("time")); 
						effTimeMap.put("timezoneOffset",effJsonObject.getString("timezoneOffset"));
						effTimeMap.put("year", effJsonObject.getString("year")); 
						moniBean.setEffTime(effTimeMap);
						moniBean.setExamId(json.getString("examId"));
						moniBean.setExamName(json.getString("examName"));
						moniBean.setExamPaperId(json.getString("examPaperId"));
						moniBean.setExamPaperName(json.getString("examPaperName"));
						moniBean.setExamSubscribe(json.getString("examSubscribe"));
						moniBean.setExamType(json.getString("examType"));
						
						JSONObject expJsonObject=new JSONObject(json.getString("expTime"));
						Map<String, String> expTimeMap = new HashMap<String, String>();
						expTimeMap.put("date", expJsonObject.getString("date"));
						expTimeMap.put("day", expJsonObject.getString("day"));
						expTimeMap.put("hours", expJsonObject.getString("hours"));
						expTimeMap.put("minutes", expJsonObject.getString("minutes"));
						expTimeMap.put("month", expJsonObject.getString("month"));
						expTimeMap.put("seconds", expJsonObject.getString("seconds"));
						expTimeMap.put("time", expJsonObject.getString("time")); 
						expTimeMap.put("timezoneOffset",expJsonObject.getString("timezoneOffset"));
						expTimeMap.put("year", expJsonObject.getString("year")); 
						moniBean.setExpTime(expTimeMap);
						
						moniBean.setFieldId(json.getString("fieldId"));
						moniBean.setGroupIdList(json.getString("groupIdList"));
						moniBean.setSeriNo(json.getString("seriNo"));
						
						// The match compares strings, so a JSON fieldId of "3" is kept only when
						// Configs.fielId is "3". If Configs.fielId is null, equals returns false
						// and no entry is added.
						if (json.getString("fieldId").equals(Configs.fielId)) {
							list.add(moniBean);
						}
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}
		return list;
	}

	public static List<NewsInformationBean> getInformationData(String path) {
		// Parses a top-level array of news entries with six required keys. A missing file or any
		// parse failure returns null rather than a partial list.
		File file = new File(path);
		List<NewsInformationBean> list = null;
		if (file.exists()) {
			list = new ArrayList<NewsInformationBean>();
			try  {
				InputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);   
				String result = new String(date);
				
				JSONArray jsonArray=new  JSONArray(result);
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					NewsInformationBean inforMationBean = new NewsInformationBean();
					
					JSONObject json= (JSONObject) jsonArray.get(i);
					
					inforMationBean.setNewsId(json.getString("newsId"));
					inforMationBean.setNewsName(json.getString("newsName"));
					inforMationBean.setNewsDes(json.getString("newsDes"));
					inforMationBean.setNewsTitleImg(json.getString("newsTitleImg"));
					inforMationBean.setNewsAuthor(json.getString("newsAuthor"));
					inforMationBean.setPath(json.getString("path"));
					
					list.add(inforMationBean);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}

		return list;
	}
}
