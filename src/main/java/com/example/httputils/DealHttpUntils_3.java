/*
 * Runs one HTTP request per instance on an AsyncTask worker thread and hands the parsed result to
 * a screen-level callback on the main thread. A constructor stores the request code, a callback of
 * the matching interface type, and any path, query, cookie or paging values. doInBackground picks
 * a branch by request code and builds the URL. It downloads the response to a local file through
 * getHttpData and parses that file with ParseJsonUtils into a result field. onPostExecute uses the
 * same request code to pass that field to whichever callback is set, and a failed request reaches
 * no callback at all.
 */
package com.example.httputils;

import android.content.Context;
import android.os.AsyncTask;

import com.example.application.ApplicationOfSY;
import com.example.bean.BookDeatilsBean;
import com.example.bean.CheckCodeBean;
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
import com.example.bean.TongJiBean;
import com.example.bean.WrongtikuBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.interfaces.BookDeatilsInterface;
import com.example.interfaces.CainixiHuanInterface;
import com.example.interfaces.CardBookInterface;
import com.example.interfaces.CheckCodeInface;
import com.example.interfaces.CollectInterface;
import com.example.interfaces.FocusDataInterface;
import com.example.interfaces.GetDomainNameinterface;
import com.example.interfaces.InforMationInterface;
import com.example.interfaces.JianDingDianInterface;
import com.example.interfaces.LoginInface;
import com.example.interfaces.MouNishitiInterface;
import com.example.interfaces.MyCollectInterface;
import com.example.interfaces.ProgramChildDataInterface;
import com.example.interfaces.ProgramDataInterface;
import com.example.interfaces.ProgramInterface;
import com.example.interfaces.QuestionTongjiInterface;
import com.example.interfaces.RegisterInface;
import com.example.interfaces.TextBookListInterface;
import com.example.interfaces.TiJiaoInterface;
import com.example.interfaces.TimuDataInterface;
import com.example.interfaces.WrongTikuInterface;
import com.example.interfaces.YanzhengCodeInterface;
import com.example.interfaces.ZBTJDataInterface;
import com.example.interfaces.ZXTJDataInterface;
import com.example.interfaces.ZhangjieLianxiInterface;
import com.example.utils.Configs;
import com.example.utils.ParseJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Each instance carries one request: the code and callback are fixed at construction, and like any
 * AsyncTask it may be executed only once, so each call needs a new instance. Result fields are
 * written on the worker thread and read in onPostExecute on the main thread. AsyncTask orders
 * these two steps.
 */
public class DealHttpUntils_3 extends AsyncTask<String, Integer, String>
{

	/**
	 * Receives two different results: the domain-name map for DomainNameCode and the
	 * wrong-question statistics map for WrongTiKuCode. The code passed alongside each result tells
	 * them apart.
	 */
	private GetDomainNameinterface mDomainNameinterface;

	private CheckCodeInface mCheckCodeInface;

	private RegisterInface mRegisterInface;
	private LoginInface mLoginInface;
	
	/**
	 * Focus, ZBTJ and ZXTJ callbacks each receive a MainJsonBean list parsed by getMainListData,
	 * each from its own fixed URL.
	 */
	private FocusDataInterface mFocusDataInterface;
	private ZBTJDataInterface mZbtjDataInterface;
	private ZXTJDataInterface mZxtjDataInterface;

	private ProgramDataInterface mProgramDataInterface;
	
	/**
	 * Shared by ProgramChildCode and ProgramParentCode. Both fill mProgramBeanList and call
	 * setProgramParent with the code that ran.
	 */
	private ProgramInterface mProgramInterface;
	
	private ProgramChildDataInterface mProgramChildDataInterface;
	
	private WrongTikuInterface mWrongTikuInterface;
	private MyCollectInterface myCollectInterface;
	/**
	 * Used by both yangzhengmaCode and ResetPassCode. In each case the string in mYanzhengCodeData
	 * is delivered together with the code that produced it.
	 */
	private YanzhengCodeInterface mYanzhengCodeInterface;

	private MouNishitiInterface mMouNishitiInterface;
	/**
	 * Sent as the auth argument of getHttpData, or of the POST helper for addCollect. When it is
	 * null, getHttpData uses the overload without session and auth, because sessionId is always
	 * passed as null in this class.
	 */
	private String mCookie;

	private TextBookListInterface mTextBookListInterface;

	/**
	 * Shared by bookDetailsCode and bookdetailsjihuoCode, which parse the same bean type from a
	 * caller-supplied URL.
	 */
	private BookDeatilsInterface mBookDeatilsInterface;

	private CardBookInterface mCardBookInterface;
	private CollectInterface mCollectInterface;

	private CainixiHuanInterface mCainixiHuanInterface;

	private ZhangjieLianxiInterface mZhangjieLianxiInterface;

	/**
	 * Holds a result, not an input. It is filled by getSecurityCode or getSecurityCodereset in the
	 * background step and read in onPostExecute.
	 */
	private String mYanzhengCodeData;

	private InforMationInterface mInforMationInterface;

	/**
	 * Callback for six request codes: timuCode, wrongKaodianCode, collectKaodianCode,
	 * randomWrongCode, collectAllCode and monishitiTimuCode. Each of them parses into
	 * mTimuDataList and echoes mBiaoshi back.
	 */
	private TimuDataInterface mTimuDataInterface;

	private JianDingDianInterface mJianDingDianInterface;

	private QuestionTongjiInterface mQuestionTongjiInterface;
	/**
	 * Shared by tijiaoCode and monitijiaoCode. The status string comes from a different parser for
	 * each.
	 */
	private TiJiaoInterface mTiJiaoInterface;
	/**
	 * Selects the branch in both doInBackground and onPostExecute, so a code must have a matching
	 * branch in each to reach a callback. A code matching no background branch leaves the result
	 * null, which onPostExecute ignores.
	 */
	private int requestCode;

	/**
	 * Used with DomainNameCode. The URL comes from Configs, so only the callback and code are
	 * needed.
	 */
	public DealHttpUntils_3(Context context, GetDomainNameinterface d, int code)
	{
		mContext = context;
		mDomainNameinterface = d;
		requestCode = code;
	}
	/**
	 * Used with bookDetailsCode or bookdetailsjihuoCode. pathUrl is requested as-is, so it must
	 * already be a complete URL.
	 */
	public DealHttpUntils_3(Context context,BookDeatilsInterface b,String pathUrl, int code)
	{
		mContext = context;
		mBookDeatilsInterface = b;
		url = pathUrl;
		requestCode = code;
	}
	/**
	 * params is appended unencoded to the check-code or find-password URL, so any escaping of its
	 * values has to be done by the caller.
	 */
	public DealHttpUntils_3(Context context,CheckCodeInface c,int code,String params)
	{
		mContext = context;
		mCheckCodeInface = c;
		requestCode = code;
		mParams = params;
	}
	/**
	 * Several constructors share the (Context, interface, int) shape and are chosen by the static
	 * type of the callback. Passing a literal null as the callback would therefore be ambiguous
	 * and fail to compile.
	 */
	public DealHttpUntils_3(Context context, CainixiHuanInterface c, int code)
	{
		mContext = context;
		mCainixiHuanInterface = c;
		requestCode = code;
	}
	public DealHttpUntils_3(Context context, FocusDataInterface f, int code)
	{
		mContext = context;
		mFocusDataInterface = f;
		requestCode = code;
	}
	public DealHttpUntils_3(Context context, ZBTJDataInterface z, int code)
	{
		mContext = context;
		mZbtjDataInterface = z;
		requestCode = code;
	}
	public DealHttpUntils_3(Context context, ZXTJDataInterface z, int code)
	{
		mContext = context;
		mZxtjDataInterface = z;
		requestCode = code;
	}
	public DealHttpUntils_3(Context context,ProgramDataInterface p, int code)
	{
		mContext = context;
		mProgramDataInterface = p;
		requestCode = code;
	}
	/**
	 * path is the full URL for ProgramChildCode. ProgramParentCode ignores it and builds its URL
	 * from Configs.UrlHead plus ProgramParentUrl.
	 */
	public DealHttpUntils_3(Context context,ProgramInterface p, int code,String path)
	{
		mContext = context;
		mProgramInterface = p;
		requestCode = code;
		url = path;
	}
	/**
	 * For ProgramChildDataCode. The response at path is parsed with getMainListData rather than
	 * getProgramData, so the callback receives MainJsonBean items.
	 */
	public DealHttpUntils_3(Context context,ProgramChildDataInterface pcdl, int code,String path)
	{
		mContext = context;
		mProgramChildDataInterface = pcdl;
		requestCode = code;
		url = path;
	}
	/**
	 * registerString is stored as mRegisterParams. ResetPassCode appends that field to its URL
	 * before sending a POST, and registerCode reads the same field.
	 */
	public DealHttpUntils_3(Context context,YanzhengCodeInterface y, int code,String registerString, String string)
	{
		mContext = context;
		requestCode = code;
		mRegisterParams = registerString;
		mYanzhengCodeInterface = y;

	}


	/**
	 * Serves informationCode and informationFocusCode. Both endpoints parse with
	 * getInformationData into the same list.
	 */
	public DealHttpUntils_3(Context context,InforMationInterface i, int code)
	{
		mContext = context;
		mInforMationInterface = i;
		requestCode = code;
	}
	/**
	 * For the six question-list codes. For timuCode, doInBackground may override the paging
	 * values. biaoshi is never used to build a URL; it is only passed back with the result.
	 */
	public DealHttpUntils_3(Context context,TimuDataInterface t,String tikuid, String charpterid,
			                  String questiontypeid,  String randomNum,
			                  String cookie, int code,int currentPage,int pageSize,int biaoshi)
	{
		mContext = context;
		mTimuDataInterface = t;
		mTikuId = tikuid;
		mCharpterId = charpterid;
		mQuestionTypeId = questiontypeid;
		mRandomNum = randomNum;
		mCookie = cookie;
		requestCode = code;
		mCurrpage = currentPage;
		mPageSize = pageSize;
		mBiaoshi = biaoshi;
	}
	/**
	 * For addCollect. questionid is appended to the add-collect URL, and the cookie is sent with
	 * the POST.
	 */
	public DealHttpUntils_3(Context context,CollectInterface collectInterface,String questionid,
								 String cookie, int code)
	{
		mContext = context;
		mCollectInterface = collectInterface;
		mQuestionId = questionid;
		mCookie = cookie;
		requestCode = code;
	}
	/**
	 * For wrongTikuCode. tikuID becomes the final path segment of the wrong-question URL.
	 */
	public DealHttpUntils_3(Context context,WrongTikuInterface w, String tikuID, String cookie,
								 int code)
	{
		mContext = context;
		mWrongTikuInterface = w;
		mTikuId = tikuID;
		mCookie = cookie;
		requestCode = code;
	}
	/**
	 * For collectCode, which needs only the cookie because the collection URL has no id segment.
	 */
	public DealHttpUntils_3(Context context,MyCollectInterface mc, String cookie,
							int code)
	{
		mContext = context;
		myCollectInterface = mc;
		mCookie = cookie;
		requestCode = code;
	}
	/**
	 * For jianDingDianCode. This request sends no cookie and is not gated on the logged-in user.
	 */
	public DealHttpUntils_3(Context context,JianDingDianInterface jdd,String questionId,int code)
	{
		mContext = context;
		requestCode = code;
		mJianDingDianInterface = jdd;
		mQuestionId =questionId;
	}
	/**
	 * Sets only the cookie and the code and no callback, so onPostExecute calls nothing whatever
	 * the code. Only the background request and its parse run.
	 */
	public DealHttpUntils_3(Context context,String cookie, int code)
	{
		mContext = context;
		mCookie = cookie;
		requestCode = code;
	}



	/**
	 * fileid is kept in mTikuId and substituted into the zhangjielianxiUrl format string.
	 */
	public DealHttpUntils_3(Context context,ZhangjieLianxiInterface z, String fileid,String cookie, int code)
	{
		mContext = context;
		mZhangjieLianxiInterface = z;
		mTikuId = fileid;
		mCookie = cookie;
		requestCode = code;
	}

	/**
	 * Serves monishitiCode and monishitiRadomCode, whose fixed URLs need only the cookie.
	 */
	public DealHttpUntils_3(Context context,MouNishitiInterface m,String cookie, int code)
	{
		mContext = context;
		mMouNishitiInterface = m;
		mCookie = cookie;
		requestCode = code;
	}
	/**
	 * base64 is appended to the submit URL after line breaks are stripped. tijiaoCode sends it as
	 * GET and monitijiaoCode as POST.
	 */
	public DealHttpUntils_3(Context context,TiJiaoInterface tijiao, String base64, String cookie,
									 int code)
	{
		mContext = context;
		mTiJiaoInterface = tijiao;
		mBase64 = base64;
		mCookie = cookie;
		requestCode = code;
	}

	/**
	 * For questionIndexCode. The statistics are fetched with the cookie but without the mLoginBean
	 * check used by other question-bank requests.
	 */
	public DealHttpUntils_3(Context context,QuestionTongjiInterface q,String cookie, int code)
	{
		mContext = context;
		mQuestionTongjiInterface = q;
		mCookie = cookie;
		requestCode = code;
	}

	/**
	 * For WrongTiKuCode. fileId goes into mTikuId and is appended to WrongTiKuUrl, and the parsed
	 * map is delivered through setDomainName.
	 */
	public DealHttpUntils_3(Context context, GetDomainNameinterface gd, int code, String fileId, String cookie)
	{
		mContext = context;
		requestCode = code;
		mTikuId = fileId;
		mCookie = cookie;
		mDomainNameinterface = gd;
	}
	/**
	 * For yangzhengmaCode. The three strings fill the yangzhengmaUrl format in the order card id,
	 * user id, user name, so that format must take its placeholders in that order.
	 */
	public DealHttpUntils_3(Context context,YanzhengCodeInterface y, String cardId,String userId,String userName, int code)
	{
		mContext = context;
		mYanzhengCodeInterface = y;
		mCardId = cardId;
		mUserId = userId;
		mUserName = userName;
		requestCode  = code;

	}

	/**
	 * For textBookListCode. pathUrl is requested unchanged and parsed with getMainListData.
	 */
	public  DealHttpUntils_3(Context context,TextBookListInterface p, String pathUrl,int code) {
		mContext = context;
		mTextBookListInterface = p;
		url = pathUrl;
		requestCode = code;
	}
	/**
	 * For registerCode. registerString is appended directly after registerUrl as the query text.
	 */
	public  DealHttpUntils_3(Context context, RegisterInface registerInface, int codes, String registerString, String string) {
		mContext = context;
		requestCode = codes;
		mRegisterParams = registerString;
		mRegisterInface = registerInface;

	}
	/**
	 * For SecurityCodeCode. userId fills the SecurityCodeUrl format, and the response is parsed
	 * with getMainListData1.
	 */
	public  DealHttpUntils_3(Context context, CardBookInterface p, String userId,int code) {
		mContext = context;
		mCardBookInterface = p;
		mUserId = userId;
		requestCode = code;
	}
	/**
	 * For loginCode. loginparims is appended after loginUrl, and unlike most question-bank
	 * requests this one is not gated on mLoginBean.
	 */
	public  DealHttpUntils_3(Context context, LoginInface lgoinInfacerd, int codes, String loginparims) {
		mContext = context;
		requestCode = codes;
		mLoginparims = loginparims;
		mLoginInface = lgoinInfacerd;

	}

	/**
	 * Runs on the worker thread. Each branch follows one pattern: it builds getUrl and calls
	 * getHttpData. If the returned state is not 3, it parses the file at
	 * Configs.getFilePath(getUrl.trim()) into a field and returns "yes"; otherwise it returns
	 * "no". The parse finds the file by URL, so the string downloaded and the one given to
	 * getFilePath must match after trimming. All inputs come from fields set by the constructor.
	 */
	@Override
	protected String doInBackground(String... params) {

		int getnetstate;
		// Stays null if requestCode matches no branch. onPostExecute treats null the same as "no".
		String str = null;

		if (requestCode == Configs.DomainNameCode) {
			getUrl = Configs.DomainNameUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			// The result is "yes" whenever the state is not 3. The parser's return value is not
			// checked, so the callback receives whatever the parser produced, including null or an
			// empty result.
			if (getnetstate != 3) {
				mDomainNameMap = ParseJsonUtils.getDomainName(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.WrongTiKuCode) {
			// Question-bank endpoints use UrlTikuHead rather than UrlHead as their base. This one
			// also sends the cookie.
			getUrl=Configs.UrlTikuHead+Configs.WrongTiKuUrl+mTikuId;
			getnetstate = getHttpData(getUrl, null, mCookie, "GET");
			if (getnetstate != 3) {
				mWrongTongjiMap = ParseJsonUtils.getWrongTongInfo(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ProgramChildDataCode) {
			getUrl=url;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mProgramChildDataList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ProgramChildCode) {
			getUrl=url;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mProgramBeanList = ParseJsonUtils.getProgramData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ProgramParentCode) {
			// Fills the same mProgramBeanList as ProgramChildCode. onPostExecute distinguishes the
			// two by the code it passes.
			getUrl=Configs.UrlHead+Configs.ProgramParentUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mProgramBeanList = ParseJsonUtils.getProgramData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.CheckCode) {
			getUrl=Configs.UrlHead+Configs.CheckCodeUrl+mParams;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mCheckCodeBean = ParseJsonUtils.ParserRegisterGetCode(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.CeshiCode) {
			getUrl="http://api.example/Portal/getme";
			getnetstate = getHttpData(getUrl, null, mCookie, "GET");
			if (getnetstate != 3) {
				mCheckCodeBean = ParseJsonUtils.ParserRegisterGetCode(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.registerCode) {
			getUrl=Configs.UrlHead+Configs.registerUrl+mRegisterParams;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mRegisterBean = ParseJsonUtils.getParserRegister(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.loginCode) {
			getUrl=Configs.UrlHead+Configs.loginUrl+mLoginparims;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				loginbean = ParseJsonUtils.ParserLogin(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.FocusImgCode) {
			getUrl = Configs.UrlHead + Configs.FocusImgUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				focusDataList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.yangzhengmaCode) {
			// String.format fills yangzhengmaUrl's placeholders. A null id is rendered as the
			// literal text "null" by %s, so the request would still be sent.
			String yzurl = String.format(Configs.yangzhengmaUrl, mCardId, mUserId,
					mUserName);
			getUrl = Configs.UrlHead + yzurl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mYanzhengCodeData = ParseJsonUtils.getSecurityCode(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.FindPassCode) {
			getUrl=Configs.UrlHead+Configs.FindPass_getCode+mParams;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mCheckCodeBean = ParseJsonUtils.ParserRegisterGetCode(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ResetPassCode) {
			getUrl=Configs.UrlHead+Configs.ResetPass+mRegisterParams;
			// The reset request uses POST with its parameters still in the URL; no body is passed
			// to getHttpData.
			getnetstate = getHttpData(getUrl, null, null, "POST");
			if (getnetstate != 3) {
				mYanzhengCodeData = ParseJsonUtils.getSecurityCodereset(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.SecurityCodeCode) {
			// SecurityCodeUrl is a format string whose placeholder receives mUserId, set by the
			// CardBookInterface constructor.
			String urlend = String.format(Configs.SecurityCodeUrl, mUserId);
			getUrl = Configs.UrlHead + urlend;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				cardBookList = ParseJsonUtils.getMainListData1(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ZBTJCode) {
			getUrl = Configs.UrlHead + Configs.ZBTJUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				zbtjDataList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.ZXTJCode) {
			getUrl = Configs.UrlHead + Configs.ZXTJUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				zxtjDataList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.programCode) {
			getUrl = Configs.UrlHead + Configs.ProgramUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				programParentList = ParseJsonUtils.getProgramParentData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.textBookListCode) {
			getUrl = url;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				textBookDataList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.bookDetailsCode) {
			getUrl = url;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mBookDeatilsBean = ParseJsonUtils.getBookDeatilsData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.bookdetailsjihuoCode) {
			getUrl = url;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mBookDeatilsBean = ParseJsonUtils.getBookDeatilsData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.cainixihuanCode) {
			getUrl = Configs.UrlHead + Configs.cainixihuanUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				cainixihuanList = ParseJsonUtils.getMainListData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}

		else if (requestCode == Configs.zhangjielianxiCode) {
			// The zhangjielianxiUrl format receives mTikuId, so the file id given to the
			// constructor decides which chapter list is loaded.
			String fileid = String.format(Configs.zhangjielianxiUrl, mTikuId);
			getUrl = Configs.UrlTikuHead + fileid;
			// mLoginBean is read once when the instance is created. Without a logged-in user, this
			// branch returns "no" without any network call.
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mZhangjielianxiList = ParseJsonUtils.getZhangjieLianxiData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}

		else if (requestCode == Configs.monishitiCode) {
			getUrl = Configs.UrlTikuHead + Configs.monishitiUrl;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mMoNishitiList = ParseJsonUtils.getMoniShitiData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.monishitiRadomCode) {
			// Uses the same parser and target list as monishitiCode; only the URL differs. The
			// callback therefore tells the two apart by the code passed with the data.
			getUrl = Configs.UrlTikuHead + Configs.monishitiradomUrl;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mMoNishitiList = ParseJsonUtils.getMoniShitiData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}

		}

		else if (requestCode == Configs.wrongTikuCode) {
			// tikuId is appended without a separator, so WrongTikuUrl must already end where the
			// id belongs.
			getUrl = Configs.UrlTikuHead + Configs.wrongTikuUrl + mTikuId;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mWrongTiKuList = ParseJsonUtils.getWrongTikuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}

		}

		else if (requestCode == Configs.addCollect) {
			getUrl = Configs.UrlTikuHead + Configs.addCollectUrl + mQuestionId;
			// Unlike the other branches, this one POSTs directly through DownloadJsonToLocal and
			// parses the returned text in memory, with no network-state check and no local file.
			// It returns "yes" even when Configs.isString rejects the response. In that case
			// mCollectStatus keeps its earlier value, which is null for a new instance.
			String result = DownloadJsonToLocal.PostFromWebByHttpURLConnection(getUrl, null, mCookie);
			if (Configs.isString(result)) {
				mCollectStatus = ParseJsonUtils.getCollectStatus1(result);
			}
			str = "yes";
		}
		else if (requestCode == Configs.collectCode) {
			getUrl = Configs.UrlTikuHead + Configs.collectTiKuUrl;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mCollectList = ParseJsonUtils.getcollectData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.collectKaodianCode) {
			getUrl = Configs.UrlTikuHead + Configs.collectTimuUrl + mTikuId;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}

		}
		else if (requestCode == Configs.timuCode) {
			// Builds the six-segment paged URL unless a non-"0" type is combined with a non-"0"
			// random count. Example with tiku 12 and chapter 3: type "0" with random "5" forces
			// paging to 0 and gives timuUrl+12/3/0/5/0/0. Type "2" with random "0", page 1 and
			// size 20 gives 12/3/2/0/1/20. Type "2" with random "5" drops paging and gives
			// 12/3/2/5. mQuestionTypeId and mRandomNum must be non-null here, because equals is
			// called on them.
			if (mQuestionTypeId.equals("0")) {
				// With type "0", a random count other than "0" resets page and size to 0, while a
				// count of "0" keeps the caller's paging values.
				if (mQuestionTypeId.equals("0") && !mRandomNum.equals("0")) {
					mCurrpage = 0;
					mPageSize = 0;
				}
				getUrl = Configs.UrlTikuHead + Configs.timuUrl + mTikuId + "/" + mCharpterId + "/" + mQuestionTypeId
						+ "/" + mRandomNum + "/" + mCurrpage + "/" + mPageSize;
			} else {
				if (mRandomNum.equals("0")) {
					getUrl = Configs.UrlTikuHead + Configs.timuUrl + mTikuId + "/" + mCharpterId + "/" + mQuestionTypeId
							+ "/" + mRandomNum + "/" + mCurrpage + "/" + mPageSize;
				} else {
					getUrl = Configs.UrlTikuHead + Configs.timuUrl + mTikuId + "/" + mCharpterId + "/" + mQuestionTypeId
							+ "/" + mRandomNum;
				}
			}

			System.out.println("getUrlasd:" + getUrl);
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.wrongKaodianCode) {
			// The chapter id set by the question constructor forms the last path segment, after
			// the tiku id.
			getUrl = Configs.UrlTikuHead + Configs.wrongKaodianUrl + mTikuId + "/" + mCharpterId;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.randomWrongCode) {
			// mRandomNum is the last path segment here. The tiku id and the count both come from
			// the TimuDataInterface constructor.
			getUrl = Configs.UrlTikuHead + Configs.randomWrongUrl + mTikuId + "/" + mRandomNum;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.collectAllCode) {
			getUrl = Configs.UrlTikuHead + Configs.collectAll;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.monishitiTimuCode) {
			getUrl = Configs.UrlTikuHead + Configs.monishitiTimuUrl + mTikuId;
			if (mLoginBean != null) {
				getnetstate = getHttpData(getUrl, null, mCookie, "GET");
				if (getnetstate != 3) {
					mTimuDataList = ParseJsonUtils.getTimuData(Configs.getFilePath(getUrl.trim()));
					str = "yes";
				} else {
					str = "no";
				}
			} else {
				str = "no";
			}

		}

		else if (requestCode == Configs.jianDingDianCode) {
			// Sent without a cookie and not gated on mLoginBean, so it runs even for a logged-out
			// user.
			getUrl = Configs.UrlTikuHead + Configs.JianDingDianUrl + mQuestionId;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mJianDingDianBean= ParseJsonUtils.getJianDingDian(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.informationCode) {
			// informationCode and informationFocusCode differ only in URL; both overwrite
			// mInformationList.
			getUrl = Configs.UrlHead + Configs.informationUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mInformationList = ParseJsonUtils.getInformationData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}

		}
		else if (requestCode == Configs.informationFocusCode) {
			getUrl = Configs.UrlHead + Configs.informationFocusUrl;
			getnetstate = getHttpData(getUrl, null, null, "GET");
			if (getnetstate != 3) {
				mInformationList = ParseJsonUtils.getInformationData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}

		}
		else if (requestCode == Configs.tijiaoCode) {
			getUrl = Configs.UrlTikuHead + Configs.tijiaoUrl + mBase64;
			// trim removes outer whitespace and replaceAll strips every newline, because a Base64
			// payload can contain line breaks that would otherwise become part of the URL. The
			// cleaned URL is also the one getFilePath receives.
			getUrl = getUrl.trim().replaceAll("\n", "");
			getnetstate = getHttpData(getUrl, null, mCookie, "GET");
			if (getnetstate != 3) {
				mTijiaoStatus = ParseJsonUtils.getTijiaoStatus(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.monitijiaoCode) {
			getUrl = Configs.UrlTikuHead + Configs.monitijiaoUrl + mBase64;
			getUrl = getUrl.trim().replaceAll("\n", "");
			// Applies the same cleaning as tijiaoCode, but sends a POST and parses with
			// getMoniTijiaoStatus.
			getnetstate = getHttpData(getUrl, null, mCookie, "POST");
			if (getnetstate != 3) {
				mTijiaoStatus = ParseJsonUtils.getMoniTijiaoStatus(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}
		else if (requestCode == Configs.questionIndexCode) {
			getUrl = Configs.UrlTikuHead + Configs.questionIndexUrl;
			// Sends the cookie but skips the mLoginBean check, so it is attempted even for a
			// logged-out user.
			getnetstate = getHttpData(getUrl, null, mCookie, "GET");
			if (getnetstate != 3) {
				mTongJiBean = ParseJsonUtils.gettongjiData(Configs.getFilePath(getUrl.trim()));
				str = "yes";
			} else {
				str = "no";
			}
		}

		// Returns "yes", "no" or null; onPostExecute acts only on "yes".
		return str;
	}

	// Downloads the URL into the local cache unless there is no network (state 3); returns the network state
	public int getHttpData(String url, String sessionId, String auth, String method)
	{
		int netstate = NetWorkState.getState(mContext);
		if (netstate != 3)
		{
			// When both are null, the plain overload is used; if either is set, the four-argument
			// overload is used. Every caller in this class passes null as sessionId, so the cookie
			// in auth alone decides which overload runs.
			if (sessionId == null && auth == null)
			{
				DownloadJsonToLocal.downloadXml(url, method);
			}
			else
			{
				DownloadJsonToLocal.downloadXml(url, sessionId, auth, method);
			}
		}
		return netstate;
	}

	/**
	 * Runs on the main thread after doInBackground. Null, empty and "no" results are dropped
	 * without notifying any callback, so a waiting caller gets no failure signal. For "yes", it
	 * matches requestCode again and passes the stored result with a code constant. A callback left
	 * null by the chosen constructor is skipped.
	 */
	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		if ((result != null) && (!"".equals(result)) && !"no".equals(result))
		{
			if (result.equals("yes"))
			{
				if (requestCode == Configs.DomainNameCode) {
					if (mDomainNameinterface != null) {
						// The same interface method receives the domain map here and the
						// wrong-statistics map below; only the second argument tells them apart.
						mDomainNameinterface.setDomainName(mDomainNameMap,Configs.DomainNameCode);
					}
				}
				else if (requestCode == Configs.WrongTiKuCode) {
					if (mDomainNameinterface != null) {
						mDomainNameinterface.setDomainName(mWrongTongjiMap,Configs.WrongTiKuCode);
					}
				}

				else if (requestCode == Configs.ProgramChildDataCode) {
					if (mProgramChildDataInterface != null) {
						// Passes requestCode itself, which equals ProgramChildDataCode in this
						// branch.
						mProgramChildDataInterface.setProgramChildData(requestCode,mProgramChildDataList);
					}
				}
				else if (requestCode == Configs.ProgramChildCode) {
					if (mProgramInterface != null) {
						mProgramInterface.setProgramParent(Configs.ProgramChildCode,mProgramBeanList);
					}
				}
				else if (requestCode == Configs.ProgramParentCode) {
					if (mProgramInterface != null) {
						mProgramInterface.setProgramParent(Configs.ProgramParentCode,mProgramBeanList);
					}
				}


				else if (requestCode == Configs.FocusImgCode) {
					if (mFocusDataInterface != null) {
						mFocusDataInterface.setFocusData(focusDataList,Configs.FocusImgCode);
					}
				}
				else if (requestCode == Configs.yangzhengmaCode) {
					if (mYanzhengCodeInterface != null) {
						mYanzhengCodeInterface.setYanzhengCode(mYanzhengCodeData,
								Configs.yangzhengmaCode);
					}
				}
				else if (requestCode == Configs.SecurityCodeCode) {
					if (mCardBookInterface != null) {
						mCardBookInterface.setCardBook(cardBookList,Configs.SecurityCodeCode);
					}
				}
				else if (requestCode == Configs.FindPassCode) {
					if (mCheckCodeInface != null) {
						mCheckCodeInface.setCheckCodeInface(mCheckCodeBean,Configs.FindPassCode);
					}
				}
				else if (requestCode == Configs.ResetPassCode) {
					if (mYanzhengCodeInterface != null) {
						mYanzhengCodeInterface.setYanzhengCode(mYanzhengCodeData,
								Configs.ResetPassCode);
					}
				}
				else if (requestCode == Configs.ZBTJCode) {
					if (mZbtjDataInterface != null) {
						mZbtjDataInterface.setZBTJData(zbtjDataList,Configs.ZBTJCode);
					}
				}
				else if (requestCode == Configs.ZXTJCode) {
					if (mZxtjDataInterface != null) {
						mZxtjDataInterface.setZXTJData(zxtjDataList,Configs.ZXTJCode);
					}
				}
				else if (requestCode == Configs.programCode) {
					if (mProgramDataInterface != null) {
						mProgramDataInterface.setProgramData(programParentList,Configs.programCode);
					}
				}
				else if (requestCode == Configs.textBookListCode) {
					if (mTextBookListInterface != null) {
						mTextBookListInterface.setTextBookListData(textBookDataList,Configs.textBookListCode);
					}
				}
				else if (requestCode == Configs.CheckCode) {
					if (mCheckCodeInface != null) {
						mCheckCodeInface.setCheckCodeInface(mCheckCodeBean,Configs.CheckCode);
					}
				}
				else if (requestCode == Configs.registerCode) {
					if (mRegisterInface != null) {
						mRegisterInface.setRegisterInface(mRegisterBean,Configs.registerCode);
					}
				}
				else if (requestCode == Configs.loginCode) {
					if (mLoginInface != null) {
						mLoginInface.setLoginData(loginbean,Configs.loginCode);
					}
				}
				else if (requestCode == Configs.bookDetailsCode) {
					if (mBookDeatilsInterface != null) {
						mBookDeatilsInterface.setbookDetarils(mBookDeatilsBean,Configs.bookDetailsCode);
					}
				}
				else if (requestCode == Configs.bookdetailsjihuoCode) {
					if (mBookDeatilsInterface != null) {
						mBookDeatilsInterface.setbookDetarils(mBookDeatilsBean,Configs.bookdetailsjihuoCode);
					}
				}
				else if (requestCode == Configs.cainixihuanCode) {
					if (mCainixiHuanInterface != null) {
						mCainixiHuanInterface.setCainixihuan(cainixihuanList,Configs.cainixihuanCode);
					}
				}
				else if (requestCode == Configs.zhangjielianxiCode) {
					if (mZhangjieLianxiInterface != null) {
						mZhangjieLianxiInterface.setZhangjielianxiData(mZhangjielianxiList,Configs.zhangjielianxiCode);
					}
				}
				else if (requestCode == Configs.monishitiCode) {
					if (mMouNishitiInterface != null) {
						mMouNishitiInterface.setMouNiShitiData(mMoNishitiList,Configs.monishitiCode);
					}
				}
				else if (requestCode == Configs.monishitiRadomCode) {
					if (mMouNishitiInterface != null) {
						mMouNishitiInterface.setMouNiShitiData(mMoNishitiList,Configs.monishitiRadomCode);
					}
				}
				else if (requestCode == Configs.wrongTikuCode) {
					if (mWrongTikuInterface != null) {
						mWrongTikuInterface.setWrongTiku(mWrongTiKuList,Configs.wrongTikuCode);
					}
				}
				else if (requestCode == Configs.addCollect) {
					// mCollectStatus may be null if the POST response did not pass
					// Configs.isString.
					if (mCollectInterface != null) {
						mCollectInterface.setCollect(mCollectStatus,Configs.addCollect);
					}
				}
				else if (requestCode == Configs.collectCode) {
					if (myCollectInterface != null) {
						myCollectInterface.setMyCollect(mCollectList,Configs.collectCode);
					}
				}
				else if (requestCode == Configs.timuCode) {
					if (mTimuDataInterface != null) {
						// mBiaoshi is returned exactly as given to the question constructor, the
						// only constructor that sets this callback.
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.timuCode, mBiaoshi);
					}
				}
				else if (requestCode == Configs.wrongKaodianCode) {
					if (mTimuDataInterface != null) {
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.wrongKaodianCode, mBiaoshi);
					}
				}
				else if (requestCode == Configs.collectKaodianCode) {
					if (mTimuDataInterface != null) {
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.collectKaodianCode, mBiaoshi);
					}
				}
				else if (requestCode == Configs.randomWrongCode) {
					if (mTimuDataInterface != null) {
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.randomWrongCode, mBiaoshi);
					}
				}
				else if (requestCode == Configs.collectAllCode) {
					if (mTimuDataInterface != null) {
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.collectAllCode, mBiaoshi);
					}
				}
				else if (requestCode == Configs.monishitiTimuCode) {
					if (mTimuDataInterface != null) {
						mTimuDataInterface.setTimuData(mTimuDataList,Configs.monishitiTimuCode, mBiaoshi);
					}
				}

				else if (requestCode == Configs.jianDingDianCode) {
					if (mJianDingDianInterface != null) {
						mJianDingDianInterface.setJianDingDian(mJianDingDianBean,Configs.jianDingDianCode);
					}
				}
				else if (requestCode == Configs.informationCode) {
					if (mInforMationInterface != null) {
						mInforMationInterface.setInformationData(mInformationList,Configs.informationCode);
					}
				}
				else if (requestCode == Configs.informationFocusCode) {
					if (mInforMationInterface != null) {
						mInforMationInterface.setInformationData(mInformationList,Configs.informationFocusCode);
					}
				}

				else if (requestCode == Configs.tijiaoCode) {
					if (mTiJiaoInterface != null) {
						mTiJiaoInterface.setTijiao(mTijiaoStatus,Configs.tijiaoCode);
					}
				}
				else if (requestCode == Configs.monitijiaoCode) {
					if (mTiJiaoInterface != null) {
						mTiJiaoInterface.setTijiao(mTijiaoStatus,Configs.monitijiaoCode);
					}
				}
				else if (requestCode == Configs.questionIndexCode) {
					if (mQuestionTongjiInterface != null) {
						mQuestionTongjiInterface.setquestiontongji(mTongJiBean,Configs.questionIndexCode);
					}
				}

			}
		}

	}


	/**
	 * Needed by getHttpData to read the network state on the worker thread.
	 */
	private Context mContext;

	/**
	 * Initialised when the instance is created, before the constructor body runs, so a later
	 * log-in or log-out does not affect a task already built. Eleven question-bank branches return
	 * "no" when it is null.
	 */
	private LoginBean mLoginBean = ApplicationOfSY.getClientUser();

	private List<ZhangjielianxiBean> mZhangjielianxiList;
	private List<MOnishitiBean> mMoNishitiList;

	/**
	 * Holds the parsed login response for loginCode. It is separate from mLoginBean, which is the
	 * stored client user used for gating.
	 */
	private LoginBean loginbean;
	private RegisterBean mRegisterBean;
	private CheckCodeBean mCheckCodeBean;

	private List<ProgramParentBean> programParentList;
	private List<MainJsonBean> zxtjDataList;
	private List<MainJsonBean> zbtjDataList;


	/**
	 * Last URL built by doInBackground. Each branch assigns it before downloading and parsing.
	 */
	private String getUrl = "";

	private String mParams;
	private String url;

	/**
	 * mRegisterParams serves registerCode and ResetPassCode; mLoginparims serves only loginCode.
	 */
	private String mRegisterParams,mLoginparims;

	private List<MainJsonBean> focusDataList;
	private List<MainJsonBean> cardBookList;

	private BookDeatilsBean mBookDeatilsBean;
	private List<NewsInformationBean> mInformationList;
	private List<MainJsonBean> textBookDataList;
	private List<MainJsonBean> cainixihuanList;

	/**
	 * Shared by ProgramChildCode and ProgramParentCode, both parsed with getProgramData.
	 */
	private List<ProgramBean> mProgramBeanList;

	private List<MainJsonBean> mProgramChildDataList;

	/**
	 * mTikuId carries a tiku id or a file id, depending on the constructor. mCharpterId,
	 * mQuestionTypeId and mRandomNum are set only by the TimuDataInterface constructor, so any
	 * code that reads them needs that constructor.
	 */
	private String mCardId, mUserId, mUserName,mCharpterId,mQuestionTypeId,mRandomNum,
			mBase64,mTikuId;

	private String mQuestionId;
	/**
	 * Submit result from getTijiaoStatus or getMoniTijiaoStatus, delivered through setTijiao.
	 */
	private String mTijiaoStatus;
	private List<WrongtikuBean> mWrongTiKuList;
	private List<MyCollectBean> mCollectList;
	private String mCollectStatus;

	/**
	 * Filled by the six question-list codes and delivered through the single TimuDataInterface
	 * callback.
	 */
	private List<TimuBean> mTimuDataList;

	private JianDingDianBean mJianDingDianBean;
	/**
	 * Both maps go to GetDomainNameinterface.setDomainName; an instance fills at most one of them.
	 */
	private Map<String, String> mDomainNameMap;
	private Map<String, String > mWrongTongjiMap;
	private TongJiBean mTongJiBean;
	/**
	 * Value set by the question constructor and only echoed back in setTimuData.
	 */
	private int mBiaoshi;
	/**
	 * Paging for timuCode. It is zeroed when type "0" is combined with a non-"0" random count, and
	 * left out of the URL when both are non-"0".
	 */
	private int mCurrpage,mPageSize;
}
