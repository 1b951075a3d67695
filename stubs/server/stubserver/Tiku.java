/*
 * Stand-in for the app's backend, which can't be had here: the question-bank part (/Portal/...). Banks,
 * chapters, key points, questions and exams come from stubs/data/banks.json and exams.json; each user's
 * answers (latest result per question) and collected questions live in memory while the server runs.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

class Tiku {
	private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题"};
	private static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");

	/** One question: where it sits and the object the app's getTimuData reads. */
	private static class Question {
		String id, type, answer, fieldId, chapterId, pointId;
		JSONObject json;
	}

	/** A user's latest result for one question, and how often it was answered wrongly. */
	private static class Answer {
		boolean right;
		int wrongTimes;
	}

	private final Map<String, JSONObject> banks = new LinkedHashMap<String, JSONObject>();     // fieldId ->
	private final Map<String, JSONObject> points = new HashMap<String, JSONObject>();          // pointId ->
	private final Map<String, String> chapterNames = new HashMap<String, String>();            // chapterId ->
	private final Map<String, Question> questions = new LinkedHashMap<String, Question>();     // questionId ->
	private final Map<String, JSONObject> exams = new LinkedHashMap<String, JSONObject>();     // examId ->
	private final JSONArray examList = new JSONArray();
	private final JSONArray randomList = new JSONArray();
	private final Map<String, Map<String, Answer>> answers = new HashMap<String, Map<String, Answer>>();
	private final Map<String, Set<String>> collects = new HashMap<String, Set<String>>();
	private final Random random = new Random();

	Tiku(JSONArray bankData, JSONObject examData) throws Exception {
		for (int b = 0; b < bankData.length(); b++) {
			JSONObject bank = bankData.getJSONObject(b);
			banks.put(bank.getString("fieldId"), bank);
			JSONArray chapters = bank.getJSONArray("chapters");
			for (int c = 0; c < chapters.length(); c++) {
				JSONObject ch = chapters.getJSONObject(c);
				chapterNames.put(ch.getString("id"), ch.getString("name"));
				JSONArray ps = ch.getJSONArray("points");
				for (int i = 0; i < ps.length(); i++) {
					points.put(ps.getJSONObject(i).getString("id"), ps.getJSONObject(i));
				}
				JSONArray qs = ch.getJSONArray("questions");
				for (int i = 0; i < qs.length(); i++) {
					Question q = question(bank, ch, qs.getJSONObject(i));
					questions.put(q.id, q);
				}
			}
		}
		addExams(examData.getJSONArray("exams"), examList);
		addExams(examData.getJSONArray("randomPapers"), randomList);
	}

	private Question question(JSONObject bank, JSONObject ch, JSONObject d) throws Exception {
		Question q = new Question();
		q.id = d.getString("id");
		q.type = d.getString("type");
		q.answer = d.getString("answer");
		q.fieldId = bank.getString("fieldId");
		q.chapterId = ch.getString("id");
		q.pointId = d.getString("point");
		JSONObject content = new JSONObject().put("title", d.getString("title")).put("titleImg", "");
		if (d.has("choices")) {
			content.put("choiceList", d.getJSONObject("choices").toString());
		}
		q.json = new JSONObject().put("questionId", q.id).put("questionTypeId", q.type).put("answer", q.answer)
				.put("analysis", d.getString("analysis")).put("content", content.toString())
				.put("examingPoint", points.get(q.pointId).getString("title"))
				.put("fieldName", bank.getString("fieldName")).put("knowledgePointId", q.chapterId)
				.put("pointName", ch.getString("name")).put("questionPoint", q.pointId)
				.put("referenceName", bank.getString("reference"));
		return q;
	}

	// 考试的三个时间写成 java.util.Date 的 bean 形式
	private void addExams(JSONArray data, JSONArray list) throws Exception {
		for (int i = 0; i < data.length(); i++) {
			JSONObject d = data.getJSONObject(i);
			exams.put(d.getString("examId"), d);
			JSONObject e = new JSONObject();
			for (String k : new String[] {"approved", "creator", "creatorId", "examId", "examName", "examPaperId",
					"examPaperName", "examSubscribe", "examType", "fieldId", "groupIdList", "seriNo"}) {
				e.put(k, d.getString(k));
			}
			for (String k : new String[] {"createTime", "effTime", "expTime"}) {
				e.put(k, dateBean(d.getString(k)));
			}
			list.put(e);
		}
	}

	private static JSONObject dateBean(String text) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TZ);
		Calendar c = Calendar.getInstance(TZ);
		c.setTime(f.parse(text));
		return new JSONObject().put("date", s(c.get(Calendar.DAY_OF_MONTH)))
				.put("day", s(c.get(Calendar.DAY_OF_WEEK) - 1)).put("hours", s(c.get(Calendar.HOUR_OF_DAY)))
				.put("minutes", s(c.get(Calendar.MINUTE))).put("month", s(c.get(Calendar.MONTH)))
				.put("seconds", s(c.get(Calendar.SECOND))).put("time", String.valueOf(c.getTimeInMillis()))
				.put("timezoneOffset", s(-TZ.getOffset(c.getTimeInMillis()) / 60000))
				.put("year", s(c.get(Calendar.YEAR) - 1900));
	}

	private static String s(int n) {
		return String.valueOf(n);
	}

	private Map<String, Answer> answersOf(String user) {
		Map<String, Answer> m = answers.get(user);
		if (m == null) {
			m = new LinkedHashMap<String, Answer>();
			answers.put(user, m);
		}
		return m;
	}

	private Set<String> collectsOf(String user) {
		Set<String> s = collects.get(user);
		if (s == null) {
			s = new LinkedHashSet<String>();
			collects.put(user, s);
		}
		return s;
	}

	private void record(String user, String questionId, boolean right) {
		if (user == null || !questions.containsKey(questionId)) {
			return;
		}
		Map<String, Answer> m = answersOf(user);
		Answer a = m.get(questionId);
		if (a == null) {
			a = new Answer();
			m.put(questionId, a);
		}
		a.right = right;
		if (!right) {
			a.wrongTimes++;
		}
	}

	private static JSONArray array(List<Question> qs) {
		JSONArray a = new JSONArray();
		for (Question q : qs) {
			a.put(q.json);
		}
		return a;
	}

	private List<Question> pick(List<Question> qs, int n) {
		List<Question> copy = new ArrayList<Question>(qs);
		Collections.shuffle(copy, random);
		return copy.subList(0, Math.min(n, copy.size()));
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return -1;
		}
	}

	private static String decode64(String raw) {
		return new String(Base64.getMimeDecoder().decode(raw.replace(' ', '+')), StandardCharsets.UTF_8);
	}

	// ---- 章节练习 ----

	JSONArray practiceLists(String fieldId, String user) throws Exception {
		JSONArray out = new JSONArray();
		JSONObject bank = banks.get(fieldId);
		if (bank == null) {
			return out;
		}
		Map<String, Answer> mine = user == null ? new HashMap<String, Answer>() : answersOf(user);
		JSONArray chapters = bank.getJSONArray("chapters");
		for (int c = 0; c < chapters.length(); c++) {
			String chapterId = chapters.getJSONObject(c).getString("id");
			JSONArray types = new JSONArray();
			int total = 0, done = 0;
			for (int t = 1; t < TYPE_NAMES.length; t++) {
				int rest = 0, right = 0, wrong = 0;
				for (Question q : questions.values()) {
					if (q.chapterId.equals(chapterId) && q.type.equals(s(t))) {
						Answer a = mine.get(q.id);
						if (a == null) {
							rest++;
						} else if (a.right) {
							right++;
						} else {
							wrong++;
						}
					}
				}
				if (rest + right + wrong > 0) {
					types.put(new JSONObject().put("questionTypeId", s(t)).put("questionTypeName", TYPE_NAMES[t])
							.put("restAmount", s(rest)).put("rightAmount", s(right)).put("wrongAmount", s(wrong)));
					total += rest + right + wrong;
					done += right + wrong;
				}
			}
			out.put(new JSONObject().put("knowledgePointId", chapterId)
					.put("knowledgePointName", chapterNames.get(chapterId))
					.put("finishRate", s(total == 0 ? 0 : done * 100 / total)).put("typeAnalysis", types));
		}
		return out;
	}

	/** bank/chapter/type/count[/page/size]: type 0, -1 or 10000 = all; count 0 = all (paged), else n at random. */
	JSONArray practiceTest(String[] a) {
		if (a.length < 4) {
			return null;
		}
		String type = a[2];
		boolean allTypes = type.equals("0") || type.equals("-1") || type.equals("10000");
		List<Question> qs = new ArrayList<Question>();
		for (Question q : questions.values()) {
			if (q.fieldId.equals(a[0]) && q.chapterId.equals(a[1]) && (allTypes || q.type.equals(type))) {
				qs.add(q);
			}
		}
		int count = num(a[3]);
		if (count > 0) {
			return array(pick(qs, count));
		}
		int page = a.length >= 6 ? num(a[4]) : 0;
		int size = a.length >= 6 ? num(a[5]) : 0;
		if (page > 0 && size > 0) {
			int from = Math.min((page - 1) * size, qs.size());
			qs = qs.subList(from, Math.min(from + size, qs.size()));
		}
		return array(qs);
	}

	// history = base64 of [{questionId,questionType,right}], or the literal "null"
	JSONObject improve(String history, String user) throws Exception {
		if (user == null) {
			return new JSONObject().put("result", "未登录");
		}
		if (history != null && !history.isEmpty() && !history.equals("null")) {
			JSONArray items = new JSONArray(decode64(history));
			for (int i = 0; i < items.length(); i++) {
				JSONObject it = items.getJSONObject(i);
				record(user, it.optString("questionId"), "1".equals(it.optString("right")));
			}
		}
		return new JSONObject().put("result", "success");
	}

	JSONObject tongji(String user) throws Exception {
		Map<String, Answer> mine = user == null ? null : answers.get(user);
		if (mine == null || mine.isEmpty()) {
			return new JSONObject().put("message", "没有答题记录");
		}
		int right = 0;
		for (Answer a : mine.values()) {
			if (a.right) {
				right++;
			}
		}
		return new JSONObject().put("sum", s(mine.size())).put("right", s(right))
				.put("wrong", s(mine.size() - right));
	}

	JSONObject knowledge(String questionId) throws Exception {
		Question q = questions.get(questionId);
		if (q == null) {
			return null;
		}
		JSONObject p = points.get(q.pointId);
		return new JSONObject().put("content", p.getString("content")).put("id", q.pointId)
				.put("title", p.getString("title"));
	}

	// ---- 收藏 ----

	JSONObject collect(String questionId, String user) throws Exception {
		String msg;
		if (user == null) {
			msg = "请先登录";
		} else if (!questions.containsKey(questionId)) {
			msg = "题目不存在";
		} else if (!collectsOf(user).add(questionId)) {
			msg = "已收藏";
		} else {
			msg = "success";
		}
		return new JSONObject().put("message", msg);
	}

	private List<Question> collected(String user, String fieldId) {
		List<Question> qs = new ArrayList<Question>();
		if (user != null) {
			for (String id : collectsOf(user)) {
				Question q = questions.get(id);
				if (fieldId == null || q.fieldId.equals(fieldId)) {
					qs.add(q);
				}
			}
		}
		return qs;
	}

	JSONArray collectGroups(String user) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject bank : banks.values()) {
			int n = collected(user, bank.getString("fieldId")).size();
			if (n > 0) {
				out.put(new JSONObject().put("count", s(n)).put("fieldId", bank.getString("fieldId"))
						.put("fieldName", bank.getString("fieldName")).put("memo", bank.getString("memo"))
						.put("removeable", "0").put("state", "1"));
			}
		}
		return out;
	}

	JSONArray collectedQuestions(String user, String fieldId) {
		return array(collected(user, fieldId));
	}

	// ---- 错题: 最近一次答错的题 ----

	private List<Question> wrong(String user, String fieldId, String chapterId) {
		List<Question> qs = new ArrayList<Question>();
		if (user != null) {
			for (Map.Entry<String, Answer> e : answersOf(user).entrySet()) {
				Question q = questions.get(e.getKey());
				if (!e.getValue().right && q.fieldId.equals(fieldId)
						&& (chapterId == null || q.chapterId.equals(chapterId))) {
					qs.add(q);
				}
			}
		}
		return qs;
	}

	JSONArray wrongList(String fieldId, String user) throws Exception {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Question q : wrong(user, fieldId, null)) {
			Integer n = counts.get(q.chapterId);
			counts.put(q.chapterId, n == null ? 1 : n + 1);
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			out.put(new JSONObject().put("pointId", e.getKey()).put("pointName", chapterNames.get(e.getKey()))
					.put("wrongCount", s(e.getValue())));
		}
		return out;
	}

	// count = 错题数, sum = 答错的次数
	JSONObject wrongInfo(String fieldId, String user) throws Exception {
		List<Question> qs = wrong(user, fieldId, null);
		int times = 0;
		for (Question q : qs) {
			times += answersOf(user).get(q.id).wrongTimes;
		}
		return new JSONObject().put("count", s(qs.size())).put("sum", s(times));
	}

	JSONArray wrongOfChapter(String fieldId, String chapterId, String user) {
		return array(wrong(user, fieldId, chapterId));
	}

	JSONArray wrongRandom(String fieldId, String n, String user) {
		return array(pick(wrong(user, fieldId, null), Math.max(num(n), 0)));
	}

	// ---- 模拟考试 ----

	JSONArray examList() {
		return examList;
	}

	JSONArray randomPapers() {
		return randomList;
	}

	/** A fixed paper's questions in order; a random paper draws randomCount questions of its bank. */
	JSONArray examQuestions(String examId) throws Exception {
		JSONObject e = exams.get(examId);
		if (e == null) {
			return null;
		}
		List<Question> qs = new ArrayList<Question>();
		if (e.has("questions")) {
			JSONArray ids = e.getJSONArray("questions");
			for (int i = 0; i < ids.length(); i++) {
				qs.add(questions.get(ids.getString(i)));
			}
			return array(qs);
		}
		for (Question q : questions.values()) {
			if (q.fieldId.equals(e.getString("fieldId"))) {
				qs.add(q);
			}
		}
		return array(pick(qs, e.getInt("randomCount")));
	}

	// item = base64 of {examId,examPaperId,duration,answerSheetItems:[{questionId,questionTypeId,answer}]}
	JSONObject examSubmit(String item, String user) throws Exception {
		if (user == null) {
			return new JSONObject().put("message", "请先登录");
		}
		JSONObject sheet = new JSONObject(decode64(item));
		if (!exams.containsKey(sheet.optString("examId"))) {
			return new JSONObject().put("message", "试卷不存在");
		}
		JSONArray items = sheet.optJSONArray("answerSheetItems");
		int right = 0, sum = 0;
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			Question q = questions.get(it.optString("questionId"));
			String given = it.optString("answer");
			if (q != null && !given.isEmpty()) {
				boolean ok = sorted(given).equals(sorted(q.answer));
				record(user, q.id, ok);
				right += ok ? 1 : 0;
			}
			sum++;
		}
		return new JSONObject().put("message", "success").put("right", s(right)).put("sum", s(sum));
	}

	private static String sorted(String answer) {
		char[] c = answer.trim().toCharArray();
		Arrays.sort(c);
		return new String(c);
	}
}
