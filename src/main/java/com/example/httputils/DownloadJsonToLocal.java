/*
 * Downloads HTTP responses into files on external storage and reports the outcome as an int code
 * or a File. Each download first writes a timestamp- or fixed-named temporary file. It then
 * renames that file onto its final name or, on most failures, deletes it. Folders come either from
 * a json path plus the URL's hashCode or from Configs.getDirPath and getFilePath. The
 * int-returning download methods each overwrite the static field back and return it, so concurrent
 * calls share that one field.
 */
package com.example.httputils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Environment;
import android.util.Log;

import com.example.utils.Configs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/*
返回结果的含义（httpToLocal）
back = 1 的时候，表示服务器返回 NoUpdate，临时文件已删除。
back = 2 的时候，表示文件已经下载到本地。
back = 3 的时候，表示连接异常的情况下下载临时文件已经被删除了。
back = 4 的时候，表示发生异常。
*/
public class DownloadJsonToLocal {

	/**
	 * Set by each int-returning download method just before it returns; what each value means
	 * differs per method, as noted at each method.
	 */
	private static int back;// 用来记录返回结果
	/**
	 * Content-Length of the last 200 response; it is -1 when the server sends none, which makes
	 * the completeness check in downloadXml always pass.
	 */
	private static int count;

	private static String jsonpath = "/SYCBS/json/";

	/*
	 * 不带 EZMSSO cookie 的下载，文件保存为 地址hashCode.txt
	 */
	public static int downloadXml(String path, String method) {

		try {

			// Uses this class's own jsonpath, while the cookie variant of downloadXml uses
			// Configs.jsonpath.
			String dir = Environment.getExternalStorageDirectory() + jsonpath;

			// When storage is not mounted the folder is not created, yet file creation below is
			// still attempted; an IOException there ends in back = 4.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			// A millisecond timestamp keeps the temporary name apart from the final <hashCode>.txt
			// name.
			String filename = "jwzt" + System.currentTimeMillis();
			File mFile = new File(dir + filename);

			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setReadTimeout(15000);
			conn.setConnectTimeout(15000);// 连接超时为15秒
			conn.setRequestMethod(method);// 请求方式
			conn.connect();
			int it = conn.getResponseCode();
			System.out.println("it=====HttpURLConnection==" + it);
			;
			if (it == 200) {
				count = conn.getContentLength();

				InputStream in = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(mFile);
				int len = -1;
				byte[] buffer = new byte[4096];
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				in.close();
				// Example: with Content-Length 5000 and 5000 bytes written, the file is renamed to
				// dir/<path.hashCode()>.txt and 1 is returned; with only 4000 bytes written it is
				// deleted and 2 is returned. These codes differ from httpToLocal's.
				if (count <= mFile.length()) {
					File newsFile = new File(dir, String.valueOf(path
							.hashCode()) + ".txt");
					mFile.renameTo(newsFile);
					back = 1;
				} else {
					mFile.delete();
					back = 2;

				}

			} else {
				// 如果连接异常，那么需要将临时文件删除
				if (mFile.exists()) {
					mFile.delete();
				}
				back = 3;
			}
		} catch (Exception e) {
			// Any exception returns 4 without deleting the temporary file.
			e.printStackTrace();
			back = 4;
		}

		return back;

	}

	/*
	 * 根据规定的网络的地址和版本号
	 */

	public static int httpToLocal(String path, int version) {

		File tempfile = null;

		try {

			String dir = Configs.getDirPath(path);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File dirfile = new File(dir);
				if (!dirfile.exists()) {
					dirfile.mkdirs();
				}
			}
			String tempName = "jwzt_" + System.currentTimeMillis();

			tempfile = new File(dir + tempName);
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

			// The version is appended as text to the end of path, e.g. a path ending in "v=" with
			// version 3 requests "...v=3".
			String getUrl = path + version;

			URL url = new URL(getUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			// Shorter timeouts (3 s connect, 4 s read) than the 15 s used by downloadXml.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(4000);
			conn.connect();

			System.out.println("length:" + conn.getContentLength()
					+ conn.getContentType());

			int resCode = conn.getResponseCode();
			FileOutputStream out = null;
			if (resCode == 200) { // 判断http返回的状态
				InputStream in = conn.getInputStream();
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(in));
				String line = buffer.readLine();
				// Only the first line is checked for the NoUpdate marker; when found, nothing is
				// saved and 1 is returned.
				if (line != null && line.contains("NoUpdate")) {

					tempfile.delete();
					back = 1;
				} else {
					out = new FileOutputStream(tempfile);
					// The first line was already consumed by the check, so it must be written
					// before the loop. Every line is rewritten with CRLF endings, so the saved
					// file's line breaks are normalised.
					out.write((line + "\r\n").getBytes());
					String strLine = "";
					while ((strLine = buffer.readLine()) != null) {
						out.write((strLine + "\r\n").getBytes());
					}

					// The final file is deleted and recreated empty before the rename moves the
					// downloaded data onto that name.
					File newFile = new File(Configs.getFilePath(path));
					if (newFile.exists()) {
						newFile.delete();
					}
					newFile.createNewFile();
					tempfile.renameTo(newFile);
					back = 2;
				}
				buffer.close();
				if (out != null) {
					out.close();
				}
				in.close();
				conn.disconnect();

			} else {
				tempfile.delete();
				back = 3;
			}
		} catch (Exception e) {
			// Any exception discards the partial temporary file and returns 4.
			e.printStackTrace();
			if (tempfile.exists()) {
				tempfile.delete();
			}
			back = 4;

		}

		return back;
	}

	/*
	 * 直接从服务器下载文件，连接地址中不带版本号，临时文件名为jwzt_时间戳.txt
	 */
	public static int httpToLocal_2(String path) {

		File tempfile = null;

		try {

			String dir = Configs.getDirPath(path);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File dirfile = new File(dir);
				if (!dirfile.exists()) {
					dirfile.mkdirs();
				}
			}
			String tempName = "jwzt_" + System.currentTimeMillis();

			// Here the temporary name carries a .txt suffix, unlike in httpToLocal.
			tempfile = new File(dir + tempName + ".txt");
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

			// Unlike httpToLocal, no version is appended and no NoUpdate check is made, so every
			// 200 response replaces the final file and returns 2.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(4000);
			conn.connect();

			int resCode = conn.getResponseCode();

			if (resCode == 200) {

				InputStream in = conn.getInputStream();
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(in));
				String strLine = "";
				FileOutputStream out = new FileOutputStream(tempfile);
				while ((strLine = buffer.readLine()) != null) {
					out.write((strLine + "\r\n").getBytes());
				}

				File newFile = new File(Configs.getFilePath(path));
				if (newFile.exists()) {
					newFile.delete();
				}
				newFile.createNewFile();
				tempfile.renameTo(newFile);
				back = 2;
				buffer.close();
				out.close();
				in.close();
				conn.disconnect();

			} else {
				tempfile.delete();
				back = 3;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (tempfile.exists()) {
				tempfile.delete();
			}
			back = 4;

		}

		return back;
	}

	/*
	 * 直接从服务器下载临时文件，并返回该文件，不会产生任何版本问题
	 */
	public static File httpToTemp(String path) {

		File tempfile = null;

		try {

			String dir = Configs.getDirPath(path);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File dirfile = new File(dir);
				if (!dirfile.exists()) {
					dirfile.mkdirs();
				}
			}
			// The fixed name "temp" means each call overwrites the previous temporary file in that
			// folder, so a File returned earlier now holds the new content.
			String tempName = "temp";

			tempfile = new File(dir + tempName);
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(4000);
			conn.connect();
			int resCode = conn.getResponseCode();

			if (resCode == 200) {

				InputStream in = conn.getInputStream();
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(in));
				String strLine = "";
				FileOutputStream out = new FileOutputStream(tempfile);
				while ((strLine = buffer.readLine()) != null) {
					out.write((strLine + "\r\n").getBytes());
				}

				buffer.close();
				out.close();
				in.close();
				conn.disconnect();
				// On success the open file is returned. On a non-200 status or a failed read the
				// deleted file object is returned instead, and on an early exception the result can
				// be null.
				return tempfile;

			} else {
				tempfile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (tempfile != null && tempfile.exists()) {
				tempfile.delete();
			}
		}

		return tempfile;
	}

	/*
	 * 带 EZMSSO cookie 的下载。指定好存在手机上的目录，如果没有路径，则新建文件夹。
	 */
	@SuppressLint("NewApi")
	public static int downloadXml(String path, String sessionId, String auth, String method) {

		try {

			// Uses Configs.jsonpath, not this class's jsonpath field.
			String dir = Environment.getExternalStorageDirectory() + Configs.jsonpath;

			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			String filename = "jwzt" + System.currentTimeMillis();
			File mFile = new File(dir + filename);

			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// The auth value is sent as an EZMSSO cookie only when it is non-null; otherwise this
			// code adds no cookie header.
			if (auth != null) {
				conn.setRequestProperty("cookie", "EZMSSO=" + auth);
			}

			conn.setDoInput(true);
			conn.setReadTimeout(15000);
			conn.setConnectTimeout(15000);// 连接超时为15秒
			conn.setRequestMethod(method);// 请求方式
			conn.connect();
			int it = conn.getResponseCode();
			conn.getResponseMessage();
			System.out.println("it=====HttpURLConnection==" + it);
			;
			if (it == 200) {
				count = conn.getContentLength();

				InputStream in = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(mFile);
				int len = -1;
				byte[] buffer = new byte[4096];
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				in.close();
				// Same completeness rule and codes as the cookie-free downloadXml: 1 when renamed
				// to <path.hashCode()>.txt, 2 when fewer bytes than Content-Length arrived.
				if (count <= mFile.length()) {
					File newsFile = new File(dir, String.valueOf(path
							.hashCode()) + ".txt");
					mFile.renameTo(newsFile);
					back = 1;
				} else {
					mFile.delete();
					back = 2;

				}

			} else {
				// 如果连接异常，那么需要将临时文件删除
				if (mFile.exists()) {
					mFile.delete();
				}
				back = 3;
			}
		} catch (Exception e) {
			e.printStackTrace();
			back = 4;
		}

		return back;

	}

	@SuppressLint("NewApi")
	@TargetApi(9)
	public static void responseUpdateCookieHttpURL(CookieStore store) {
		List<HttpCookie> cookies = store.getCookies();
		HashMap<String, String> cookieMap = null;
		if (cookieMap == null) {
			cookieMap = new HashMap<String, String>();
		}
		for (HttpCookie cookie : cookies) {
			String key = cookie.getName();
			String value = cookie.getValue();
			if (cookieMap.size() != 0 && !value.equals(cookieMap.get(key))) {
			}
			cookieMap.put(key, value);
		}

	}

	/**
	 * Issues a GET with the optional EZMSSO cookie and returns the body as one string. A non-200
	 * status gives "" and so does any exception, so callers cannot tell an empty body from a
	 * failure.
	 */
	public static String PostFromWebByHttpURLConnection(String strUrl,
			String sessionId, String auth) {
		try {
			String result = "";
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (auth != null) {
				conn.setRequestProperty("cookie", "EZMSSO=" + auth);
			}

			conn.setDoInput(true);
			conn.setReadTimeout(15000);
			conn.setConnectTimeout(15000);// 连接超时为15秒
			conn.setRequestMethod("GET");// 请求方式
			conn.connect();
			int responseCode = conn.getResponseCode();
			conn.getResponseMessage();

			if (responseCode == 200) {
				InputStream in = conn.getInputStream();
				InputStreamReader inStream = new InputStreamReader(in);
				BufferedReader buffer = new BufferedReader(inStream);
				String strLine = "";
				while ((strLine = buffer.readLine()) != null) {
					// Lines are joined with no separator, so line breaks in the body are dropped.
					result += strLine;

				}
				inStream.close();
			}
			return result;
		} catch (Exception e) {
			Log.e("", "PostFromWebByHttpURLConnection：" + e.getMessage());
			e.printStackTrace();
			return "";
		}
	}

}
