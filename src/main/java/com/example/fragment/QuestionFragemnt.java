/*
 * Shows one question on a ViewPager page and records the user's answer to it. init inflates the
 * layout, fills the question and option texts through getHtml, and branches on the TimuBean's
 * question type id ("1", "2" or "3") and its isFlag and isSelect values. When isFlag is true it
 * locks the inputs and shows the correct answer, the user's answer and the analysis; otherwise
 * ShowAnswer restores the earlier answer. Radio clicks go through chioceLisnter and checkbox
 * changes through six per-letter listeners. Each one rebuilds the fragment's AnswerBean, passes
 * the answer string to DoQuestionActivity.settimuData and stores the bean at this fragment's
 * position in ApplicationOfSY.getAnswerList(); only radio clicks then advance the pager.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.bean.TimuBean;
import com.example.interfaces.ScrollViewListener;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.weight.QuickScrollView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * All of the fragment's data comes in through the five-argument constructor and is kept in fields.
 * Nothing is read from fragment arguments or from savedInstanceState, so the views are rebuilt
 * only from the TimuBean it was given.
 */
@SuppressLint({"ValidFragment", "NewApi"})
@TargetApi(9)
public class QuestionFragemnt extends Fragment implements ScrollViewListener {
    private Context mContext;
    private TextView tv_question;
    private TextView tv_zhengqueanswer;
    private TextView tv_myanswer;
    private TextView tv_analysis;
    private int position;
    private TextView tv_answerjiexi;
    private RadioButton radiobuttonA;
    private RadioButton radiobuttonB;
    private RadioButton radiobuttonC;
    private RadioButton radiobuttonD;
    private RadioButton radiobuttonE;
    private RadioButton radiobuttonF;
    // rg_chioce is a plain LinearLayout, not a RadioGroup, so the framework does not make its
    // radio buttons exclusive; chioceLisnter unchecks the other five by hand on every click.
    private LinearLayout rg_chioce;
    private LinearLayout ll_checxbox;
    private CheckBox checkBoxA;
    private CheckBox checkBoxB;
    private CheckBox checkBoxC;
    private CheckBox checkBoxD;
    private CheckBox checkBoxE;
    private CheckBox checkBoxF;
    // The source of the question title, the option map, the correct answer, the user's earlier
    // answer and the isFlag/isSelect flags. chioceLisnter also writes setSelect(true) back into
    // this same object.
    private TimuBean mTimuBean;
    private TextView cb_A;
    private TextView cb_B;
    private TextView cb_C;
    private TextView cb_D;
    private TextView cb_E;
    private TextView cb_F;
    private TextView tv_A;
    private TextView tv_B;
    private TextView tv_C;
    private TextView tv_D;
    private TextView tv_E;
    private TextView tv_F;
    private RelativeLayout rl_A;
    private RelativeLayout rl_B;
    private RelativeLayout rl_C;
    private RelativeLayout rl_D;
    private RelativeLayout rl_E;
    private RelativeLayout rl_F;
    // Used only by handlerYanshi, to move one page forward after a radio answer.
    private ViewPager mViewPager;
    private String mQuestionType;
    private TextView tv_jiandingdiantitle;
    private TextView tv_jddtitle;
    private QuickScrollView scrollView1;
    private TextView tv_laiyuantitle;
    private WebView tv_laiyuancontent;
    private TextView tv_laiyuanVisible;
    // Written only on the isFlag path of init: true when getJiandingdiancontent has text, false
    // when it has none. It keeps its default false on every other path, so onScrollChanged keeps
    // tv_laiyuanVisible hidden there.
    private boolean isVisibiLity;
    private TextView tv_cc;
    private TextView tv_dd;
    private TextView tv_ee;
    private TextView tv_d;
    // Built anew by each init call and returned from onCreateView; every widget field below is
    // looked up inside it.
    private View view;
    // One bean per fragment. Every answer change mutates it and stores the same object reference
    // in the shared answer list, so later changes to it are also visible through that list entry.
    private AnswerBean mAnswerBean;
    private LinearLayout ll_answer;

    // position is both the index into ApplicationOfSY.getAnswerList() and the pager page this
    // fragment occupies. It must already exist in that list, because every handler calls
    // set(position, ...) and never add. Each fragment owns one fresh AnswerBean and keeps
    // rebuilding it as the user answers.
    public QuestionFragemnt(Context context, int position, TimuBean timuBean, String questionType, ViewPager viewPager) {
        // position is expected to be this fragment's page index. handlerYanshi moves to position +
        // 1 and the listeners overwrite slot position of the shared answer list.
        this.mContext = context;
        this.position = position;
        this.mTimuBean = timuBean;
        this.mViewPager = viewPager;
        this.mQuestionType = questionType;
        this.mAnswerBean = new AnswerBean();
    }

    @Override
    @SuppressLint({"NewApi"})
    @TargetApi(9)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installed on the main thread each time the view is created. With penaltyLog only, disk
        // and network access on that thread are logged rather than stopped; this includes the
        // image downloads that getHtml makes while init runs.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        // init assigns this.view, so it must run before the return; otherwise onCreateView would
        // hand back null or the view from a previous call.
        init();
        System.out.println("tagposition:" + this.position);
        return this.view;
    }

    private void init() {
        this.view = View.inflate(getActivity(), R.layout.fragment_question, null);
        this.tv_question = (TextView) this.view.findViewById(R.id.tv_question);
        this.tv_zhengqueanswer = (TextView) this.view.findViewById(R.id.tv_zhengqueanswer);
        this.tv_myanswer = (TextView) this.view.findViewById(R.id.tv_myanswer);
        this.tv_analysis = (TextView) this.view.findViewById(R.id.tv_analysis);
        this.tv_answerjiexi = (TextView) this.view.findViewById(R.id.tv_answerjiexi);
        this.tv_cc = (TextView) this.view.findViewById(R.id.tv_cc);
        this.tv_dd = (TextView) this.view.findViewById(R.id.tv_dd);
        this.tv_ee = (TextView) this.view.findViewById(R.id.tv_ee);
        this.tv_d = (TextView) this.view.findViewById(R.id.tv_d);
        this.ll_answer = (LinearLayout) this.view.findViewById(R.id.ll_answer);
        this.rg_chioce = (LinearLayout) this.view.findViewById(R.id.rg_chioce);
        this.radiobuttonA = (RadioButton) this.view.findViewById(R.id.radioButtonA);
        this.radiobuttonB = (RadioButton) this.view.findViewById(R.id.radioButtonB);
        this.radiobuttonC = (RadioButton) this.view.findViewById(R.id.radioButtonC);
        this.radiobuttonD = (RadioButton) this.view.findViewById(R.id.radioButtonD);
        this.radiobuttonE = (RadioButton) this.view.findViewById(R.id.radioButtonE);
        this.radiobuttonF = (RadioButton) this.view.findViewById(R.id.radioButtonF);
        this.checkBoxA = (CheckBox) this.view.findViewById(R.id.checkBoxA);
        this.checkBoxB = (CheckBox) this.view.findViewById(R.id.checkBoxB);
        this.checkBoxC = (CheckBox) this.view.findViewById(R.id.checkBoxC);
        this.checkBoxD = (CheckBox) this.view.findViewById(R.id.checkBoxD);
        this.checkBoxE = (CheckBox) this.view.findViewById(R.id.checkBoxE);
        this.checkBoxF = (CheckBox) this.view.findViewById(R.id.checkBoxF);
        this.cb_A = (TextView) this.view.findViewById(R.id.cb_A);
        this.cb_B = (TextView) this.view.findViewById(R.id.cb_B);
        this.cb_C = (TextView) this.view.findViewById(R.id.cb_C);
        this.cb_D = (TextView) this.view.findViewById(R.id.cb_D);
        this.cb_E = (TextView) this.view.findViewById(R.id.cb_E);
        this.cb_F = (TextView) this.view.findViewById(R.id.cb_F);
        this.tv_A = (TextView) this.view.findViewById(R.id.tv_A);
        this.tv_B = (TextView) this.view.findViewById(R.id.tv_B);
        this.tv_C = (TextView) this.view.findViewById(R.id.tv_C);
        this.tv_D = (TextView) this.view.findViewById(R.id.tv_D);
        this.tv_E = (TextView) this.view.findViewById(R.id.tv_E);
        this.tv_F = (TextView) this.view.findViewById(R.id.tv_F);
        this.rl_A = (RelativeLayout) this.view.findViewById(R.id.rl_A);
        this.rl_B = (RelativeLayout) this.view.findViewById(R.id.rl_B);
        this.rl_C = (RelativeLayout) this.view.findViewById(R.id.rl_C);
        this.rl_D = (RelativeLayout) this.view.findViewById(R.id.rl_D);
        this.rl_E = (RelativeLayout) this.view.findViewById(R.id.rl_E);
        this.rl_F = (RelativeLayout) this.view.findViewById(R.id.rl_F);
        this.ll_checxbox = (LinearLayout) this.view.findViewById(R.id.ll_checxbox);
        this.tv_jiandingdiantitle = (TextView) this.view.findViewById(R.id.tv_jiandingdiantitle);
        this.tv_jddtitle = (TextView) this.view.findViewById(R.id.tv_jddtitle);
        this.tv_laiyuantitle = (TextView) this.view.findViewById(R.id.tv_laiyuantitle);
        this.tv_laiyuancontent = (WebView) this.view.findViewById(R.id.tv_laiyuancontent);
        this.tv_laiyuanVisible = (TextView) this.view.findViewById(R.id.tv_laiyuanVisible);
        // The key-point and source sections start hidden and are shown below only when the bean
        // has text for them.
        this.tv_jiandingdiantitle.setVisibility(View.GONE);
        this.tv_jddtitle.setVisibility(View.GONE);
        this.tv_laiyuantitle.setVisibility(View.GONE);
        this.tv_laiyuancontent.setVisibility(View.GONE);
        // Each new view starts scrolled to the top. Registering this fragment as the listener is
        // what makes onScrollChanged run for the tv_laiyuanVisible marker.
        this.scrollView1 = (QuickScrollView) this.view.findViewById(R.id.scrollView1);
        this.scrollView1.smoothScrollTo(0, 0);
        this.scrollView1.setScrollViewListener(this);
        this.mTimuBean.isSelect();
        // The checkbox listeners are attached before the setChecked calls further down in init and
        // in ShowAnswer. Restoring a saved multi-choice answer therefore runs checkboxlisterA–F
        // just as a user tick would: it sets Configs.isSelect, rebuilds mAnswerBean and writes it
        // to the activity and the list.
        this.checkBoxA.setOnCheckedChangeListener(this.checkboxlisterA);
        this.checkBoxB.setOnCheckedChangeListener(this.checkboxlisterB);
        this.checkBoxC.setOnCheckedChangeListener(this.checkboxlisterC);
        this.checkBoxD.setOnCheckedChangeListener(this.checkboxlisterD);
        this.checkBoxE.setOnCheckedChangeListener(this.checkboxlisterE);
        this.checkBoxF.setOnCheckedChangeListener(this.checkboxlisterF);
        // The radio buttons use click listeners rather than checked-change listeners, so the
        // programmatic setChecked calls that restore a single or judgement answer do not run
        // chioceLisnter.
        this.radiobuttonA.setOnClickListener(this.chioceLisnter);
        this.radiobuttonB.setOnClickListener(this.chioceLisnter);
        this.radiobuttonC.setOnClickListener(this.chioceLisnter);
        this.radiobuttonD.setOnClickListener(this.chioceLisnter);
        this.radiobuttonE.setOnClickListener(this.chioceLisnter);
        this.radiobuttonF.setOnClickListener(this.chioceLisnter);
        // Options come from the first content entry only, so getContent() must hold at least one
        // item. A null map sends init to the outer else below, where the whole answer panel is
        // hidden and no option text is set.
        Map<String, String> listChoice = this.mTimuBean.getContent().get(0).getChoiceList();
        if (listChoice != null) {
            // isFlag() true: every radio is made unclickable and the correct-answer, user-answer
            // and analysis views are all made visible before they are filled.
            if (this.mTimuBean.isFlag()) {
                this.radiobuttonA.setClickable(false);
                this.radiobuttonB.setClickable(false);
                this.radiobuttonC.setClickable(false);
                this.radiobuttonD.setClickable(false);
                this.radiobuttonE.setClickable(false);
                this.radiobuttonF.setClickable(false);
                this.tv_zhengqueanswer.setVisibility(View.VISIBLE);
                this.tv_myanswer.setVisibility(View.VISIBLE);
                this.tv_analysis.setVisibility(View.VISIBLE);
                this.ll_answer.setVisibility(View.VISIBLE);
                this.tv_answerjiexi.setVisibility(View.VISIBLE);
                // The two fixed correct-answer strings that chioceLisnter also stores for
                // judgement questions are shown as A and B. Any other value, such as "AC", is
                // printed after the label as it is.
                if (this.mTimuBean.getAnswer().equals("对")) {
                    this.tv_zhengqueanswer.setText("正确答案:A");
                } else if (this.mTimuBean.getAnswer().equals("错")) {
                    this.tv_zhengqueanswer.setText("正确答案:B");
                } else {
                    this.tv_zhengqueanswer.setText("正确答案:" + this.mTimuBean.getAnswer());
                }
                // Configs.isString decides whether a user answer exists. When it fails, the else
                // branch further down shows the fixed no-answer label and leaves every input
                // unchecked.
                if (Configs.isString(this.mTimuBean.getMyAnswer())) {
                    // For judgement questions the activity is given "T" or "F" (see
                    // chioceLisnter). Those map to the A and B labels here, the same way the
                    // correct-answer strings do above.
                    if (this.mTimuBean.getMyAnswer().equals("T")) {
                        this.tv_myanswer.setText("你的答案:A");
                    } else if (this.mTimuBean.getMyAnswer().equals("F")) {
                        this.tv_myanswer.setText("你的答案:B");
                    } else {
                        this.tv_myanswer.setText("你的答案:" + this.mTimuBean.getMyAnswer());
                    }
                    String duoxuandaan = this.mTimuBean.getMyAnswer();
                    // Single choice compares with equals, so only a one-letter answer checks a
                    // radio. A stored string such as "AB" matches no branch and leaves all six
                    // unchecked.
                    if (this.mTimuBean.getQuestionTypeId().equals("1")) {
                        this.rg_chioce.setVisibility(View.VISIBLE);
                        this.ll_checxbox.setVisibility(View.GONE);
                        this.radiobuttonA.setClickable(false);
                        this.radiobuttonB.setClickable(false);
                        this.radiobuttonC.setClickable(false);
                        this.radiobuttonD.setClickable(false);
                        this.radiobuttonE.setClickable(false);
                        this.radiobuttonF.setClickable(false);
                        if (duoxuandaan.equals("A")) {
                            this.radiobuttonA.setChecked(true);
                        } else if (duoxuandaan.equals("B")) {
                            this.radiobuttonB.setChecked(true);
                        } else if (duoxuandaan.equals("C")) {
                            this.radiobuttonC.setChecked(true);
                        } else if (duoxuandaan.equals("D")) {
                            this.radiobuttonD.setChecked(true);
                        } else if (duoxuandaan.equals("E")) {
                            this.radiobuttonE.setChecked(true);
                        } else if (duoxuandaan.equals("F")) {
                            this.radiobuttonF.setChecked(true);
                        }
                    } else if (this.mTimuBean.getQuestionTypeId().equals("2")) {
                        this.rg_chioce.setVisibility(View.GONE);
                        this.ll_checxbox.setVisibility(View.VISIBLE);
                        System.out.println("duoxuandaan:1" + this.mTimuBean.getMyAnswer());
                        this.checkBoxA.setClickable(false);
                        this.checkBoxB.setClickable(false);
                        this.checkBoxC.setClickable(false);
                        this.checkBoxD.setClickable(false);
                        this.checkBoxE.setClickable(false);
                        this.checkBoxF.setClickable(false);
                        if (duoxuandaan.contains("A")) {
                            this.checkBoxA.setChecked(true);
                        }
                        if (duoxuandaan.contains("B")) {
                            this.checkBoxB.setChecked(true);
                        }
                        if (duoxuandaan.contains("C")) {
                            this.checkBoxC.setChecked(true);
                        }
                        if (duoxuandaan.contains("D")) {
                            this.checkBoxD.setChecked(true);
                        }
                        if (duoxuandaan.contains("E")) {
                            this.checkBoxE.setChecked(true);
                        }
                        if (duoxuandaan.contains("F")) {
                            this.checkBoxF.setChecked(true);
                        }
                    } else if (this.mTimuBean.getQuestionTypeId().equals("3")) {
                        this.rg_chioce.setVisibility(View.VISIBLE);
                        this.ll_checxbox.setVisibility(View.GONE);
                        this.radiobuttonA.setClickable(false);
                        this.radiobuttonB.setClickable(false);
                        if (duoxuandaan.equals("T")) {
                            System.out.println("T:T");
                            this.radiobuttonA.setChecked(true);
                        } else if (duoxuandaan.equals("F")) {
                            System.out.println("F:F");
                            this.radiobuttonB.setChecked(true);
                        }
                    }
                    // The tv_jddtitle pair is shown and filled only when getJiandindiantitle has
                    // text. The same block is repeated in the no-answer branch, so both paths show
                    // it the same way.
                    if (Configs.isString(this.mTimuBean.getJiandindiantitle())) {
                        this.tv_jiandingdiantitle.setVisibility(View.VISIBLE);
                        this.tv_jddtitle.setVisibility(View.VISIBLE);
                        this.tv_jddtitle.setText(this.mTimuBean.getJiandindiantitle());
                    } else {
                        this.tv_jiandingdiantitle.setVisibility(View.GONE);
                        this.tv_jddtitle.setVisibility(View.GONE);
                    }
                    // When the content is exactly "<p></p>", the title and WebView are still made
                    // visible and isVisibiLity is still true, but nothing is loaded into the
                    // WebView.
                    if (Configs.isString(this.mTimuBean.getJiandingdiancontent())) {
                        this.isVisibiLity = true;
                        this.tv_laiyuantitle.setVisibility(View.VISIBLE);
                        this.tv_laiyuancontent.setVisibility(View.VISIBLE);
                        if (!this.mTimuBean.getJiandingdiancontent().equals("<p></p>")) {
                            ShowWebView(this.mTimuBean.getJiandingdiancontent());
                        }
                    } else {
                        this.tv_laiyuantitle.setVisibility(View.GONE);
                        this.tv_laiyuancontent.setVisibility(View.GONE);
                        this.isVisibiLity = false;
                    }
                } else {
                    // Without a user answer, only the inputs for the current type are locked; for
                    // type "3" that is radios A and B. Nothing is checked.
                    this.tv_myanswer.setText("你的答案:无");
                    if (this.mTimuBean.getQuestionTypeId().equals("1")) {
                        this.radiobuttonA.setClickable(false);
                        this.radiobuttonB.setClickable(false);
                        this.radiobuttonC.setClickable(false);
                        this.radiobuttonD.setClickable(false);
                        this.radiobuttonE.setClickable(false);
                        this.radiobuttonF.setClickable(false);
                    } else if (this.mTimuBean.getQuestionTypeId().equals("2")) {
                        this.checkBoxA.setClickable(false);
                        this.checkBoxB.setClickable(false);
                        this.checkBoxC.setClickable(false);
                        this.checkBoxD.setClickable(false);
                        this.checkBoxE.setClickable(false);
                        this.checkBoxF.setClickable(false);
                    } else if (this.mTimuBean.getQuestionTypeId().equals("3")) {
                        this.radiobuttonA.setClickable(false);
                        this.radiobuttonB.setClickable(false);
                    }
                    if (Configs.isString(this.mTimuBean.getJiandindiantitle())) {
                        this.tv_jiandingdiantitle.setVisibility(View.VISIBLE);
                        this.tv_jddtitle.setVisibility(View.VISIBLE);
                        this.tv_jddtitle.setText(this.mTimuBean.getJiandindiantitle());
                    } else {
                        this.tv_jiandingdiantitle.setVisibility(View.GONE);
                        this.tv_jddtitle.setVisibility(View.GONE);
                    }
                    if (Configs.isString(this.mTimuBean.getJiandingdiancontent())) {
                        this.isVisibiLity = true;
                        this.tv_laiyuantitle.setVisibility(View.VISIBLE);
                        this.tv_laiyuancontent.setVisibility(View.VISIBLE);
                        if (!this.mTimuBean.getJiandingdiancontent().equals("<p></p>")) {
                            ShowWebView(this.mTimuBean.getJiandingdiancontent());
                        }
                    } else {
                        this.tv_laiyuantitle.setVisibility(View.GONE);
                        this.tv_laiyuancontent.setVisibility(View.GONE);
                        this.isVisibiLity = false;
                    }
                }
                // The analysis is set as raw text rather than through getHtml, so any markup in it
                // appears as literal characters. The exact string "<p></p>" is skipped, which
                // leaves the layout's own text in place.
                if (!this.mTimuBean.getAnalysis().equals("<p></p>")) {
                    this.tv_analysis.setText(this.mTimuBean.getAnalysis());
                }
            } else {
                // isFlag() false with options present: the answer panel is hidden, the inputs stay
                // clickable, and ShowAnswer re-checks whatever the bean already holds as the
                // user's answer.
                this.tv_zhengqueanswer.setVisibility(View.GONE);
                this.tv_myanswer.setVisibility(View.GONE);
                this.tv_analysis.setVisibility(View.GONE);
                this.ll_answer.setVisibility(View.GONE);
                this.tv_answerjiexi.setVisibility(View.GONE);
                ShowAnswer();
            }
        } else {
            // No option map: the answer panel is hidden. The type-specific block below then skips
            // all option texts because of its own null check.
            this.tv_zhengqueanswer.setVisibility(View.GONE);
            this.tv_myanswer.setVisibility(View.GONE);
            this.tv_analysis.setVisibility(View.GONE);
            this.ll_answer.setVisibility(View.GONE);
            this.tv_answerjiexi.setVisibility(View.GONE);
        }
        // The title goes through getHtml, so any img tag in it is downloaded synchronously while
        // init runs.
        this.tv_question.setText(getHtml(this.mTimuBean.getContent().get(0).getTitle().trim()));
        // This runs after the isFlag branch. An answered question, isSelect() true, therefore has
        // its answer panel hidden even when isFlag() would have shown it.
        if (this.mTimuBean.isSelect()) {
            this.tv_zhengqueanswer.setVisibility(View.GONE);
            this.tv_myanswer.setVisibility(View.GONE);
            this.tv_analysis.setVisibility(View.GONE);
            this.ll_answer.setVisibility(View.GONE);
            this.tv_answerjiexi.setVisibility(View.GONE);
        }
        // each option text gets a leading character that is styled with style1
        if (this.mTimuBean.getQuestionTypeId().equals("1")) {
            this.ll_checxbox.setVisibility(View.GONE);
            this.rg_chioce.setVisibility(View.VISIBLE);
            if (listChoice != null && listChoice.size() > 0) {
                if (Configs.isString(listChoice.get("chioceA").trim())) {
                    this.radiobuttonA.setFocusable(true);
                    SpannableString text_a = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceA")));
                    // The range 0..1 assumes the prefix is still the first character after
                    // Html.fromHtml, so markup at the start of an option that produces leading
                    // characters would move the styling.
                    text_a.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_A.setText(text_a, TextView.BufferType.SPANNABLE);
                }
                // Options A–C of a single-choice question have no else branch, so their radios
                // stay visible even when the text is missing. D hides only its radio when absent;
                // E and F toggle both the radio and the text view.
                if (Configs.isString(listChoice.get("chioceB"))) {
                    this.radiobuttonB.setFocusable(true);
                    SpannableString text_b = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceB")));
                    text_b.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_B.setText(text_b, TextView.BufferType.SPANNABLE);
                }
                if (Configs.isString(listChoice.get("chioceC"))) {
                    this.radiobuttonC.setFocusable(true);
                    SpannableString text_c = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceC")));
                    text_c.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_C.setText(text_c, TextView.BufferType.SPANNABLE);
                }
                if (Configs.isString(listChoice.get("chioceD"))) {
                    this.radiobuttonD.setFocusable(true);
                    SpannableString text_d = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceD")));
                    text_d.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_D.setText(text_d, TextView.BufferType.SPANNABLE);
                } else {
                    this.radiobuttonD.setVisibility(View.GONE);
                }
                if (Configs.isString(listChoice.get("chioceE"))) {
                    this.radiobuttonE.setFocusable(true);
                    // E and F are set visible explicitly when present, so their state does not
                    // depend on what an earlier pass or the layout left there.
                    this.radiobuttonE.setVisibility(View.VISIBLE);
                    this.tv_E.setVisibility(View.VISIBLE);
                    SpannableString text_e = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceE")));
                    text_e.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_E.setText(text_e, TextView.BufferType.SPANNABLE);
                } else {
                    this.radiobuttonE.setVisibility(View.GONE);
                    this.tv_E.setVisibility(View.GONE);
                }
                if (Configs.isString(listChoice.get("chioceF"))) {
                    this.radiobuttonF.setFocusable(true);
                    this.radiobuttonF.setVisibility(View.VISIBLE);
                    this.tv_F.setVisibility(View.VISIBLE);
                    SpannableString text_f = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceF")));
                    text_f.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tv_F.setText(text_f, TextView.BufferType.SPANNABLE);
                } else {
                    this.radiobuttonF.setVisibility(View.GONE);
                    this.tv_F.setVisibility(View.GONE);
                }
            }
        } else if (this.mTimuBean.getQuestionTypeId().equals("2")) {
            // Multi-choice option texts go into the cb_ views beside the checkboxes rather than
            // the tv_ views. The same leading styled character from style1 is added to each.
            this.ll_checxbox.setVisibility(View.VISIBLE);
            this.rg_chioce.setVisibility(View.GONE);
            if (listChoice != null && listChoice.size() > 0) {
                if (Configs.isString(listChoice.get("chioceA"))) {
                    this.checkBoxA.setFocusable(true);
                    SpannableString text_a = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceA")));
                    text_a.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_A.setText(text_a, TextView.BufferType.SPANNABLE);
                }
                if (Configs.isString(listChoice.get("chioceB"))) {
                    this.checkBoxB.setFocusable(true);
                    SpannableString text_b = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceB")));
                    text_b.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_B.setText(text_b, TextView.BufferType.SPANNABLE);
                }
                if (Configs.isString(listChoice.get("chioceC"))) {
                    this.checkBoxC.setFocusable(true);
                    SpannableString text_c = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceC")));
                    text_c.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_C.setText(text_c, TextView.BufferType.SPANNABLE);
                }
                if (Configs.isString(listChoice.get("chioceD"))) {
                    this.checkBoxD.setFocusable(true);
                    SpannableString text_d = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceD")));
                    text_d.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_D.setText(text_d, TextView.BufferType.SPANNABLE);
                }
                // Only E and F are hidden when missing; checkboxes A–D always stay visible.
                if (Configs.isString(listChoice.get("chioceE"))) {
                    this.checkBoxE.setFocusable(true);
                    this.checkBoxE.setVisibility(View.VISIBLE);
                    this.cb_E.setVisibility(View.VISIBLE);
                    SpannableString text_e = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceE")));
                    text_e.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_E.setText(text_e, TextView.BufferType.SPANNABLE);
                } else {
                    this.checkBoxE.setVisibility(View.GONE);
                    this.cb_E.setVisibility(View.GONE);
                }
                if (Configs.isString(listChoice.get("chioceF"))) {
                    this.checkBoxF.setFocusable(true);
                    this.checkBoxF.setVisibility(View.VISIBLE);
                    this.cb_F.setVisibility(View.VISIBLE);
                    SpannableString text_f = new SpannableString(getHtml("\u50bb" + listChoice.get("chioceF")));
                    text_f.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.cb_F.setText(text_f, TextView.BufferType.SPANNABLE);
                } else {
                    this.checkBoxF.setVisibility(View.GONE);
                    this.cb_F.setVisibility(View.GONE);
                }
            }
        } else if (this.mTimuBean.getQuestionTypeId().equals("3")) {
            this.ll_checxbox.setVisibility(View.GONE);
            this.rg_chioce.setVisibility(View.VISIBLE);
            if (listChoice != null && listChoice.size() > 0) {
                // Judgement options are read from the keys "chioceT" and "chioceF" and shown in
                // tv_A and tv_B without the styled leading character. Here "chioceF" is the second
                // judgement option, not a sixth choice.
                if (Configs.isString(listChoice.get("chioceT"))) {
                    this.radiobuttonA.setFocusable(true);
                    this.tv_A.setText(getHtml(listChoice.get("chioceT")));
                }
                if (Configs.isString(listChoice.get("chioceF"))) {
                    this.radiobuttonB.setFocusable(true);
                    this.tv_B.setText(getHtml(listChoice.get("chioceF")));
                }
            }
            // Judgement questions never show radios C–F. The extra tv_cc, tv_dd, tv_ee and tv_d
            // views are hidden too, so only the two options remain.
            this.radiobuttonC.setVisibility(View.GONE);
            this.radiobuttonD.setVisibility(View.GONE);
            this.tv_cc.setVisibility(View.GONE);
            this.tv_ee.setVisibility(View.GONE);
            this.tv_dd.setVisibility(View.GONE);
            this.tv_d.setVisibility(View.GONE);
            this.radiobuttonE.setVisibility(View.GONE);
            this.radiobuttonF.setVisibility(View.GONE);
        }
    }

    // Converts HTML to a Spanned. Each img tag is fetched through the inner ImageGetter, one at a
    // time and on the calling thread, so init waits for every download before the text is shown.
    private Spanned getHtml(String html) {
        return Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;
                // try-with-resources closes the stream on every path. If createFromStream returns
                // null, the following setBounds throws a NullPointerException that is caught
                // below. Any failure, whether a bad URL, an I/O error or undecodable bytes, gives
                // null for that image.
                try (InputStream in = new URL(source).openStream()) {
                    drawable = Drawable.createFromStream(in, "src");
                    // The bounds use the image's intrinsic size, for example 120 by 40 for an
                    // image of that size, so images are drawn unscaled inside the text.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                    drawable = null;
                }
                return drawable;
            }
        }, null);
    }

    // Treats the img source as an integer drawable resource id. A non-numeric source makes
    // Integer.parseInt throw NumberFormatException.
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable d = QuestionFragemnt.this.getResources().getDrawable(id);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };
    // Scratch strings that a checkbox listener fills and then resets to "" before it returns. The
    // running multi-choice answer itself is kept in mAnswerBean, not here.
    private String duoxuandaan = "";
    private String duoxuandaanA = "";
    private String duoxuandaanB = "";
    private String duoxuandaanC = "";
    private String duoxuandaanD = "";
    private String duoxuandaanE = "";
    private String duoxuandaanF = "";

    // Creates a Handler on the calling thread; the click listener calls this on the main thread.
    // After 500 ms it moves the pager to the next page, for example from position 4 to page 5,
    // which lets the checked radio show briefly first.
    private void handlerYanshi(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QuestionFragemnt.this.mViewPager.setCurrentItem(position + 1);
            }
        }, 500);
    }

    private void ShowWebView(String text) {
        // A null text loads nothing and changes no WebView settings.
        if (text != null) {
            this.tv_laiyuancontent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // JavaScript is turned on, so any scripts inside the loaded content run in this
            // WebView.
            this.tv_laiyuancontent.getSettings().setJavaScriptEnabled(true);
            this.tv_laiyuancontent.getSettings().setDefaultTextEncodingName("utf-8");
            // The background is transparent so the fragment background shows through. Every
            // "background-color" token is removed from the content so inline backgrounds cannot
            // cover it.
            this.tv_laiyuancontent.setBackgroundColor(Color.TRANSPARENT);
            // A wide viewport together with overview mode fits the content to the view width, and
            // SINGLE_COLUMN above reflows the text into one column.
            this.tv_laiyuancontent.getSettings().setUseWideViewPort(true);
            this.tv_laiyuancontent.getSettings().setLoadWithOverviewMode(true);
            this.tv_laiyuancontent.getSettings().setSupportZoom(true);
            // Network images stay allowed, so img tags with absolute URLs in the content are
            // loaded.
            this.tv_laiyuancontent.getSettings().setBlockNetworkImage(false);
            // The content is trimmed and wrapped in a full XHTML page whose viewport meta fixes
            // the scale at 1.0 and turns off user scaling. The base URL is null, so relative links
            // and image paths in the content have nothing to resolve against.
            this.tv_laiyuancontent.loadDataWithBaseURL(null, "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"  \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" ><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><title></title></head><body>" + text.trim().replaceAll("\\\"", "\"").replaceAll("background-color", "") + "</body></html>", "text/html", "UTF-8", null);
        }
    }

    // Restores the user's earlier answer on the non-flagged path. It uses the same type rules as
    // the isFlag branch of init but locks no inputs and fills neither the correct answer nor the
    // extra sections. tv_myanswer is already hidden here, so its text is only prepared.
    private void ShowAnswer() {
        if (Configs.isString(this.mTimuBean.getMyAnswer())) {
            if (this.mTimuBean.getMyAnswer().equals("T")) {
                this.tv_myanswer.setText("你的答案:A");
            } else if (this.mTimuBean.getMyAnswer().equals("F")) {
                this.tv_myanswer.setText("你的答案:B");
            } else {
                this.tv_myanswer.setText("你的答案:" + this.mTimuBean.getMyAnswer());
            }
            String duoxuandaan = this.mTimuBean.getMyAnswer();
            if (this.mTimuBean.getQuestionTypeId().equals("1")) {
                this.rg_chioce.setVisibility(View.VISIBLE);
                this.ll_checxbox.setVisibility(View.GONE);
                if (duoxuandaan.equals("A")) {
                    this.radiobuttonA.setChecked(true);
                } else if (duoxuandaan.equals("B")) {
                    this.radiobuttonB.setChecked(true);
                } else if (duoxuandaan.equals("C")) {
                    this.radiobuttonC.setChecked(true);
                } else if (duoxuandaan.equals("D")) {
                    this.radiobuttonD.setChecked(true);
                } else if (duoxuandaan.equals("E")) {
                    this.radiobuttonE.setChecked(true);
                } else if (duoxuandaan.equals("F")) {
                    this.radiobuttonF.setChecked(true);
                }
            } else if (this.mTimuBean.getQuestionTypeId().equals("2")) {
                this.rg_chioce.setVisibility(View.GONE);
                this.ll_checxbox.setVisibility(View.VISIBLE);
                // As in init, each setChecked here runs the matching checkbox listener, so
                // restoring "AC" rewrites mAnswerBean and the list entry from A and C.
                if (duoxuandaan.contains("A")) {
                    this.checkBoxA.setChecked(true);
                }
                if (duoxuandaan.contains("B")) {
                    this.checkBoxB.setChecked(true);
                }
                if (duoxuandaan.contains("C")) {
                    this.checkBoxC.setChecked(true);
                }
                if (duoxuandaan.contains("D")) {
                    this.checkBoxD.setChecked(true);
                }
                if (duoxuandaan.contains("E")) {
                    this.checkBoxE.setChecked(true);
                }
                if (duoxuandaan.contains("F")) {
                    this.checkBoxF.setChecked(true);
                }
            } else if (this.mTimuBean.getQuestionTypeId().equals("3")) {
                this.rg_chioce.setVisibility(View.VISIBLE);
                this.ll_checxbox.setVisibility(View.GONE);
                if (duoxuandaan.equals("T")) {
                    System.out.println("T:T");
                    this.radiobuttonA.setChecked(true);
                } else if (duoxuandaan.equals("F")) {
                    System.out.println("F:F");
                    this.radiobuttonB.setChecked(true);
                }
            }
        } else {
            // With no saved answer, only the no-answer label is set and no input is checked.
            this.tv_myanswer.setText("你的答案:无");
            if (!this.mTimuBean.getQuestionTypeId().equals("1") && !this.mTimuBean.getQuestionTypeId().equals("2")) {
                this.mTimuBean.getQuestionTypeId().equals("3");
            }
        }
        // The analysis text is filled even though tv_analysis is hidden on this path, using the
        // same "<p></p>" skip as init.
        if (!this.mTimuBean.getAnalysis().equals("<p></p>")) {
            this.tv_analysis.setText(this.mTimuBean.getAnalysis());
        }
    }

    @Override
    public void onScrollChanged(QuickScrollView scrollView, int x, int y, int oldx, int oldy) {
        // getTop is measured within tv_laiyuantitle's parent. With a title top of 900, a scroll
        // offset y of 950 shows the marker and y of 900 hides it, because the comparison is
        // strict.
        int sy = this.tv_laiyuantitle.getTop();
        if (this.isVisibiLity) {
            if (y > sy) {
                this.tv_laiyuanVisible.setVisibility(View.VISIBLE);
            } else {
                this.tv_laiyuanVisible.setVisibility(View.GONE);
            }
        } else {
            this.tv_laiyuanVisible.setVisibility(View.GONE);
        }
    }

    // Multi-choice listener for A. It rebuilds the answer string from mAnswerBean's current value
    // rather than from the checkbox states. For example, "AC" becomes "ACB" after B is ticked and
    // then "CB" after A is unticked.
    private CompoundButton.OnCheckedChangeListener checkboxlisterA = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The global Configs.isSelect flag is set on every change, including changes made by
            // setChecked during a restore.
            Configs.isSelect = true;
            // On uncheck, duoxuandaanA stays "", so removing the letter below and appending ""
            // takes A out of the answer.
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanA = "A";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            // A null stored answer becomes "", so the append below cannot produce the text "null".
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("A")) {
                // Removing A first means that re-ticking it moves it to the end instead of
                // duplicating it. Letters therefore end up in tick order, not alphabetical order.
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("A", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanA;
            // The correct answer, type and id are copied in again on every change, so the bean is
            // complete no matter which listener fills it first.
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            System.out.println("========A======" + QuestionFragemnt.this.duoxuandaan);
            // set, not add: the shared list must already hold an entry at position, or set throws
            // IndexOutOfBoundsException.
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            // The scratch fields are cleared, so the next change for any letter starts again from
            // mAnswerBean's value.
            QuestionFragemnt.this.duoxuandaanA = "";
            QuestionFragemnt.this.duoxuandaan = "";
        }
    };
    // Same steps as checkboxlisterA for letter B: a stored "A" becomes "AB" on tick, and "AB"
    // becomes "A" on untick.
    private CompoundButton.OnCheckedChangeListener checkboxlisterB = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configs.isSelect = true;
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanB = "B";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("B")) {
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("B", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanB;
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            System.out.println("========B======" + QuestionFragemnt.this.duoxuandaan);
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            QuestionFragemnt.this.duoxuandaanB = "";
            QuestionFragemnt.this.duoxuandaan = "";
        }
    };
    // Letter C version. A tick on top of the stored "BA" gives "BAC". Its debug print adds one to
    // position, so it shows a one-based question number.
    private CompoundButton.OnCheckedChangeListener checkboxlisterC = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configs.isSelect = true;
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanC = "C";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("C")) {
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("C", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanC;
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            System.out.println("========C======" + (QuestionFragemnt.this.position + 1) + "--------" + QuestionFragemnt.this.duoxuandaan);
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            QuestionFragemnt.this.duoxuandaan = "";
            QuestionFragemnt.this.duoxuandaanC = "";
        }
    };
    // Letter D version. Unticking D from "DAB" removes it wherever it stands in the string, giving
    // "AB".
    private CompoundButton.OnCheckedChangeListener checkboxlisterD = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configs.isSelect = true;
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanD = "D";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("D")) {
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("D", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanD;
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            System.out.println("========D======" + (QuestionFragemnt.this.position + 1) + "--------" + QuestionFragemnt.this.duoxuandaan);
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            QuestionFragemnt.this.duoxuandaan = "";
            QuestionFragemnt.this.duoxuandaanD = "";
        }
    };
    // Letter E version. If the stored answer is empty, ticking E gives "E" and unticking gives "",
    // which the activity and the list both receive.
    private CompoundButton.OnCheckedChangeListener checkboxlisterE = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configs.isSelect = true;
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanE = "E";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("E")) {
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("E", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanE;
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            QuestionFragemnt.this.duoxuandaanE = "";
            QuestionFragemnt.this.duoxuandaan = "";
        }
    };
    // Letter F version. Multi-choice letters are always single capitals A–F, so String.replace
    // removes only that option's letter from the answer.
    private CompoundButton.OnCheckedChangeListener checkboxlisterF = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Configs.isSelect = true;
            if (isChecked) {
                QuestionFragemnt.this.duoxuandaanF = "F";
            }
            QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.mAnswerBean.getMyAnswer();
            if (QuestionFragemnt.this.duoxuandaan == null || "".equals(QuestionFragemnt.this.duoxuandaan)) {
                QuestionFragemnt.this.duoxuandaan = "";
            } else if (QuestionFragemnt.this.duoxuandaan.contains("F")) {
                QuestionFragemnt.this.duoxuandaan = QuestionFragemnt.this.duoxuandaan.replace("F", "");
            }
            QuestionFragemnt.this.duoxuandaan += QuestionFragemnt.this.duoxuandaanF;
            QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
            QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
            QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
            QuestionFragemnt.this.mAnswerBean.setMyAnswer(QuestionFragemnt.this.duoxuandaan);
            ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData(QuestionFragemnt.this.duoxuandaan, QuestionFragemnt.this.position);
            ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
            QuestionFragemnt.this.duoxuandaanF = "";
            QuestionFragemnt.this.duoxuandaan = "";
        }
    };
    // Shared by all six radios. A and B branch on the type because judgement questions reuse them.
    // C–F have no type check; init hides those radios for type "3". Every answered branch ends by
    // scheduling the move to the next page.
    private View.OnClickListener chioceLisnter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Configs.isSelect = true;
            System.out.println("===================================================================");
            switch (v.getId()) {
                case R.id.radioButtonA:
                    if (QuestionFragemnt.this.mTimuBean.getQuestionTypeId().equals("1")) {
                        QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                        QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                        QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                        // For single choice, the bean, the activity and the list all get the same
                        // letter.
                        QuestionFragemnt.this.mAnswerBean.setMyAnswer("A");
                        QuestionFragemnt.this.radiobuttonA.setChecked(true);
                        QuestionFragemnt.this.radiobuttonB.setChecked(false);
                        QuestionFragemnt.this.radiobuttonC.setChecked(false);
                        QuestionFragemnt.this.radiobuttonD.setChecked(false);
                        QuestionFragemnt.this.radiobuttonE.setChecked(false);
                        QuestionFragemnt.this.radiobuttonF.setChecked(false);
                        // Marking the bean as selected means the next init hides the answer panel
                        // for this question.
                        QuestionFragemnt.this.mTimuBean.setSelect(true);
                        ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("A", QuestionFragemnt.this.position);
                        ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                        QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                        return;
                    } else if (QuestionFragemnt.this.mTimuBean.getQuestionTypeId().equals("3")) {
                        QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                        QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                        QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                        // For judgement questions the bean stores the first of the two fixed
                        // correct-answer strings, while the activity is sent "T". The two records
                        // therefore use different forms for the same choice.
                        QuestionFragemnt.this.mAnswerBean.setMyAnswer("对");
                        QuestionFragemnt.this.radiobuttonA.setChecked(true);
                        QuestionFragemnt.this.radiobuttonB.setChecked(false);
                        QuestionFragemnt.this.mTimuBean.setSelect(true);
                        ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("T", QuestionFragemnt.this.position);
                        ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                        QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                        return;
                    } else {
                        // Any other type, such as multi choice "2", ignores the click and records
                        // nothing.
                        return;
                    }
                case R.id.radioButtonB:
                    if (QuestionFragemnt.this.mTimuBean.getQuestionTypeId().equals("1")) {
                        QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                        QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                        QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                        QuestionFragemnt.this.mAnswerBean.setMyAnswer("B");
                        QuestionFragemnt.this.radiobuttonA.setChecked(false);
                        QuestionFragemnt.this.radiobuttonC.setChecked(false);
                        QuestionFragemnt.this.radiobuttonD.setChecked(false);
                        QuestionFragemnt.this.radiobuttonE.setChecked(false);
                        QuestionFragemnt.this.radiobuttonF.setChecked(false);
                        // B is checked last here, but since the other five are all cleared, the
                        // final state is the same whatever the order.
                        QuestionFragemnt.this.radiobuttonB.setChecked(true);
                        QuestionFragemnt.this.mTimuBean.setSelect(true);
                        ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("B", QuestionFragemnt.this.position);
                        ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                        QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                        return;
                    } else if (QuestionFragemnt.this.mTimuBean.getQuestionTypeId().equals("3")) {
                        QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                        QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                        QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                        // The second fixed judgement string is stored in the bean, and "F" is sent
                        // to the activity.
                        QuestionFragemnt.this.mAnswerBean.setMyAnswer("错");
                        QuestionFragemnt.this.radiobuttonA.setChecked(false);
                        QuestionFragemnt.this.radiobuttonB.setChecked(true);
                        QuestionFragemnt.this.mTimuBean.setSelect(true);
                        ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("F", QuestionFragemnt.this.position);
                        ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                        QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                        return;
                    } else {
                        return;
                    }
                // Every single-choice branch repeats the full bean update before the list write,
                // so the stored bean always carries the correct answer, type and id along with the
                // letter.
                case R.id.radioButtonC:
                    QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                    QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                    QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                    QuestionFragemnt.this.mAnswerBean.setMyAnswer("C");
                    QuestionFragemnt.this.radiobuttonC.setChecked(true);
                    QuestionFragemnt.this.radiobuttonB.setChecked(false);
                    QuestionFragemnt.this.radiobuttonA.setChecked(false);
                    QuestionFragemnt.this.radiobuttonD.setChecked(false);
                    QuestionFragemnt.this.radiobuttonE.setChecked(false);
                    QuestionFragemnt.this.radiobuttonF.setChecked(false);
                    QuestionFragemnt.this.mTimuBean.setSelect(true);
                    ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("C", QuestionFragemnt.this.position);
                    ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                    QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                    return;
                case R.id.radioButtonD:
                    QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                    QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                    QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                    QuestionFragemnt.this.mAnswerBean.setMyAnswer("D");
                    QuestionFragemnt.this.radiobuttonD.setChecked(true);
                    QuestionFragemnt.this.radiobuttonB.setChecked(false);
                    QuestionFragemnt.this.radiobuttonC.setChecked(false);
                    QuestionFragemnt.this.radiobuttonA.setChecked(false);
                    QuestionFragemnt.this.radiobuttonE.setChecked(false);
                    QuestionFragemnt.this.radiobuttonF.setChecked(false);
                    QuestionFragemnt.this.mTimuBean.setSelect(true);
                    ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("D", QuestionFragemnt.this.position);
                    ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                    QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                    return;
                case R.id.radioButtonE:
                    QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                    QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                    QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                    QuestionFragemnt.this.mAnswerBean.setMyAnswer("E");
                    QuestionFragemnt.this.radiobuttonB.setChecked(false);
                    QuestionFragemnt.this.radiobuttonC.setChecked(false);
                    QuestionFragemnt.this.radiobuttonD.setChecked(false);
                    QuestionFragemnt.this.radiobuttonA.setChecked(false);
                    QuestionFragemnt.this.radiobuttonF.setChecked(false);
                    QuestionFragemnt.this.radiobuttonE.setChecked(true);
                    QuestionFragemnt.this.mTimuBean.setSelect(true);
                    ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("E", QuestionFragemnt.this.position);
                    ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                    QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                    return;
                case R.id.radioButtonF:
                    QuestionFragemnt.this.mAnswerBean.setZhengqueAnswer(QuestionFragemnt.this.mTimuBean.getAnswer());
                    QuestionFragemnt.this.mAnswerBean.setQuestionType(QuestionFragemnt.this.mTimuBean.getQuestionTypeId());
                    QuestionFragemnt.this.mAnswerBean.setQuestionId(QuestionFragemnt.this.mTimuBean.getQuestionId());
                    QuestionFragemnt.this.mAnswerBean.setMyAnswer("F");
                    QuestionFragemnt.this.radiobuttonB.setChecked(false);
                    QuestionFragemnt.this.radiobuttonC.setChecked(false);
                    QuestionFragemnt.this.radiobuttonD.setChecked(false);
                    QuestionFragemnt.this.radiobuttonA.setChecked(false);
                    QuestionFragemnt.this.radiobuttonF.setChecked(true);
                    QuestionFragemnt.this.radiobuttonE.setChecked(false);
                    QuestionFragemnt.this.mTimuBean.setSelect(true);
                    ((DoQuestionActivity) QuestionFragemnt.this.getActivity()).settimuData("F", QuestionFragemnt.this.position);
                    ApplicationOfSY.getAnswerList().set(QuestionFragemnt.this.position, QuestionFragemnt.this.mAnswerBean);
                    QuestionFragemnt.this.handlerYanshi(QuestionFragemnt.this.position);
                    return;
                // Clicks from any other view id are ignored.
                default:
                    return;
            }
        }
    };
}
