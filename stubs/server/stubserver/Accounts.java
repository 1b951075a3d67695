/*
 * Stand-in for the app's backend, which can't be had here: the account part (SMS codes, register, login,
 * password reset) and the EZMSSO cookie check. Requests and answers use the fixed AES scheme shared with the
 * app (AES/CBC/PKCS5Padding, lowercase hex). Users are seeded from stubs/data/users.json and live in memory.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

class Accounts {
	private static final byte[] KEY = "sycbsOilAesKey16".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] IV = "sycbsOilAesIv016".getBytes(StandardCharsets.US_ASCII);
	private static final String[] USER_KEYS = {"appId", "auth", "loginTime", "loginType", "md5", "mobType",
			"msg", "sessionId", "userId", "userIp", "username"};

	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>(); // username -> user
	private final Map<String, String> registerCodes = new HashMap<String, String>();      // phone -> code
	private final Map<String, String> resetCodes = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId;

	Accounts(JSONArray seed) throws Exception {
		for (int i = 0; i < seed.length(); i++) {
			JSONObject u = seed.getJSONObject(i);
			users.put(u.getString("username"), u);
			nextUserId = Math.max(nextUserId, Integer.parseInt(u.getString("userId")) + 1);
		}
	}

	static String encrypt(String text) throws Exception {
		byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	static String decrypt(String hex) throws Exception {
		hex = hex.trim();
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return c;
	}

	/** The userId named by the EZMSSO cookie, or null when there is none or it names no user. */
	String userOf(String cookieHeader) {
		if (cookieHeader == null) {
			return null;
		}
		for (String part : cookieHeader.split(";")) {
			part = part.trim();
			if (part.startsWith("EZMSSO=") && part.length() > 7) {
				try {
					JSONObject who = new JSONObject(decrypt(part.substring(7)));
					JSONObject u = users.get(who.optString("userName"));
					if (u != null && u.getString("userId").equals(who.optString("userId"))) {
						return u.getString("userId");
					}
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	// 注册验证码: 只发到手机，msg 为 "验证码已发送"；已注册的手机号回 "…已存在"
	String getCode(String token) throws Exception {
		String phone = token(token).optString("mobile");
		String msg;
		if (!phone.matches("1\\d{10}")) {
			msg = "手机号格式不正确";
		} else if (users.containsKey(phone)) {
			msg = "该手机号已存在";
		} else {
			registerCodes.put(phone, newCode());
			msg = "验证码已发送";
		}
		return encrypt(new JSONObject().put("loginTime", now()).put("msg", msg).toString());
	}

	String register(String token, String ip) throws Exception {
		JSONObject p = token(token);
		String phone = p.optString("username");
		String password = p.optString("md5");
		String msg = null;
		if (!phone.matches("1\\d{10}")) {
			msg = "手机号格式不正确";
		} else if (users.containsKey(phone)) {
			msg = "该手机号已存在";
		} else if (!registerCodes.containsKey(phone)) {
			msg = "请先获取验证码";
		} else if (!registerCodes.get(phone).equals(p.optString("code"))) {
			msg = "验证码错误";
		} else if (password.length() < 6 || password.length() > 20) {
			msg = "密码长度应为6-20位";
		}
		if (msg != null) {
			return encrypt(userAnswer(null, p, msg, ip).toString());
		}
		registerCodes.remove(phone);
		JSONObject u = new JSONObject().put("userId", String.valueOf(nextUserId++)).put("username", phone)
				.put("password", password);
		users.put(phone, u);
		return encrypt(userAnswer(u, p, "注册成功", ip).toString());
	}

	String login(String token, String ip) throws Exception {
		JSONObject p = token(token);
		JSONObject u = users.get(p.optString("username"));
		if (u == null) {
			return encrypt(userAnswer(null, p, "用户不存在", ip).toString());
		}
		if (!u.getString("password").equals(p.optString("md5"))) {
			return encrypt(userAnswer(null, p, "用户名或密码错误", ip).toString());
		}
		return encrypt(userAnswer(u, p, "登录成功", ip).toString());
	}

	// 找回密码验证码: 只发到已注册的手机号，msg 为 "验证码已发送"，否则 msg 为空
	String resetCode(String token) throws Exception {
		String phone = token(token).optString("mobile");
		String msg = "";
		if (users.containsKey(phone)) {
			resetCodes.put(phone, newCode());
			msg = "验证码已发送";
		}
		return encrypt(new JSONObject().put("loginTime", now()).put("msg", msg).toString());
	}

	// 重置密码: status "0" 成功, "1" 用户不存在, "2" 未获取验证码或验证码不对, "3" 密码长度不对
	JSONObject resetPassword(String token) throws Exception {
		JSONObject p = token(token);
		String phone = p.optString("username");
		String password = p.optString("md5");
		String status;
		if (!users.containsKey(phone)) {
			status = "1";
		} else if (!p.optString("code").equals(resetCodes.get(phone))) {
			status = "2";
		} else if (password.length() < 6 || password.length() > 20) {
			status = "3";
		} else {
			resetCodes.remove(phone);
			users.get(phone).put("password", password);
			status = "0";
		}
		return new JSONObject().put("status", status);
	}

	/** The code last texted to the phone (what its owner reads), or null. */
	String smsTo(String phone) {
		return registerCodes.containsKey(phone) ? registerCodes.get(phone) : resetCodes.get(phone);
	}

	private JSONObject token(String token) {
		try {
			return new JSONObject(decrypt(token));
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/** Every key the login parser reads; the user fields stay empty when u is null (a refusal). */
	private JSONObject userAnswer(JSONObject u, JSONObject p, String msg, String ip) throws Exception {
		JSONObject a = new JSONObject();
		for (String k : USER_KEYS) {
			a.put(k, "");
		}
		a.put("msg", msg).put("loginTime", now());
		if (u != null) {
			a.put("appId", p.optString("appId")).put("auth", hex(16)).put("loginType", "1")
					.put("md5", u.getString("password")).put("mobType", p.optString("appType"))
					.put("sessionId", hex(16)).put("userId", u.getString("userId")).put("userIp", ip)
					.put("username", u.getString("username"));
		}
		return a;
	}

	private String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	private String hex(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
