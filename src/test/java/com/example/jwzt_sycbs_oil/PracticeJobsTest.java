/*
 * Exercises the question pager, its bottom bar, the answer sheet and the result screen. The
 * interface tests go through practise, which signs in, opens a chapter and starts the quiz; tap
 * and swipeTo then act, each followed by a fixed run so the page settles. backHome pauses and
 * resumes home before its statistics are read. The grading tests instead put answers straight into
 * ApplicationOfSY.setAnswerList, or call Configs.getBase64Data, so their results depend only on
 * those lists. Native graphics mode lets assertStar read real pixels from the star bitmap.
 */
package com.example.jwzt_sycbs_oil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.host.AppHost;
import com.example.utils.Configs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Answering a chapter's questions, collecting, answer and key point, answer sheet, hand-in and results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PracticeJobsTest {
	/**
	 * The answer-sheet cell fills: YELLOW for right, RED for wrong and WHITE for unanswered, as
	 * answerSheetColoursRightWrongAndUnanswered checks.
	 */
	private static final int YELLOW = 0xFFE69500, RED = 0xFFD32F2F, WHITE = 0xFFFFFFFF;
	/**
	 * Set by practise and read by backHome and assertStatistics, so those two only work after
	 * practise.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	/** Signed in, on the chapter tab of the first (free) bank: taps a chapter row and starts practising. */
	private Activity practise(final int row) {
		home = AppHost.signIn("13800138000", "oil123456");
		final ExpandableListView chapters = (ExpandableListView) home.findViewById(R.id.epdl_zhangjielianxi);
		// The row index counts drawn children, so this waits until at least row + 1 rows exist
		// before tapping.
		assertTrue(AppHost.until(() -> chapters.getChildCount() > row, 10000));
		chapters.getChildAt(row).findViewById(R.id.rl_item).performClick();
		// The chapter row opens an intro screen, and its startquestoin button starts the quiz.
		AppHost.next(5000).findViewById(R.id.startquestoin).performClick();
		final Activity quiz = AppHost.next(5000);
		// The pager gets an adapter only once the questions load, and the extra 200 lets the first
		// page be built.
		assertTrue(AppHost.until(() -> pager(quiz).getAdapter() != null, 10000));
		AppHost.run(200);
		return quiz;
	}

	private static ViewPager pager(Activity quiz) {
		return (ViewPager) quiz.findViewById(R.id.viewpager);
	}

	/** The view of the question on screen. */
	private static View page(Activity quiz) {
		ViewPager pager = pager(quiz);
		// Asks the adapter for the fragment at the current index and takes its view, so helpers
		// search only the shown question.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	/** A button of the bar under the questions (the question pages have an ll_answer of their own). */
	private static View bar(Activity quiz, int id) {
		// Searching from ll_collect's parent keeps the lookup inside the bar, so the ll_answer
		// found belongs to the bar and not to a question page.
		return ((View) quiz.findViewById(R.id.ll_collect).getParent()).findViewById(id);
	}

	private static void tap(Activity quiz, int option) {
		page(quiz).findViewById(option).performClick();
		// The 700 run covers the move to the next page after an answer, which the page-number
		// checks depend on.
		AppHost.run(700);
	}

	private static void swipeTo(Activity quiz, int index) {
		pager(quiz).setCurrentItem(index);
		AppHost.run(300);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity quiz, int id) {
		return ((CompoundButton) page(quiz).findViewById(id)).isChecked();
	}

	private static boolean toast(final String text) {
		// Only the latest toast is compared, so a matching toast that has already been replaced by
		// another does not count.
		return AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** The answer sheet's numbered cells, once laid out. */
	private static List<TextView> cells(Activity sheet, int n) {
		final GridView grid = (GridView) sheet.findViewById(R.id.gv_datiban);
		// getChildAt sees only cells that are laid out, so this waits for at least n before
		// reading each cell's question TextView.
		assertTrue(AppHost.until(() -> grid.getChildCount() >= n, 5000));
		List<TextView> out = new ArrayList<TextView>();
		for (int i = 0; i < n; i++) {
			out.add((TextView) grid.getChildAt(i).findViewById(R.id.question));
		}
		return out;
	}

	private static int colour(TextView cell) {
		// Each cell's background is a GradientDrawable, and the default colour of its fill is what
		// gets compared with the constants.
		return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
	}

	/** Back on the home screen, which the system resumes. */
	private void backHome() {
		// Pausing and then resuming runs home's onResume as the system would on return, and the
		// 3000 run lets what it starts finish.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		AppHost.run(3000);
	}

	/**
	 * The first chapter opens on page 1 of 22 with a single-choice question and a clock in mm:ss.
	 */
	@Test
	public void answerQuestions() {
		Activity quiz = practise(0);
		assertEquals("1", text(quiz, R.id.tv_current_pager));
		assertEquals("22", text(quiz, R.id.tv_zongshu));
		assertEquals("单选题", text(quiz, R.id.tv_question_name));
		// Two readings taken 2000 apart must both match mm:ss and must differ.
		String clock = text(quiz, R.id.tv_time);
		AppHost.run(2000);
		assertTrue(text(quiz, R.id.tv_time).matches("\\d\\d:\\d\\d") && !clock.equals(text(quiz, R.id.tv_time)));
		// the clock goes on past an hour
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertTrue(text(quiz, R.id.tv_time).matches("60:\\d\\d"));

		// A single-choice answer moves on one page, from 1 to 2 and then to 3. Swiping back shows
		// the earlier choice still checked and the other option clear.
		tap(quiz, R.id.radioButtonA);
		assertEquals("2", text(quiz, R.id.tv_current_pager));
		tap(quiz, R.id.radioButtonB);
		assertEquals("3", text(quiz, R.id.tv_current_pager));
		swipeTo(quiz, 0);
		assertEquals("1", text(quiz, R.id.tv_current_pager));
		assertTrue(checked(quiz, R.id.radioButtonA) && !checked(quiz, R.id.radioButtonB));

		swipeTo(quiz, 10);
		assertEquals("多选题", text(quiz, R.id.tv_question_name));
		// A multiple-choice answer does not move on: after A and C the page stays at 11, with both
		// boxes checked and B clear.
		tap(quiz, R.id.checkBoxA);
		tap(quiz, R.id.checkBoxC);
		assertEquals("11", text(quiz, R.id.tv_current_pager));
		assertTrue(checked(quiz, R.id.checkBoxA) && checked(quiz, R.id.checkBoxC) && !checked(quiz, R.id.checkBoxB));

		swipeTo(quiz, 16);
		assertEquals("判断题", text(quiz, R.id.tv_question_name));
		// A true/false answer moves on like single choice, from page 17 to 18.
		tap(quiz, R.id.radioButtonA);
		assertEquals("18", text(quiz, R.id.tv_current_pager));

		// the 20th page brings the rest of the chapter
		swipeTo(quiz, 19);
		// The adapter first holds 20 pages, and reaching index 19 adds the last 2, making 22.
		assertTrue(AppHost.until(() -> pager(quiz).getAdapter().getCount() == 22, 10000));
		// back and forth over it asks for no further page
		swipeTo(quiz, 18);
		swipeTo(quiz, 19);
		// No 无可用题 toast may appear within 3000, so crossing the page again asks for nothing more.
		assertFalse(AppHost.until(() -> "无可用题".equals(ShadowToast.getTextOfLatestToast()), 3000));

		// leaving stops the clock
		quiz.findViewById(R.id.img_back).performClick();
		// Destroy is called directly after the click, and the clock text must then stay the same
		// across 2000.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(quiz);
		clock = text(quiz, R.id.tv_time);
		AppHost.run(2000);
		assertEquals(clock, text(quiz, R.id.tv_time));
	}

	/**
	 * Collecting question one shows 收藏成功 and turns the star red. The star follows each question,
	 * so page two shows grey and page one red again.
	 */
	@Test
	public void collectQuestion() {
		Activity quiz = practise(0);
		quiz.findViewById(R.id.ll_collect).performClick();
		assertTrue(toast("收藏成功"));
		assertStar(quiz, true);
		swipeTo(quiz, 1);
		assertStar(quiz, false);
		swipeTo(quiz, 0);
		assertStar(quiz, true);
	}

	private static void assertStar(Activity quiz, boolean red) {
		// The centre pixel counts as red when its red channel exceeds green by more than 100. The
		// label colour is compared exactly.
		Bitmap star = ((BitmapDrawable) ((ImageView) quiz.findViewById(R.id.img_addCollect)).getDrawable()).getBitmap();
		int p = star.getPixel(star.getWidth() / 2, star.getHeight() / 2);
		assertEquals(red, Color.red(p) - Color.green(p) > 100);
		assertEquals(red ? 0xFFDF3435 : 0xFF858585, ((TextView) quiz.findViewById(R.id.tv_addCollect)).getCurrentTextColor());
	}

	/**
	 * Answers B on question one, whose key is A, then goes back and taps the bar's answer button.
	 * The page then shows both answers, the analysis, the key point and its source, keeps B
	 * checked and makes the options unclickable.
	 */
	@Test
	public void seeAnswerAndKeyPoint() {
		final Activity quiz = practise(0);
		tap(quiz, R.id.radioButtonB);
		swipeTo(quiz, 0);
		bar(quiz, R.id.ll_answer).performClick();
		// tv_jddtitle becoming visible is the sign that the key point has loaded.
		assertTrue(AppHost.until(() -> page(quiz).findViewById(R.id.tv_jddtitle).getVisibility() == View.VISIBLE, 10000));
		View page = page(quiz);
		assertEquals("正确答案:A", text(page, R.id.tv_zhengqueanswer));
		assertEquals("你的答案:B", text(page, R.id.tv_myanswer));
		assertEquals("钻井泵为循环系统提供动力，把钻井液经地面管汇、水龙头泵入钻柱。", text(page, R.id.tv_analysis));
		assertEquals("旋转钻机的组成", text(page, R.id.tv_jddtitle));
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_analysis).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_laiyuancontent).getVisibility());
		assertTrue(checked(quiz, R.id.radioButtonB));
		assertFalse(page.findViewById(R.id.radioButtonA).isClickable() || page.findViewById(R.id.radioButtonC).isClickable());
	}

	@Test
	public void answerSheet() {
		// 第二章: 7 questions, the first two single choice with answers A and B
		final Activity quiz = practise(1);
		// A is right for question 1 and wrong for question 2, so the cells read yellow, red, and
		// then white for question 3.
		tap(quiz, R.id.radioButtonA);
		tap(quiz, R.id.radioButtonA);
		quiz.findViewById(R.id.ll_datiban).performClick();
		Activity sheet = AppHost.next(5000);
		List<TextView> cells = cells(sheet, 7);
		assertEquals("1", cells.get(0).getText().toString());
		assertEquals(YELLOW, colour(cells.get(0)));
		assertEquals(RED, colour(cells.get(1)));
		assertEquals(WHITE, colour(cells.get(2)));
		GridView grid = (GridView) sheet.findViewById(R.id.gv_datiban);
		// Tapping cell 5 (index 4) closes the sheet and moves the quiz to page 5.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		AppHost.run(300);
		assertTrue(sheet.isFinishing());
		assertEquals("5", text(quiz, R.id.tv_current_pager));

		quiz.findViewById(R.id.ll_datiban).performClick();
		sheet = AppHost.next(5000);
		// Handing in with 5 of 7 unanswered asks for confirmation. Confirming shows 提交成功 and
		// closes the sheet.
		sheet.findViewById(R.id.bottom).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你有未做的题确认提交吗?", shadowMessage(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(toast("提交成功"));
		assertTrue(sheet.isFinishing());

		quiz.findViewById(R.id.img_back).performClick();
		backHome();
		// Home then shows 2 answered, 1 right and 1 wrong, and chapter row 1 reads 2/7.
		assertStatistics("2", "1", "1", 1, "2/7");
	}

	private static String shadowMessage(AlertDialog dialog) {
		return Shadows.shadowOf(dialog).getMessage().toString();
	}

	private void assertStatistics(String answered, String right, String wrong, int row, String done) {
		assertEquals(answered, text(home, R.id.tv_datishuliang));
		assertEquals(right, text(home, R.id.tv_zhengquenum));
		assertEquals(wrong, text(home, R.id.tv_cuotinum));
		ExpandableListView chapters = (ExpandableListView) home.findViewById(R.id.epdl_zhangjielianxi);
		assertEquals(done, text(chapters.getChildAt(row), R.id.tv_num));
	}

	@Test
	public void handIn() {
		Activity quiz = practise(0);
		quiz.findViewById(R.id.ll_tijiao).performClick();
		assertEquals("你还没有做题", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tap(quiz, R.id.radioButtonA);
		tap(quiz, R.id.radioButtonA);
		swipeTo(quiz, 0); // handed in from an earlier page
		quiz.findViewById(R.id.ll_tijiao).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你有未做的题确认提交吗?", shadowMessage(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The result covers the 20 pages loaded so far: 2 done, 1 right and 1 wrong, and 1/20
		// gives 5%.
		Activity result = AppHost.next(10000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(result instanceof TongjiDataActivity);
		assertEquals("2", text(result, R.id.tv_yizuo));
		assertEquals("20", text(result, R.id.tv_zongshu));
		assertEquals("1", text(result, R.id.tv_duiNum));
		assertEquals("1", text(result, R.id.tv_wrongNum));
		assertEquals("5%", text(result, R.id.baifenbi));

		result.findViewById(R.id.img_back).performClick();
		quiz.findViewById(R.id.img_back).performClick();
		backHome();
		// Row 0 reads 2/22, the whole chapter, while the result screen counted 20.
		assertStatistics("2", "1", "1", 0, "2/22");
	}

	/**
	 * An empty mine means unanswered. The type is 1, 2 or 3, which the result rows count as 单选题,
	 * 多选题 and 判断题.
	 */
	private static AnswerBean answer(String id, String type, String mine, String right) {
		AnswerBean a = new AnswerBean();
		a.setQuestionId(id);
		a.setQuestionType(type);
		a.setMyAnswer(mine);
		a.setZhengqueAnswer(right);
		return a;
	}

	private static void answers(AnswerBean... list) {
		List<AnswerBean> l = new ArrayList<AnswerBean>();
		for (AnswerBean a : list) {
			l.add(a);
		}
		// Stores the list in ApplicationOfSY, where the result and answer-sheet screens read it
		// when started, so each test sets its answers before starting one.
		ApplicationOfSY.setAnswerList(l);
	}

	/**
	 * Decodes the Base64 JSON from Configs.getBase64Data into "id/type=right" items joined by
	 * spaces, and returns null when that method does.
	 */
	private static String history(int from, int to) throws Exception {
		String data = Configs.getBase64Data(from, to);
		if (data == null) {
			return null;
		}
		JSONArray a = new JSONArray(new String(Base64.decode(data, Base64.DEFAULT), "UTF-8"));
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < a.length(); i++) {
			out.append(a.getJSONObject(i).getString("questionId")).append('/')
					.append(a.getJSONObject(i).getString("questionType")).append('=')
					.append(a.getJSONObject(i).getString("right")).append(' ');
		}
		return out.toString().trim();
	}

	@Test
	public void handInGradesEachAnsweredQuestionOfTheRange() throws Exception {
		answers(answer("1", "1", "A", "A"), answer("2", "1", "B", "A"), answer("3", "1", "", "A"),
				answer("4", "3", "对", "对"), answer("5", "2", "AB", "ABC"));
		assertEquals("1/1=1 2/1=0 4/3=1 5/2=0", history(0, 4));
		assertEquals("2/1=0 4/3=1", history(1, 3));
		assertNull(history(2, 2));
		assertNull(history(0, 5));
	}

	/**
	 * Starts a screen with an empty "tag" extra, as these grading tests do.
	 */
	private Activity start(Class<? extends Activity> screen) {
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tag", ""));
	}

	/**
	 * Joins each child row as "name=num", in layout order.
	 */
	private static String rows(Activity a, int id) {
		LinearLayout rows = (LinearLayout) a.findViewById(id);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			out.append(text(rows.getChildAt(i), R.id.tv_questionName)).append('=')
					.append(text(rows.getChildAt(i), R.id.tv_questionNum)).append(' ');
		}
		return out.toString().trim();
	}

	/**
	 * The tv_discrip text of the latest dialog, or null when none has been shown.
	 */
	private static String verdict() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? null : ((TextView) d.findViewById(R.id.tv_discrip)).getText().toString();
	}

	@Test
	public void resultCountsRightOverAllQuestions() {
		answers(answer("1", "1", "A", "A"), answer("2", "1", "B", "A"), answer("3", "1", "", "A"),
				answer("4", "2", "AB", "ABC"), answer("5", "3", "错", "对"), answer("6", "3", "", "错"),
				answer("7", "2", "", "ABC"), answer("8", "1", "", "B"));
		Activity result = start(TongjiDataActivity.class);
		assertEquals("4", text(result, R.id.tv_yizuo));
		assertEquals("8", text(result, R.id.tv_zongshu));
		assertEquals("1", text(result, R.id.tv_duiNum));
		assertEquals("3", text(result, R.id.tv_wrongNum));
		assertEquals("13%", text(result, R.id.baifenbi));
		assertEquals("单选题=1 多选题=0 判断题=0", rows(result, R.id.linearLayout));
		assertEquals("单选题=3 多选题=2 判断题=2", rows(result, R.id.linearLayoutwrong));
		assertEquals("您的正确率未达到60%，加油哦", verdict());

		// Clearing the previous dialog lets verdict() return null when no dialog follows.
		ShadowDialog.reset();
		answers(answer("1", "1", "A", "A"), answer("2", "1", "B", "A"), answer("3", "3", "对", "对"),
				answer("4", "2", "ABC", "ABC"));
		// 3 of 4 right gives 75%, between the two thresholds, so no dialog shows.
		assertEquals("75%", text(start(TongjiDataActivity.class), R.id.baifenbi));
		assertNull(verdict());

		answers(answer("1", "1", "A", "A"), answer("2", "3", "错", "错"));
		// 2 of 2 right gives 100%, which brings the dialog for 90% and above.
		assertEquals("100%", text(start(TongjiDataActivity.class), R.id.baifenbi));
		assertEquals("恭喜您，您的准确率高达90%以上", verdict());

		// An empty list shows 0%, so zero questions gives a score rather than an error.
		answers();
		assertEquals("0%", text(start(TongjiDataActivity.class), R.id.baifenbi));
	}

	@Test
	public void answerSheetColoursRightWrongAndUnanswered() {
		answers(answer("1", "3", "对", "对"), answer("2", "3", "错", "对"), answer("3", "2", "ABC", "ABC"),
				answer("4", "2", "AB", "ABC"), answer("5", "1", "", "A"));
		List<TextView> cells = cells(start(GoheadExerciseActivity.class), 5);
		int[] colours = {YELLOW, RED, YELLOW, RED, WHITE};
		for (int i = 0; i < 5; i++) {
			assertEquals(String.valueOf(i + 1), cells.get(i).getText().toString());
			assertEquals(colours[i], colour(cells.get(i)));
			assertEquals(i < 4 ? Color.WHITE : Color.BLACK, cells.get(i).getCurrentTextColor());
		}
	}
}
