/*
 * Splash screen that fetches the server domain names and checks for a newer app version, then
 * either offers an update or moves on to the login screen. The domain request answers through
 * setDomainName, which hands the map to mHandler so that Configs.UrlHead and Configs.UrlTikuHead
 * are set on the main thread. CheckVersionTask fetches and parses the update info on a worker
 * thread, then asks mHandler to compare versions, and a newer version opens showUpdateDialog.
 * Accepting the update starts DownloadApkTask, whose result message either installs the apk or
 * goes to login. The worker threads and mHandler share version, updateInfo, apkFile and mPb, and
 * each is written before the message that reads it is sent.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.bean.UpdateInfo;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.GetDomainNameinterface;
import com.example.update.DownloadManager;
import com.example.update.UpdateInfoParser;
import com.example.update.UpdateInfoService;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/**
 * 
 *闪屏页
 *
 */
public class WelcomeActivity extends Activity implements GetDomainNameinterface{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		//找控件
		initView();
		//初始化
		init();
		getDomainName();
		getVersion();
		
	}
	/**
	 *检测是否需要更新
	 */
	private void getVersion() {
		// version is set here, before the thread starts, because the version comparison in
		// mHandler reads it; getVer gives null if the lookup fails.
		version = getVer();
		new Thread(new CheckVersionTask()).start();
	}
/**
 * 
 *安装apk
 */
	protected void installApk() {
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// A file Uri with the package-archive MIME type hands the apk to the system installer, and
		// finish then takes the splash off the back stack.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}
/**
 * 
 *获取当前版本号
 * @return
 */
	private String getVer() {
		String verName=null;
		try {
			pm = getPackageManager();
			PackageInfo packageInfo=pm.getPackageInfo(this.getPackageName(), 0);
			verName=packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verName;
	}
	/**
	 * 
	 *Dialog使选择升级
	 */
					protected void showUpdateDialog() {
						AlertDialog.Builder builder=new AlertDialog.Builder(this);
						builder.setTitle("检测到新版本，是否升级？");
						// Reads updateInfo, so this is only called after CheckVersionTask has
						// parsed it.
						builder.setMessage(updateInfo.getDescription());
						//确定升级
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mPb = new ProgressDialog(WelcomeActivity.this);
								// Not cancelable, so it stays up until mHandler dismisses it on
								// the download's success or failure message; it is also passed to
								// DownloadManager.downloadApk.
								mPb.setCancelable(false);
								mPb.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
								mPb.setMessage("正在下载最新的apk");
								mPb.show();
								new Thread(new DownloadApkTask()).start();
							}
						});
							//取消升级
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Declining skips the download and goes straight to the
										// login screen.
										new Thread(new Thread(){@Override
											public void run() {
												toStartHome();
												super.run();
											}
										}).start();
									}
								});
						dialog = builder.create();
						dialog.show();
					}
					/**
					 * 远程获取域名方法
					 * 
					 */
						private void getDomainName() {
							DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(
									this, this, Configs.DomainNameCode);
							dealHttpUntils_3.execute("");
						}
	private void initView() {
		imageView = (ImageView) findViewById(R.id.iv_splash);
	}

	private void init() {
		mHandler.sendEmptyMessageDelayed(GO_HONE, SPLASH_DELAY_MILLIS);
	}
/**
 * 
 *跳转到主页面 
 */
	public void toStartHome(){
		Intent intent=new Intent(WelcomeActivity.this,LoginActivity.class);
		intent.putExtra("tag", "");
		startActivity(intent);
		finish();
	}
	/**
	 * Built on the main thread along with the activity, so every case below runs there even when
	 * the message comes from a worker thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String rootDomain=map.get("rootDomain");
				String tikuDomain=map.get("tikuDomain");
				Configs.UrlHead=rootDomain;
				Configs.UrlTikuHead=tikuDomain;
				break;
			
			case SUCESS_GET_UPDATEINOF:
				//检测是否需要升级
				String[] split = updateInfo.getVersion().split("\\.");
				int newVer1 = Integer.parseInt(split[0].trim());
				int newVer2 = Integer.parseInt(split[1].trim());
				int newVer3 = Integer.parseInt(split[2].trim());
				
				String[] splitver = version.split("\\.");
				int ver1 = Integer.parseInt(splitver[0].trim());
				int ver2 = Integer.parseInt(splitver[1].trim());
				int ver3 = Integer.parseInt(splitver[2].trim());
				
				// The parts are checked left to right, and the first one that is greater, with the
				// parts before it equal, shows the dialog. For example, 1.3.0 against 1.2.5 stops at
				// 3 > 2, and 1.5.0 against 2.0.0 does not. Otherwise the app goes on to the login screen.
				if(newVer1>ver1){
					showUpdateDialog();
				}else{
					if(newVer1==ver1&&newVer2>ver2){
						showUpdateDialog();
					}else{
						if(newVer1==ver1&&newVer2==ver2&&newVer3>ver3){
							showUpdateDialog();
						}else{
							toStartHome();
						}
					}
				}
				break;
			case SUCCESS_DOWNLOAD_APK:
				mPb.dismiss();
				installApk();
				break;
			case FAIL_DOWNLOAD_APK:
				mPb.dismiss();
				toStartHome();
				Toast.makeText(WelcomeActivity.this, "获取最新apk失败", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private ImageView imageView; 
	private static final int GO_HONE=1000;
	private static final long SPLASH_DELAY_MILLIS=3000;
	private Map<String, String> map;
	
	
	@Override
	public void setDomainName(Map<String, String> map, int code) {
		if(code==Configs.DomainNameCode){
			if (null != map) {
				this.map=map;
				mHandler.sendEmptyMessage(1);
			}
		}
	}
	
	
	
	
	/**
	 * 检查更新版本
	 */
	private final class CheckVersionTask implements Runnable {

		@Override
		public void run() {
			try {
				String urlpath= Configs.VERSION;
			 String info = UpdateInfoService.PostFromWebByHttpURLConnection1(urlpath);
			 // Every failure path, whether an unusable response, an unparsed result or an
			 // exception, goes straight to the login screen from this worker thread.
			 if(Configs.isString(info)){
				 updateInfo = UpdateInfoParser.parserUpdateInfoJson(info);
				 if(updateInfo!=null){
					 // The delay keeps the splash shown for SPLASH_DELAY_MILLIS (3000 ms) before
					 // the comparison may open the dialog.
					 mHandler.sendEmptyMessageDelayed(SUCESS_GET_UPDATEINOF, SPLASH_DELAY_MILLIS);
				 }else{
					 toStartHome();
				 }
			 }else{
				 toStartHome();
			 }
			} catch (Exception e) {
				toStartHome();
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * 下载最新的APK
	 */
	private final class DownloadApkTask implements Runnable {

		@Override
		public void run() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					// apkFile is kept in the field because installApk reads it after the success
					// message.
					apkFile = DownloadManager.downloadApk(updateInfo.getUrl(), mPb);
					if (hasSameSignature(apkFile)) {
						Message msg=new Message();
						msg.what=SUCCESS_DOWNLOAD_APK;
						mHandler.sendMessage(msg);
					} else {
						mHandler.sendEmptyMessage(FAIL_DOWNLOAD_APK);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(FAIL_DOWNLOAD_APK);
				}
			} else {
				mHandler.sendEmptyMessage(FAIL_DOWNLOAD_APK);
			}
		}

	}
	/**
	 * 下载的apk须与当前应用包名及签名一致
	 */
	private boolean hasSameSignature(File file) {
		// Accepts the download only if it parses as an archive with signatures, carries this app's
		// package name, and has the same signature array as the installed package, compared in
		// order by Arrays.equals; a null file or any exception gives false.
		if (file == null) {
			return false;
		}
		try {
			PackageManager manager = getPackageManager();
			PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	@Override
public void onResume() {
	super.onResume();
	// The analytics SDK's onResume and onPause calls are paired for each screen to record when it
	// is in the foreground.
	MobclickAgent.onResume(this);
}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private PackageManager pm;
	private File apkFile;
	private Dialog dialog;
	private String version;
	private ProgressDialog mPb;
	private UpdateInfo updateInfo;
	/**
	 * Message codes handled by mHandler; they differ from 1, which carries the domain map.
	 */
	public static final int SUCCESS_DOWNLOAD_APK=7;
	public static final int FAIL_DOWNLOAD_APK=8;
	public static final int SUCESS_GET_UPDATEINOF = 9;

	
}
