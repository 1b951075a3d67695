/*
 * Exercises tabs b, c and d of the home screen end to end. Each test taps the tab, list row or
 * link a user would, then waits with AppHost.until for the list, question screen or toast the app
 * produces. Work done in one place is checked in another: answers handed in from a mock exam or a
 * chapter practice show up in tab a's statistics or tab c's wrong-question list, and questions
 * collected in two banks show up in tab d. The private helpers follow one pattern, tap and then
 * poll, because the lists and question screens fill after the tap returns. One test instead feeds
 * JSON files straight to ParseJsonUtils to check a locked bank's lists.
 */
package com.example.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.host.AppHost;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.GoheadExerciseActivity;
import com.example.jwzt_sycbs_oil.QuestionTypeActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.jwzt_sycbs_oil.TongjiDataActivity;
import com.example.utils.Configs;
import com.example.utils.ParseJsonUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tabs b, c and d of the home screen: mock exams, my wrong questions and my collected questions, from the start
 * through the stand-in server. The first bank after sign-in is 钻井工程 (field 201).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsJobsTest {
	/**
	 * Holds the JSON files that write creates; JUnit deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// A new server and reset app statics for every test, so answers handed in by one test
		// never appear in another.
		AppHost.boot();
	}

	@After
	public void tearDown() {
		// Closes every activity this test started and stops its server.
		AppHost.shutdown();
	}

	@Test
	public void mockExamListOpensAnExamAndHandsItIn() {
		Activity home = signIn();
		// tab waits until the list has rows, so this fails at once if the first bank has no mock
		// exams.
		ListView exams = tab(home, R.id.tab_rb_b, R.id.lv_monishiti);
		// Each row is its non-empty texts joined by '|': the title, the number of people who took
		// it, the date and the more link.
		assertEquals(Arrays.asList("钻井工程模拟考试（一）|10000人做过|2018-1-5|更多",
				"钻井液与井控专项测验|10000人做过|2018-2-20|更多"), rows(exams));

		Activity quiz = open(exams, 0);
		assertEquals("模拟试题练习", text(quiz, R.id.tv_title));
		assertEquals("10", text(quiz, R.id.tv_zongshu));
		quiz.findViewById(R.id.radioButtonB).performClick(); // 1001 的答案是 A
		// Handing in first asks for confirmation in an AlertDialog, which confirm accepts.
		quiz.findViewById(R.id.ll_tijiao).performClick();
		confirm();
		Activity result = AppHost.next(10000);
		assertTrue(result instanceof TongjiDataActivity);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Only the first question was answered, and wrongly, so the result screen counts 1 wrong.
		assertEquals("1", text(result, R.id.tv_wrongNum));
		leave(quiz);

		// 交上去的答案记在了服务器上：章节练习页的答题统计
		tab(home, R.id.tab_rb_a, R.id.epdl_zhangjielianxi);
		// Tab a fetches its statistics after it is shown, so the wrong count is polled. One answer
		// handed in gives 1 answered and 1 wrong.
		assertTrue(AppHost.until(() -> "1".equals(text(home, R.id.tv_cuotinum)), 10000));
		assertEquals("1", text(home, R.id.tv_datishuliang));
	}

	@Test
	public void answerSheetHandsAMockExamIn() {
		Activity home = signIn();
		Activity quiz = open(tab(home, R.id.tab_rb_b, R.id.lv_monishiti), 1);
		quiz.findViewById(R.id.radioButtonB).performClick(); // 1032 的答案是 B
		quiz.findViewById(R.id.ll_datiban).performClick();
		Activity sheet = AppHost.next(5000);
		assertTrue(sheet instanceof GoheadExerciseActivity);
		// bottom hands the exam in from the answer sheet. Because most questions are unanswered,
		// the app asks for confirmation first.
		sheet.findViewById(R.id.bottom).performClick();
		confirm(); // 你有未做的题确认提交吗?
		// The sheet closes itself once the answers are accepted, and the right answer then shows
		// as 1 right on tab a.
		assertTrue(AppHost.until(sheet::isFinishing, 10000));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		leave(quiz);

		tab(home, R.id.tab_rb_a, R.id.epdl_zhangjielianxi);
		assertTrue(AppHost.until(() -> "1".equals(text(home, R.id.tv_zhengquenum)), 10000));
	}

	@Test
	public void randomPaperStartsFromItsLink() {
		Activity home = signIn();
		ListView papers = tab(home, R.id.tab_rb_b, R.id.lv_monishiti_level);
		assertEquals(Arrays.asList("钻井工程随机组卷|10000人做过|2018-3-1|更多"), rows(papers));
		// The random paper starts from the link next to the list, not from a row.
		home.findViewById(R.id.tv_lookradomtimu).performClick();
		Activity quiz = quiz();
		assertEquals("模拟试题练习", text(quiz, R.id.tv_title));
		assertEquals("10", text(quiz, R.id.tv_zongshu)); // randomCount of paper 601
		leave(quiz);
	}

	@Test
	public void examListFollowsTheChosenBank() {
		Activity home = signIn();
		ListView exams = tab(home, R.id.tab_rb_b, R.id.lv_monishiti);
		// Both lists belong to tab b, but only the first one is waited on before the bank changes.
		ListView papers = (ListView) home.findViewById(R.id.lv_monishiti_level);
		chooseBank(home, 1); // 采油工程 (field 202)
		// Both lists reload after the bank change, so the test polls until each holds only the new
		// bank's single row.
		assertTrue(AppHost.until(() -> rows(exams).equals(Arrays.asList("采油工程模拟考试|10000人做过|2018-1-18|更多"))
				&& rows(papers).equals(Arrays.asList("采油工程随机组卷|10000人做过|2018-3-1|更多")), 10000));
	}

	@Test
	public void tabsLeftBehindStopListeningForRefreshes() {
		Activity home = signIn();
		// Tabs b and c are each shown twice. A tab that kept its receiver after being left would
		// raise the count above 2.
		for (int tab : new int[] {R.id.tab_rb_b, R.id.tab_rb_c, R.id.tab_rb_b, R.id.tab_rb_c}) {
			home.findViewById(tab).performClick();
			AppHost.run(1000);
		}
		// the home screen's own receiver and the shown tab's, none for the tabs left
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("refreshFragment")).size());
	}

	@Test
	public void wrongAnswersArePractisedAgainByPointAndAtRandom() {
		Activity home = signIn();
		// Opens chapter one of the first bank with the default type and count.
		Activity quiz = practiseFirstChapter(home);
		quiz.findViewById(R.id.radioButtonB).performClick(); // 1001 的答案是 A
		quiz.findViewById(R.id.ll_tijiao).performClick();
		confirm();
		assertTrue(AppHost.next(10000) instanceof TongjiDataActivity);
		leave(quiz);

		// The wrong answer is listed under its chapter, and both tv_num and tv_wrongnum read 1.
		ListView points = tab(home, R.id.tab_rb_c, R.id.lv_kaodian);
		assertEquals(Arrays.asList("第一章 钻井设备与钻具|错题1道"), rows(points));
		assertEquals("1", text(home, R.id.tv_num));
		assertEquals("1", text(home, R.id.tv_wrongnum));
		Activity again = open(points, 0);
		assertEquals("错题练习", text(again, R.id.tv_title));
		assertEquals("1", text(again, R.id.tv_zongshu));
		leave(again);
		// tv_random practises the wrong questions at random; with one wrong question the total is
		// 1.
		home.findViewById(R.id.tv_random).performClick();
		Activity random = quiz();
		assertEquals("1", text(random, R.id.tv_zongshu));
		leave(random);

		chooseBank(home, 1); // 采油工程: no wrong answers there
		// Bank 1 has no wrong answers, so the list empties and both figures fall to 0. They are
		// polled because chooseBank only clicks.
		assertTrue(AppHost.until(() -> points.getCount() == 0 && "0".equals(text(home, R.id.tv_wrongnum))
				&& "0".equals(text(home, R.id.tv_num)), 10000));
	}

	@Test
	public void collectedQuestionsArePractisedByBankAndAll() {
		Activity home = signIn();
		// Collects the first question of chapter one, first in the starting bank and then, after
		// the switch, in bank 1.
		collectFirstQuestion(practiseFirstChapter(home));
		chooseBank(home, 1); // 采油工程
		ExpandableListView chapters = (ExpandableListView) home.findViewById(R.id.epdl_zhangjielianxi);
		// Waits until the chapter list shows bank 1's first chapter, so the next practice comes
		// from the new bank.
		assertTrue(AppHost.until(() -> "第一章 自喷与人工举升".equals(chapters.getExpandableListAdapter().getGroup(0)), 10000));
		collectFirstQuestion(practiseFirstChapter(home));

		// Tab d lists one row per bank that has collected questions, and tv_collectnum totals
		// them: 1 + 1 = 2.
		ListView banks = tab(home, R.id.tab_rb_d, R.id.lv_collectkaodian);
		assertEquals(Arrays.asList("钻井工程|收藏1道", "采油工程|收藏1道"), rows(banks));
		assertEquals("2", text(home, R.id.tv_collectnum));
		Activity one = open(banks, 1);
		assertEquals("我的收藏练习", text(one, R.id.tv_title));
		assertEquals("1", text(one, R.id.tv_zongshu));
		leave(one);
		// tv_looktimu practises the collected questions of every bank together, hence 2.
		home.findViewById(R.id.tv_looktimu).performClick();
		Activity all = quiz();
		assertEquals("2", text(all, R.id.tv_zongshu));
		leave(all);
	}

	@Test
	public void examAndWrongListsAreEmptyForALockedBank() throws Exception {
		// Bank 103 is made the current bank and marked false in the permission map. Both parsers
		// must then return empty lists, even though each file holds one entry.
		Map<String, Boolean> permissions = new HashMap<String, Boolean>();
		permissions.put("103", false);
		ApplicationOfSY.setIsBookpermissionMap(permissions);
		Configs.BookId = "103"; // 油气集输与处理, paid and not activated
		File wrong = write("[{\"pointId\":\"321\",\"pointName\":\"第一章 集输流程\",\"wrongCount\":\"1\"}]");
		assertEquals(Collections.emptyList(), ParseJsonUtils.getWrongTikuData(wrong.getPath()));
		File exams = write("[{\"approved\":\"1\",\"createTime\":{},\"fieldId\":\"203\"}]");
		assertEquals(Collections.emptyList(), ParseJsonUtils.getMoniShitiData(exams.getPath()));
	}

	private File write(String json) throws Exception {
		// Each call creates a new empty file in the temporary folder and fills it as UTF-8, so the
		// Chinese names survive.
		File file = folder.newFile();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static Activity signIn() {
		return AppHost.signIn("13800138000", "oil123456");
	}

	/** Taps a tab of the home screen and waits for its list to fill. */
	private static ListView tab(Activity home, int tab, int listId) {
		home.findViewById(tab).performClick();
		// Half an app second lets the tab appear. The list is then polled until it has at least
		// one row, so an empty list fails the test here.
		AppHost.run(500);
		final AdapterView<?> list = (AdapterView<?>) home.findViewById(listId);
		assertTrue(AppHost.until(() -> list.getCount() > 0, 10000));
		// The chapter list is an ExpandableListView rather than a ListView. For it this returns
		// null, and callers ignore the result.
		return list instanceof ListView ? (ListView) list : null;
	}

	/** Picks a bank in the sliding menu's book list. */
	private static void chooseBank(Activity home, int position) {
		ListView books = (ListView) home.findViewById(R.id.lv_book);
		// No view is passed, the menu is not opened and the looper is not run, so callers poll for
		// the outcome.
		books.performItemClick(null, position, position);
	}

	/** Chapter tab → first chapter → start: its questions. */
	private static Activity practiseFirstChapter(Activity home) {
		home.findViewById(R.id.tab_rb_a).performClick();
		AppHost.run(500);
		ExpandableListView chapters = (ExpandableListView) home.findViewById(R.id.epdl_zhangjielianxi);
		assertTrue(AppHost.until(() -> chapters.getCount() > 0, 10000));
		// The group view is built from the adapter and its rl_item is tapped, so the tap does not
		// depend on the list having laid out its rows.
		chapters.getExpandableListAdapter().getGroupView(0, false, null, chapters).findViewById(R.id.rl_item)
				.performClick();
		Activity types = AppHost.next(5000);
		assertTrue(types instanceof QuestionTypeActivity);
		// Start is tapped without choosing anything, so the screen's default type and count apply.
		types.findViewById(R.id.startquestoin).performClick();
		return quiz();
	}

	private static void collectFirstQuestion(Activity quiz) {
		// The toast count is taken first, so an earlier toast with the same text cannot satisfy
		// the wait.
		int toasts = ShadowToast.shownToastCount();
		quiz.findViewById(R.id.ll_collect).performClick();
		assertTrue(AppHost.until(() -> ShadowToast.shownToastCount() > toasts, 10000));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		leave(quiz);
	}

	/** Each row of the list as its texts joined by '|'. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			List<String> texts = new ArrayList<String>();
			// getView builds each row fresh, so rows off screen are read too, unlike the
			// attached-children reading used for tab a.
			collect(list.getAdapter().getView(i, null, list), texts);
			out.add(String.join("|", texts));
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Empty texts are skipped, and unlike AppHost's text walk, hidden views are still read.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static Activity open(ListView list, int position) {
		// The row is clicked with no view, and quiz then waits for the question screen the app
		// starts.
		list.performItemClick(null, position, position);
		return quiz();
	}

	/** The question screen the app starts, once its questions are in. */
	private static Activity quiz() {
		final Activity quiz = AppHost.next(10000);
		assertTrue(quiz instanceof DoQuestionActivity);
		ViewPager pages = (ViewPager) quiz.findViewById(R.id.viewpager);
		// next may take up to 10 real seconds for the start, and the adapter check may wait as
		// long again.
		assertTrue(AppHost.until(() -> pages.getAdapter() != null, 10000));
		return quiz;
	}

	private static void confirm() {
		// This relies on the last tap having shown a dialog; the positive button is the one that
		// confirms.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Leaves the questions by the back icon, as a user does (this also empties the answer list). */
	private static void leave(Activity quiz) {
		quiz.findViewById(R.id.img_back).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
