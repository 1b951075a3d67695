/*
 * Stand-in for the app's backend (CMS, account and question-bank servers), which can't be had here.
 * Tests point the JVM's http.proxyHost/http.proxyPort at it, so every request of the app reaches it with
 * its absolute URL; requests are matched by path. Content comes from stubs/data (relative to the working
 * directory); per-user state (accounts, answers, collections) lives in memory while the server runs.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
	static final String ROOT = "http://learning.example";
	static final String TIKU = "http://tiku.learning.example";
	private static final File DATA = new File("stubs/data");
	private static final int[] COLOURS = {0x3F7FBF, 0xD9822B, 0x4CA64C, 0xB04A4A, 0x8E6BBF, 0x2E9E9E, 0xC9A227,
			0x6B7B8C};

	// path (or path prefix ending in '/', whose rest is split into arguments) -> route name
	private static final String[][] ROUTES = {
		{"/ymjk/index.jhtml", "domain"}, {"/bbgx/index.jhtml", "version"},
		{"/app_get_code.jspx", "getCode"}, {"/app_register.jspx", "register"}, {"/app_login.jspx", "login"},
		{"/app_reset_code.jspx", "resetCode"}, {"/member/app_resetPWD.jspx", "resetPwd"},
		{"/banner/index.jhtml", "banner"}, {"/zbtj/index.jhtml", "zbtj"}, {"/zxtj/index.jhtml", "zxtj"},
		{"/cnxh/index.jhtml", "cnxh"}, {"/book/", "book"}, {"/fljk/index.jhtml", "groups"}, {"/fljk/", "group"},
		{"/getactivationbook.jspx", "activatedBooks"}, {"/activationCard.jspx", "activate"},
		{"/zxh/index.jhtml", "newsFocus"}, {"/zxb/index.jhtml", "newsList"}, {"/upload/files/", "file"},
		{"/Portal/practice-lists", "practiceLists"}, {"/Portal/practice-test/", "practiceTest"},
		{"/Portal/practice-improve", "improve"}, {"/Portal/tongji", "tongji"},
		{"/Portal/getKnowledge", "knowledge"}, {"/Portal/collect", "collect"},
		{"/Portal/getFieldByCollect", "collectGroups"}, {"/Portal/practice-col/", "collectOfBank"},
		{"/Portal/allCollect", "allCollect"}, {"/Portal/practice-wrongList/", "wrongList"},
		{"/Portal/getWrongInfo/", "wrongInfo"}, {"/Portal/practice-wrong/", "wrongOfChapter"},
		{"/Portal/practice-wr/", "wrongRandom"}, {"/Portal/exam-lists", "exams"},
		{"/Portal/exam-random", "randomPapers"}, {"/Portal/model-test-starts/", "examQuestions"},
		{"/Portal/exam-jiao", "examSubmit"},
	};

	/** One answer: status, content type and body. */
	private static class Reply {
		int status = 200;
		String type;
		byte[] body;
		String contentRange;

		Reply(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}

	private final Accounts accounts;
	private final Tiku tiku;
	private final Map<String, JSONObject> books = new LinkedHashMap<String, JSONObject>();
	private final JSONObject lists;
	private final JSONArray groups;
	private final JSONObject news;
	private final Map<String, String> pages = new HashMap<String, String>();  // path -> html
	private final Map<String, Integer> images = new LinkedHashMap<String, Integer>(); // path -> colour
	private final String apkFile;
	private String versionId, versionMsg;
	private HttpServer server;

	public StubServer() throws Exception {
		accounts = new Accounts(load("users.json").getJSONArray("users"));
		tiku = new Tiku(load("banks.json").getJSONArray("banks"), load("exams.json"));
		JSONObject b = load("books.json");
		JSONArray all = b.getJSONArray("books");
		for (int i = 0; i < all.length(); i++) {
			books.put(all.getJSONObject(i).getString("bookId"), all.getJSONObject(i));
		}
		lists = b.getJSONObject("lists");
		groups = b.getJSONArray("groups");
		news = load("news.json");
		for (String kind : new String[] {"focus", "list"}) {
			JSONArray a = news.getJSONArray(kind);
			for (int i = 0; i < a.length(); i++) {
				JSONObject n = a.getJSONObject(i);
				pages.put("/news/" + n.getString("newsId") + ".htm", html(n.getString("newsName"), n.getString("body")));
			}
		}
		JSONObject p = load("pages.json").getJSONObject("pages");
		Iterator<String> paths = p.keys();
		while (paths.hasNext()) {
			String path = paths.next();
			pages.put(path, html(p.getJSONObject(path).getString("title"), p.getJSONObject(path).getString("body")));
		}
		JSONObject v = load("version.json");
		versionId = v.getString("versionId");
		versionMsg = v.getString("msg");
		apkFile = v.getString("file");
		findImages(b);
		findImages(news);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The version the update check announces (the app's own is 1.0.0). */
	public synchronized void setLatestVersion(String versionId, String description) {
		this.versionId = versionId;
		this.versionMsg = description;
	}

	/** The books a CMS list (banner, zbtj, zxtj, cnxh) names from now on, in this order. */
	public synchronized void setList(String name, String... bookIds) throws Exception {
		lists.put(name, new JSONArray(Arrays.asList(bookIds)));
	}

	/** The SMS code last sent to the phone, as its owner would read it (null if none is pending). */
	public synchronized String smsTo(String phone) {
		return accounts.smsTo(phone);
	}

	private static JSONObject load(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
				+ title + "</h2>" + body + "</body></html>";
	}

	// 数据里出现的每个图片地址 (http://…/….png) 都由本服务器给出一张纯色图
	private void findImages(Object o) {
		if (o instanceof JSONObject) {
			Iterator<String> keys = ((JSONObject) o).keys();
			while (keys.hasNext()) {
				findImages(((JSONObject) o).opt(keys.next()));
			}
		} else if (o instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) o).length(); i++) {
				findImages(((JSONArray) o).opt(i));
			}
		} else if (o instanceof String) {
			Matcher m = Pattern.compile("^http://[^/]+(/\\S*\\.png)$").matcher((String) o);
			if (m.matches() && !images.containsKey(m.group(1))) {
				images.put(m.group(1), COLOURS[images.size() % COLOURS.length]);
			}
		}
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		Reply r;
		try {
			r = route(ex);
			if (r == null) {
				r = new Reply("text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
				r.status = 404;
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply("text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			r.status = 500;
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		if (r.contentRange != null) {
			ex.getResponseHeaders().set("Content-Range", r.contentRange);
		}
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body.length));
			ex.sendResponseHeaders(r.status, -1);
		} else {
			ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
			OutputStream out = ex.getResponseBody();
			out.write(r.body);
			out.close();
		}
		ex.close();
	}

	private Reply route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getRawPath();
		String query = ex.getRequestURI().getRawQuery();
		String name = null;
		String[] a = new String[0];
		for (String[] r : ROUTES) {
			boolean prefix = r[0].endsWith("/");
			if (prefix ? path.startsWith(r[0]) && path.length() > r[0].length() : path.equals(r[0])) {
				name = r[1];
				a = prefix ? path.substring(r[0].length()).split("/") : a;
				break;
			}
		}
		String user = accounts.userOf(ex.getRequestHeaders().getFirst("Cookie"));
		String ip = ex.getRemoteAddress().getAddress().getHostAddress();
		if (name == null) {
			if (pages.containsKey(path)) {
				return new Reply("text/html; charset=utf-8", pages.get(path).getBytes(StandardCharsets.UTF_8));
			}
			if (images.containsKey(path)) {
				return new Reply("image/png", png(path.contains("/cover/") ? 120 : 320, 160, images.get(path)));
			}
			return null;
		}
		switch (name) {
		case "domain":
			return json(new JSONObject().put("rootDomain", ROOT).put("tikuDomain", TIKU));
		case "version":
			return json(new JSONObject().put("downLoadUrl", ROOT + "/upload/files/" + apkFile).put("msg", versionMsg)
					.put("versionId", versionId));
		case "getCode":
			return text(accounts.getCode(param(query, "ssoToken")));
		case "register":
			return text(accounts.register(param(query, "ssoToken"), ip));
		case "login":
			return text(accounts.login(param(query, "ssoToken"), ip));
		case "resetCode":
			return text(accounts.resetCode(param(query, "ssoToken")));
		case "resetPwd":
			return json(accounts.resetPassword(param(query, "ssoToken")));
		case "banner":
		case "zbtj":
		case "zxtj":
		case "cnxh":
			return json(subjects(lists.getJSONArray(name)));
		case "book":
			JSONObject book = books.get(a[0].replaceFirst("\\.jhtml$", ""));
			return a.length == 1 && a[0].endsWith(".jhtml") && book != null ? json(details(book)) : null;
		case "groups":
			JSONArray gs = new JSONArray();
			for (int i = 0; i < groups.length(); i++) {
				JSONObject g = groups.getJSONObject(i);
				gs.put(new JSONObject().put("parentId", g.getString("parentId"))
						.put("parentName", g.getString("parentName"))
						.put("path", ROOT + "/fljk/" + g.getString("parentId") + ".jhtml"));
			}
			return json(gs);
		case "group":
			for (int i = 0; i < groups.length(); i++) {
				if ((groups.getJSONObject(i).getString("parentId") + ".jhtml").equals(a[0]) && a.length == 1) {
					return json(subjects(groups.getJSONObject(i).getJSONArray("books")));
				}
			}
			return null;
		case "activatedBooks":
			// 激活卡是授权，替身服务器从不发放，所以没有已激活的书
			return json(new JSONArray());
		case "activate":
			return json(new JSONObject().put("codeStatus", "404"));
		case "newsFocus":
			return json(newsList(news.getJSONArray("focus")));
		case "newsList":
			return json(newsList(news.getJSONArray("list")));
		case "file":
			return file(a, ex.getRequestHeaders().getFirst("Range"));
		case "practiceLists":
			return json(tiku.practiceLists(param(query, "fieldId"), user));
		case "practiceTest":
			return json(tiku.practiceTest(a));
		case "improve":
			return json(tiku.improve(param(query, "history"), user));
		case "tongji":
			return json(tiku.tongji(user));
		case "knowledge":
			return json(tiku.knowledge(param(query, "questionId")));
		case "collect":
			return json(tiku.collect(param(query, "questionId"), user));
		case "collectGroups":
			return json(tiku.collectGroups(user));
		case "collectOfBank":
			return json(tiku.collectedQuestions(user, a[0]));
		case "allCollect":
			return json(tiku.collectedQuestions(user, null));
		case "wrongList":
			return json(tiku.wrongList(a[0], user));
		case "wrongInfo":
			return json(tiku.wrongInfo(a[0], user));
		case "wrongOfChapter":
			return a.length == 2 ? json(tiku.wrongOfChapter(a[0], a[1], user)) : null;
		case "wrongRandom":
			return a.length == 2 ? json(tiku.wrongRandom(a[0], a[1], user)) : null;
		case "exams":
			return json(tiku.examList());
		case "randomPapers":
			return json(tiku.randomPapers());
		case "examQuestions":
			return json(tiku.examQuestions(a[0]));
		case "examSubmit":
			return json(tiku.examSubmit(param(query, "item"), user));
		default:
			return null;
		}
	}

	/** The raw value of one query parameter: never URL-decoded, so '+' stays '+'. */
	private static String param(String query, String name) {
		if (query != null) {
			for (String kv : query.split("&")) {
				if (kv.startsWith(name + "=")) {
					return kv.substring(name.length() + 1);
				}
			}
		}
		return "";
	}

	private static Reply json(Object o) {
		return o == null ? null : new Reply("application/json; charset=utf-8",
				o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply text(String s) {
		return new Reply("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private JSONArray subjects(JSONArray ids) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject b = books.get(ids.getString(i));
			out.put(new JSONObject().put("subjectId", b.getString("bookId")).put("subjectName", b.getString("bookName"))
					.put("subjectIntro", b.getString("introduce")).put("subjectPic", b.getString("coverPath"))
					.put("subjectAuthor", b.getString("author")).put("createTime", b.getString("createTime"))
					.put("updateTime", b.getString("updateTime"))
					.put("path", ROOT + "/book/" + b.getString("bookId") + ".jhtml")
					.put("fieldId", b.getString("fieldId")).put("isFee", b.getString("isFee")));
		}
		return out;
	}

	private JSONObject details(JSONObject b) throws Exception {
		JSONObject d = new JSONObject();
		for (String k : new String[] {"bookId", "bookName", "author", "bookType", "introduce", "coverPath", "isFee",
				"tagStr", "updateTime", "publishing", "booknumber", "wordcount", "copyright", "fieldId"}) {
			d.put(k, b.getString(k));
		}
		long size = new File(DATA, "files/" + b.getString("file")).length();
		return d.put("fileSize", String.format("%.2fKB", size / 1024.0))
				.put("filePath", ROOT + "/upload/files/" + b.getString("file"));
	}

	private static JSONArray newsList(JSONArray items) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject n = items.getJSONObject(i);
			out.put(new JSONObject().put("newsId", n.getString("newsId")).put("newsName", n.getString("newsName"))
					.put("newsDes", n.getString("newsDes")).put("newsTitleImg", n.getString("newsTitleImg"))
					.put("newsAuthor", n.getString("newsAuthor"))
					.put("path", ROOT + "/news/" + n.getString("newsId") + ".htm"));
		}
		return out;
	}

	// 图书文件和安装包: 只给数据里点名的文件，支持简单的 Range (bytes=a- / bytes=a-b)
	private Reply file(String[] a, String range) throws Exception {
		boolean named = a.length == 1 && a[0].equals(apkFile);
		for (JSONObject b : books.values()) {
			named |= a.length == 1 && a[0].equals(b.getString("file"));
		}
		File f = new File(DATA, "files/" + a[0]);
		if (!named || !f.isFile()) {
			return null;
		}
		byte[] all = Files.readAllBytes(f.toPath());
		Reply r = new Reply(a[0].endsWith(".apk") ? "application/vnd.android.package-archive"
				: "text/plain; charset=utf-8", all);
		Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
		if (m.matches()) {
			long from = Long.parseLong(m.group(1));
			long to = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1);
			if (from >= all.length || from > to) {
				r.status = 416;
				r.body = new byte[0];
				r.contentRange = "bytes */" + all.length;
			} else {
				r.status = 206;
				r.body = Arrays.copyOfRange(all, (int) from, (int) to + 1);
				r.contentRange = "bytes " + from + "-" + to + "/" + all.length;
			}
		}
		return r;
	}

	/** A w x h PNG of one colour (RGB, 8 bits). */
	private static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16 & 0xff);
				raw.write(rgb >> 8 & 0xff);
				raw.write(rgb & 0xff);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw.toByteArray());
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(int4(data.length));
		out.write(t);
		out.write(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
	}
}
