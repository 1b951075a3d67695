/*
 * Drives the chapter-practice tab of the home screen end to end through AppHost. Each test signs
 * in, taps views as a user would, and lets the main looper run with AppHost.run or AppHost.until
 * before reading back what the screens show. The helpers at the bottom turn views into plain lists
 * of strings: wave reads the texts the wave view draws on a canvas, rows and cells read the
 * attached rows of the chapter list and the choice grids, and counts reads the three statistics
 * figures. chooseBank, tapCell and popup reproduce the menu, grid and popup steps the tests need.
 * Each test starts from a freshly booted host.
 */
package com.example.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.host.AppHost;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.TiJiaoInterface;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.QuestionTypeActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Tab a (章节练习): statistics, the lock of a paid bank and its activation, the chapter list and the type/count choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the legacy canvas records the texts the wave draws
public class ChapterPracticeJobsTest {

	/**
	 * AppHost.boot starts a new server for each test and resets the app's static fields, which
	 * would otherwise keep the previous test's user, bank and answers in this JVM.
	 */
	@Before
	public void setUp() throws Exception {
		AppHost.boot();
	}

	/**
	 * Without this, the activities and the server of one test would stay alive into the next.
	 */
	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	/** The app's statics as a new process has them. */
	@Test
	public void statisticsShowRightRateAndCounts() {
		// Right after sign-in nothing has been answered, so the wave shows 0% and the three
		// figures (answered, right, wrong) are all zero.
		Activity home = AppHost.signIn("13800138000", "oil123456");
		assertEquals(Arrays.asList("0%", "________________", "答题正确率"), wave(home));
		assertEquals(Arrays.asList("0", "0", "0"), counts(home));

		// 8 answers, 1 right, handed in as the practice screen does: 12.5% shows as 13%
		List<AnswerBean> answers = new ArrayList<AnswerBean>();
		// Eight answers to questions 1001 to 1008, each with A as the correct answer; only i == 0
		// picks A, so one is right and seven are wrong.
		for (int i = 0; i < 8; i++) {
			AnswerBean a = new AnswerBean();
			a.setQuestionId(String.valueOf(1001 + i));
			a.setQuestionType("1");
			a.setZhengqueAnswer("A");
			a.setMyAnswer(i == 0 ? "A" : "B");
			answers.add(a);
		}
		ApplicationOfSY.setAnswerList(answers);
		String history = Configs.getBase64Data(0, 7);
		// A one-element array lets the anonymous callback pass the reply out to the test method,
		// whose local variables it can only read.
		final String[] status = new String[1];
		new DealHttpUntils_3(home, new TiJiaoInterface() {
			@Override
			public void setTijiao(String s, int code) {
				status[0] = s;
			}
		}, history, Configs.getUserIdAndUserName(), Configs.tijiaoCode).execute("");
		// until steps the main looper for up to 30 real seconds until the callback has stored
		// "success"; any other reply leaves the assertion false.
		assertTrue(AppHost.until(() -> "success".equals(status[0]), 30000));

		// The round trip to tab b and back makes tab a load its statistics again, now from the
		// server's record of the eight answers.
		home.findViewById(R.id.tab_rb_b).performClick();
		AppHost.run(1000);
		home.findViewById(R.id.tab_rb_a).performClick();
		AppHost.run(2000);
		assertEquals(Arrays.asList("13%", "________________", "答题正确率"), wave(home));
		// The figures read 8 answered, 1 right and 7 wrong, in the order counts returns them.
		assertEquals(Arrays.asList("8", "1", "7"), counts(home));
	}

	/** The statistics screen with the grid of entries, which no screen shows: hosted alone, then re-created. */
	@Test
	public void questionBankGridShowsItsEntriesAndOutlivesRecreation() {
		AppHost.signIn("13800138000", "oil123456");
		// The bare FragmentActivity hosts the grid fragment without the home screen; RightFragment
		// goes into the same commit with no container, under the tag "right".
		ActivityController<FragmentActivity> host = AppHost.host(FragmentActivity.class, null);
		host.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new QuestionBankFragment(host.get()))
				.add(new RightFragment(host.get(), null), "right").commit();
		AppHost.run(1000);
		assertEquals(4, ((GridView) host.get().findViewById(R.id.gv_questionbank)).getCount());
		// recreate destroys and rebuilds the activity, and the fragment manager restores the
		// fragments, so the grid must still hold its 4 entries afterwards.
		host.recreate();
		AppHost.run(1000);
		assertEquals(4, ((GridView) host.get().findViewById(R.id.gv_questionbank)).getCount());
	}

	@Test
	public void paidBankIsLockedAndItsCardIsRefused() {
		Activity home = AppHost.signIn("13800138000", "oil123456");
		chooseBank(home, 2); // 油气集输与处理: isFee 1
		// A locked bank draws only the activation label in the wave, and the ll_yuan1 view and the
		// chapter list are hidden.
		assertEquals(Arrays.asList("激活"), wave(home));
		assertEquals(View.GONE, home.findViewById(R.id.ll_yuan1).getVisibility());
		assertEquals(View.GONE, chapters(home).getVisibility());

		// Tapping the wave of a locked bank opens the activation popup, and popup() finds it as
		// the latest PopupWindow the application has shown.
		home.findViewById(R.id.wave_view).performClick();
		PopupWindow popup = popup();
		assertTrue(popup.isShowing());
		((EditText) popup.getContentView().findViewById(R.id.et_activationCode)).setText("SY20180001");
		popup.getContentView().findViewById(R.id.queding).performClick();
		assertTrue(AppHost.until(() -> "此激活码不存在".equals(ShadowToast.getTextOfLatestToast()), 30000));
		// One more app second runs the looper before the popup is checked, so its closing has
		// taken place.
		AppHost.run(1000);
		assertFalse(popup.isShowing());
		assertEquals(Arrays.asList("激活"), wave(home));
		assertEquals(View.GONE, chapters(home).getVisibility());

		// 激活 in the menu opens the same popup
		home.findViewById(R.id.iv_left).performClick();
		// rl_jihuo can only be reached through the sliding menu that iv_left opens.
		home.findViewById(R.id.rl_jihuo).performClick();
		AppHost.run(500);
		assertTrue(popup().isShowing());
		// quxiao closes the popup before the bank changes.
		popup().getContentView().findViewById(R.id.quxiao).performClick();

		// the permission map decides: a free bank is open again, with its own chapters
		chooseBank(home, 1); // 采油工程
		// After choosing bank 1, the wave and the chapter list come back. The rows show that
		// bank's two chapters at 0 done out of 7 each.
		assertEquals(Arrays.asList("0%", "________________", "答题正确率"), wave(home));
		assertEquals(View.VISIBLE, chapters(home).getVisibility());
		assertEquals(Arrays.asList("第一章", "自喷与人工举升", "0/7", "第二章", "注水与增产措施", "0/7"), rows(home));
	}

	@Test
	public void afterATabRoundTripMenuActivationOpensOnePopup() {
		Activity home = AppHost.signIn("13800138000", "oil123456");
		chooseBank(home, 2); // 油气集输与处理: locked
		home.findViewById(R.id.tab_rb_b).performClick();
		AppHost.run(1000);
		home.findViewById(R.id.tab_rb_a).performClick();
		AppHost.run(2000);
		home.findViewById(R.id.iv_left).performClick();
		home.findViewById(R.id.rl_jihuo).performClick();
		AppHost.run(500);
		List<View> popups = new ArrayList<View>();
		// Each shown PopupWindow adds a view whose class name ends with PopupDecorView to the
		// window manager. Counting those views therefore counts the popups still attached after
		// the tab round trip.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
			if (v.getClass().getName().endsWith("PopupDecorView")) {
				popups.add(v);
			}
		}
		assertEquals(1, popups.size()); // only the shown chapter screen's, not one per earlier visit
	}

	@Test
	public void chapterOpensTypeAndCountChoiceAndStartsThatPractice() {
		Activity home = AppHost.signIn("13800138000", "oil123456");
		// Each row reads the chapter number, its name and done/total, so 0/22 means none of
		// chapter one's 22 questions has been done.
		assertEquals(Arrays.asList("第一章", "钻井设备与钻具", "0/22", "第二章", "钻井液", "0/7", "第三章", "井控技术", "0/6"),
				rows(home));

		// getChildAt counts attached rows from the top, so index 1 is the second chapter only
		// while the list is not scrolled.
		chapters(home).getChildAt(1).performClick(); // 第二章: 3 single, 2 multiple, 2 true/false
		// AppHost.next waits for the intent the app started and builds the activity it names.
		Activity choice = AppHost.next(5000);
		assertTrue(choice instanceof QuestionTypeActivity);
		AppHost.run(500);
		assertEquals(Arrays.asList("全部", "单选题", "多选题", "判断题"), cells(choice, R.id.gv_questionType));
		assertEquals(Arrays.asList("全部", "10", "30", "50", "100", "150"), cells(choice, R.id.gv_radomnum));

		// Single choice with a count of 10 is chosen. The chapter holds only 3 single-choice
		// questions, so the question screen's total reads 3.
		tapCell(choice, R.id.gv_questionType, 1); // 单选题
		tapCell(choice, R.id.gv_radomnum, 1); // 10
		choice.findViewById(R.id.startquestoin).performClick();
		Activity quiz = AppHost.next(5000);
		assertTrue(quiz instanceof DoQuestionActivity);
		// The total is polled because it is filled in after the screen is shown.
		assertTrue(AppHost.until(() -> "3".equals(text(quiz, R.id.tv_zongshu)), 30000));
		assertEquals("章节练习", text(quiz, R.id.tv_title));
		assertEquals("单选题", text(quiz, R.id.tv_question_name));
	}

	@Test
	public void allTypesOfAChapterPageWithoutCrash() {
		Activity home = AppHost.signIn("13800138000", "oil123456");
		chapters(home).getChildAt(0).performClick(); // 第一章: 22 questions
		Activity choice = AppHost.next(5000);
		AppHost.run(500);
		tapCell(choice, R.id.gv_questionType, 0); // 全部
		// With 全部 for both type and count, all 22 questions of chapter one are loaded.
		tapCell(choice, R.id.gv_radomnum, 0); // 全部
		choice.findViewById(R.id.startquestoin).performClick();
		Activity quiz = AppHost.next(5000);
		assertTrue(AppHost.until(() -> "22".equals(text(quiz, R.id.tv_zongshu)), 30000));
		((ViewPager) quiz.findViewById(R.id.viewpager)).setCurrentItem(1); // swipe to the second question
		AppHost.run(500);
		assertEquals("2", text(quiz, R.id.tv_current_pager));
	}

	// ---- the user's taps and what the screen shows ----

	private static void chooseBank(Activity home, int position) {
		home.findViewById(R.id.iv_left).performClick(); // open the menu
		// lv_book lives in the sliding menu, which iv_left has just opened.
		ListView books = (ListView) home.findViewById(R.id.lv_book);
		// The item view is built from the adapter, so the click does not need the row to be on
		// screen. The position doubles as the row id.
		books.performItemClick(books.getAdapter().getView(position, null, books), position, position);
		// Two app seconds let the switch load the new bank's data before the caller checks it.
		AppHost.run(2000);
	}

	private static ExpandableListView chapters(Activity home) {
		return (ExpandableListView) home.findViewById(R.id.epdl_zhangjielianxi);
	}

	/** Each chapter row: "第N章", its name, done/total. */
	private static List<String> rows(Activity home) {
		List<String> out = new ArrayList<String>();
		ExpandableListView list = chapters(home);
		// Only the rows attached to the list are read, in screen order, each giving three texts.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.add(((TextView) row.findViewById(R.id.tv_zj_num)).getText().toString());
			out.add(((TextView) row.findViewById(R.id.tv_zjName)).getText().toString());
			out.add(((TextView) row.findViewById(R.id.tv_num)).getText().toString());
		}
		return out;
	}

	private static List<String> counts(Activity home) {
		return Arrays.asList(text(home, R.id.tv_datishuliang), text(home, R.id.tv_zhengquenum),
				text(home, R.id.tv_cuotinum));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> cells(Activity activity, int grid) {
		List<String> out = new ArrayList<String>();
		GridView g = (GridView) activity.findViewById(grid);
		// Cells come from the grid's attached children, so the grid must be laid out first;
		// callers run the looper for 500 ms before calling this.
		for (int i = 0; i < g.getChildCount(); i++) {
			out.add(((TextView) g.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
		}
		return out;
	}

	private static void tapCell(Activity activity, int grid, int position) {
		GridView g = (GridView) activity.findViewById(grid);
		// The clicked cell's own view is passed, with the position doubling as the id, and 200 app
		// ms let the choice take effect.
		g.performItemClick(g.getChildAt(position), position, position);
		AppHost.run(200);
	}

	/** The texts the wave view draws, top to bottom. */
	private static List<String> wave(Activity home) {
		View wave = home.findViewById(R.id.wave_view);
		// Bitmap.createBitmap refuses a zero width or height, so this works only once the wave
		// view has been laid out. The bitmap only gives the canvas a target.
		Canvas canvas = new Canvas(Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888));
		wave.draw(canvas);
		// The shadow canvas keeps a history of drawText calls, which is read back in call order.
		ShadowCanvas drawn = shadowOf(canvas);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			out.add(drawn.getDrawnTextEvent(i).text);
		}
		return out;
	}

	private static PopupWindow popup() {
		// This returns the latest popup shown anywhere in the application, not necessarily one
		// belonging to this activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
