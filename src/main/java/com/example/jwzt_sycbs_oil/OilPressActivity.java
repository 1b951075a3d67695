/*
 * Main screen that builds a sliding-menu layout, starts three data requests and turns their
 * answers into UI through one Handler. The focus-image list and the user's card-book list are
 * merged once both have arrived, deduplicated by name and mapped to free/paid permissions by
 * subject id. The result is published to ApplicationOfSY and Configs before the left menu fragment
 * is installed. A separate program list fills a grid that the right header button shows and hides,
 * and a radio group swaps the main content fragment. The title text always comes from
 * Configs.BookName, refreshed by setTitle, setTitle1 or a "refreshFragment" broadcast.
 */
package com.example.jwzt_sycbs_oil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.adapter.FragmentTabAdapter;
import com.example.adapter.ProgramGvAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.LoginBean;
import com.example.bean.MainJsonBean;
import com.example.bean.ProgramBean;
import com.example.fragment.ChapterPracticeFragment;
import com.example.fragment.GongKaiKeFragment;
import com.example.fragment.LeftFragment;
import com.example.fragment.MoniShitiFragment;
import com.example.fragment.MyCollectFragment;
import com.example.fragment.RightFragment;
import com.example.fragment.WrongTikuFragment;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.CardBookInterface;
import com.example.interfaces.FocusDataInterface;
import com.example.interfaces.GoneTypeInterface;
import com.example.interfaces.ProgramInterface;
import com.example.sligingmenu.BaseSlidingFragmentActivity;
import com.example.sligingmenu.SlidingMenu;
import com.example.utils.BitmapUtils;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FocusDataInterface and CardBookInterface deliver the two lists that together start message 0,
 * and GoneTypeInterface lets other components hide the program grid.
 */
public class OilPressActivity extends BaseSlidingFragmentActivity implements FocusDataInterface, CardBookInterface,
        GoneTypeInterface {
    private GridView gv_program; // 题库下的Gridview
    private List<ProgramBean> mList;
    private ProgramGvAdapter programGvAdapter;
    protected SlidingMenu mSlidingMenu;
    private WrongTikuFragment mWrongTikuFragment; // 错题题库
    private ChapterPracticeFragment mChapterPracticeFragment; // 章节练习
    private GongKaiKeFragment mGongKaiKeFragment; // 公开课
    private MoniShitiFragment mShitiFragment; // 模拟试题
    private MyCollectFragment myCollectFragment; // 我的收藏
    private List<MainJsonBean> titlejsonlist; // 标题栏
    private List<MainJsonBean> mCardBookList;
    /**
     * Keyed by subject id: true means free, false means paid. It is filled while handling message
     * 0 and then handed to ApplicationOfSY.
     */
    private Map<String, Boolean> isMapBookPermission;
    private String type = "main";
    /**
     * Begun in initSlidingMenu and committed in initView together with the left menu fragment.
     */
    private FragmentTransaction transaction;
    private FragmentTabAdapter adapter;
    private List<Fragment> fragment = new ArrayList<Fragment>();
    private LeftFragment left;
    private RightFragment right;
    private ImageView ivLeft;
    private ImageView iv_Right;// 关卡切换
    private ImageView iv_search;
    /**
     * Mirrors whether gv_program is visible; the right button, grid item clicks and setGone keep
     * it in step.
     */
    private boolean flag = false;
    private long exitTime = 0;
    private RadioGroup rgs;
    private TextView tv_title;
    private String bookName;// 获取题库名字
    private MyBroadcast myBroadcast; // 刷新FragmentBroadcast
    /**
     * Set by setCardBook on its answer; setFocusData checks it so the merge waits for the card
     * book.
     */
    private boolean cardBookDone; // the card book has answered

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_oil_press);

        titlejsonlist = new ArrayList<MainJsonBean>();
        mCardBookList = new ArrayList<MainJsonBean>();
        mList = new ArrayList<ProgramBean>();
        isMapBookPermission = new HashMap<String, Boolean>(); // 题库权限
        myBroadcast = new MyBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshFragment");
        // Any "refreshFragment" broadcast sets Configs.BookName from its "bookname" extra and
        // redraws the title. Registration happens here and unregistration in onDestroy.
        registerReceiver(myBroadcast, intentFilter);
        // Views must be found and the transaction begun before the requests start, because their
        // answers lead to code that uses tv_title, gv_program and transaction.
        findViews();
        initSlidingMenu();

        getFocusImgData(); // 获取焦点图
        getCardBook(); // 获取卡包的数据
        getProgramParentData(); // 获取 专题答题标题 下的GIidView控件
    }

    /**
     * Removes, in place, every later entry whose name equals an earlier one, keeping the first
     * occurrence. The inner loop runs backwards so a removal never shifts an index that is still
     * to be checked. Example: names [A, B, A, C, B] become [A, B, C]. It returns the same list it
     * was given.
     */
    private List<MainJsonBean> removeResume(List<MainJsonBean> data) {
        for (int i = 0; i < data.size(); i++) {
            for (int j = data.size() - 1; j > i; j--) {
                if (data.get(i).getName().equals(data.get(j).getName())) {
                    data.remove(j);
                }
            }
        }
        return data;
    }

    // 获取首页焦点图
    private void getFocusImgData() {
        // The answer comes back through setFocusData with Configs.FocusImgCode.
        DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(OilPressActivity.this, this, Configs.FocusImgCode);
        dealHttpUntils_3.execute("");

    }

    // 获取专题DapartmentCode下的标题栏
    private void getProgramParentData() {
        // Only a non-null list for Configs.ProgramParentCode replaces mList; message 2 then
        // rebuilds the grid from it.
        DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(OilPressActivity.this, new ProgramInterface() {

            @Override
            public void setProgramParent(int code, List<ProgramBean> list) {
                if (code == Configs.ProgramParentCode) {
                    if (list != null) {
                        mList = list;
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }
        }, Configs.ProgramParentCode, "");
        dealHttpUntils_3.execute("");
    }

    // 获取卡包
    private void getCardBook() {
        // With no logged-in user no request is made, so setCardBook is not called and cardBookDone
        // stays false.
        LoginBean loginBean = ApplicationOfSY.getClientUser();
        if (loginBean != null) {
            DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(OilPressActivity.this, this, loginBean.getUserId(),
                    Configs.SecurityCodeCode);
            dealHttpUntils_3.execute("");
        }
    }

    @SuppressWarnings("deprecation")
    private void findViews() {
        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        ivLeft = (ImageView) this.findViewById(R.id.iv_left);
        iv_Right = (ImageView) findViewById(R.id.iv_Right);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_title = (TextView) findViewById(R.id.tv_title);
        gv_program = (GridView) findViewById(R.id.gv_program);
        gv_program.setOnItemClickListener(itemClick);
        ivLeft.setImageBitmap(BitmapUtils.readBitMap(this, R.drawable.ic_left));
        iv_Right.setImageBitmap(BitmapUtils.readBitMap(this, R.drawable.type));
        ivLeft.setOnClickListener(leftOnClickListener);
        iv_Right.setOnClickListener(RightOnClickListener);

    }

    /**
     * The type argument is not used; the title shown is always Configs.BookName.
     */
    private void titleManager(String type) {
        tv_title.setText(Configs.BookName);
    }

    /**
     * Adds a replace of R.id.main with a ChapterPracticeFragment to the shared transaction. From
     * here on, tab changes go through checkedChangeListener.
     */
    private void initFragment() {
        mChapterPracticeFragment = new ChapterPracticeFragment(OilPressActivity.this); // 默认章节练习
        transaction.replace(R.id.main, mChapterPracticeFragment);
        rgs.setOnCheckedChangeListener(checkedChangeListener); // RadioBtn点击事件

    }

    @SuppressWarnings("deprecation")
    private void initSlidingMenu() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width sets the menu sizes. For a width of 1080 px the shadow is 27 px wide and
        // the behind offset is 270 px.
        int mScreenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        setBehindContentView(R.layout.main_left_layout); // 给布局文件左边的FragmentLayout
        transaction = getSupportFragmentManager().beginTransaction();
        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setMode(0);
        // 设置阴影图片的宽度
        mSlidingMenu.setShadowWidth(mScreenWidth / 40);
        // 设置滑动菜单视图的宽度
        mSlidingMenu.setBehindOffset(mScreenWidth / 4);
        // 设置渐入渐出效果的值
        mSlidingMenu.setFadeDegree(0.35f);
        // 设置触摸屏幕的模式
        mSlidingMenu.setTouchModeAbove(0);
        mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        mSlidingMenu.setFadeEnabled(true);
        // 设置下方视图的在滚动时的缩放比例
        mSlidingMenu.setBehindScrollScale(0.33f);

    }

    /**
     * Does nothing for an empty list. Otherwise the first entry supplies Configs.BookId and
     * Configs.fielId; after a merge that entry is a card-book entry. The list is stored in
     * ApplicationOfSY, and LeftFragment gets the menu, the radio group and the list.
     */
    private void initView(List<MainJsonBean> titlejsonlist) {
        if (Configs.isList(titlejsonlist)) {
            Configs.BookId = titlejsonlist.get(0).getSubjectId(); // 获取题库ID
            Configs.fielId = titlejsonlist.get(0).getFieldId();
            ApplicationOfSY.setList(titlejsonlist);
            left = new LeftFragment(OilPressActivity.this, mSlidingMenu, rgs, titlejsonlist);
            transaction.replace(R.id.fl_left, left);
            // commitAllowingStateLoss lets this commit go through even after the activity has
            // saved its state, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
            initFragment(); // 初始化Fragment
        }
    }

    /**
     * Created while the activity is built, so answers post here and all view updates run on that
     * thread. Message codes: 0 merges and builds the menu, 1 and 3 refresh the title, 2 fills the
     * program grid.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // The merge runs only when both lists are non-empty.
                if (Configs.isList(mCardBookList) && Configs.isList(titlejsonlist)) {
                    for (int i = 0; i < mCardBookList.size(); i++) {
                        // Inserting at index i keeps the card-book order and places every
                        // card-book entry ahead of the focus entries. That way removeResume keeps
                        // the card-book copy of any duplicated name.
                        titlejsonlist.add(i, mCardBookList.get(i));
                    }
                    titlejsonlist = removeResume(titlejsonlist); // 去重
                    for (int z = 0; z < titlejsonlist.size(); z++) {
                        // An isFee of "0" means free, and any other value that passes
                        // Configs.isString means paid. A value that fails that check counts as
                        // free. A later entry with the same subject id overwrites an earlier one.
                        if (Configs.isString(titlejsonlist.get(z).getIsFee())) {
                            if (titlejsonlist.get(z).getIsFee().equals("0")) { // 免费
                                isMapBookPermission.put(titlejsonlist.get(z).getSubjectId(), true);
                            } else { // 收费
                                isMapBookPermission.put(titlejsonlist.get(z).getSubjectId(), false);
                            }
                        } else {
                            isMapBookPermission.put(titlejsonlist.get(z).getSubjectId(), true);
                        }
                    }
                    ApplicationOfSY.setIsBookpermissionMap(isMapBookPermission);
                    initView(titlejsonlist);
                } else {
                    // Without card-book entries, permissions come from titlejsonlist alone and no
                    // deduplication runs; initView still skips an empty list.
                    for (int j = 0; j < titlejsonlist.size(); j++) {
                        if (Configs.isString(titlejsonlist.get(j).getIsFee())) {
                            if (titlejsonlist.get(j).getIsFee().equals("0")) { // 免费
                                isMapBookPermission.put(titlejsonlist.get(j).getSubjectId(), true);
                            } else { // 收费
                                isMapBookPermission.put(titlejsonlist.get(j).getSubjectId(), false);
                            }
                        } else {
                            isMapBookPermission.put(titlejsonlist.get(j).getSubjectId(), true);
                        }
                    }
                    ApplicationOfSY.setIsBookpermissionMap(isMapBookPermission);
                    initView(titlejsonlist);
                }
                break;

            case 1:
                titleManager(type);
                break;

            case 2:
                // A new adapter is built each time mList is replaced.
                programGvAdapter = new ProgramGvAdapter(mList, OilPressActivity.this);
                gv_program.setAdapter(programGvAdapter);
                programGvAdapter.notifyDataSetChanged();
                break;
            case 3:
                tv_title.setText(Configs.BookName);
                break;
            }
        }

    };

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens ProgramChildActivity for the tapped program with its path and parent name,
            // then closes the grid.
            Intent intent = new Intent(OilPressActivity.this, ProgramChildActivity.class);
            intent.putExtra("path", mList.get(position).getPath());
            intent.putExtra("titleName", mList.get(position).getParentName());
            startActivity(intent);
            gv_program.setVisibility(View.GONE);
            flag = false;
        }
    };

    @Override
    public void setFocusData(List<MainJsonBean> list, int code) {
        if (code == Configs.FocusImgCode) {
            if (Configs.isList(list)) {
                // The list is stored even before the card book answers; setCardBook then starts
                // the build.
                titlejsonlist = list;
                if (cardBookDone) {
                    // Sends message 0 only once the card book has also answered, empty or not.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }

    }

    @Override
    public void setCardBook(List<MainJsonBean> list, int code) {
        if (code == Configs.SecurityCodeCode) {
            // Marked before the list is checked, so an empty answer still lets a later
            // setFocusData go ahead.
            cardBookDone = true;
            if (Configs.isList(list)) {
                mCardBookList = list;
                ApplicationOfSY.setJiHuoList(list);
                if (Configs.isList(titlejsonlist)) {
                    mHandler.sendEmptyMessage(0);
                }
            } else {
                // An empty card-book result still starts the build once the focus list is here, so
                // users with no cards get the focus list alone.
                if (Configs.isList(titlejsonlist)) {
                    mHandler.sendEmptyMessage(0);
                }
            }

        }
    }

    /**
     * Entry point for other components. The text shown is Configs.BookName, because titleManager
     * ignores type.
     */
    public void setTitle(String type) {
        this.type = type;
        mHandler.sendEmptyMessage(1);

    }

    /**
     * Same visible result through message 3, which sets Configs.BookName on the title directly.
     */
    public void setTitle1(String type) {
        this.type = type;
        mHandler.sendEmptyMessage(3);

    }

    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mSlidingMenu.toggle();

        }
    };

    private View.OnClickListener RightOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Configs.tag = "chushihua";
            // Each press flips the grid between visible and gone and keeps flag matching.
            if (flag) {
                gv_program.setVisibility(View.GONE);
                flag = false;
            } else {
                gv_program.setVisibility(View.VISIBLE);
                flag = true;
            }

        }
    };

    // 监听Fragment
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each change starts a new transaction and creates a new fragment instance, so the
            // previous tab's fragment is replaced, not reused.
            FragmentTransaction transaction = OilPressActivity.this.getSupportFragmentManager()
                    .beginTransaction();
            switch (checkedId) {
            case R.id.tab_rb_a:
                mChapterPracticeFragment = new ChapterPracticeFragment(OilPressActivity.this);
                transaction.replace(R.id.main, mChapterPracticeFragment);
                transaction.commit();
                break;

            case R.id.tab_rb_b:
                mShitiFragment = new MoniShitiFragment(OilPressActivity.this);
                transaction.replace(R.id.main, mShitiFragment);
                transaction.commit();
                break;

            case R.id.tab_rb_c:
                mWrongTikuFragment = new WrongTikuFragment(OilPressActivity.this);
                transaction.replace(R.id.main, mWrongTikuFragment);
                transaction.commit();
                break;

            case R.id.tab_rb_d:
                myCollectFragment = new MyCollectFragment(OilPressActivity.this);
                transaction.replace(R.id.main, myCollectFragment);
                transaction.commit();
                break;

            case R.id.tab_rb_e:
                mGongKaiKeFragment = new GongKaiKeFragment(OilPressActivity.this);
                transaction.replace(R.id.main, mGongKaiKeFragment);
                transaction.commit();
                break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(myBroadcast);
    }

    private class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, bookName is null and that null is copied into
            // Configs.BookName.
            bookName = intent.getStringExtra("bookname");
            Configs.BookName = bookName;
            mHandler.sendEmptyMessage(1);

        }
    }

    @Override
    public void setGone() {
        // Called through GoneTypeInterface. Resetting flag means the next right-button press shows
        // the grid again.
        gv_program.setVisibility(View.GONE);
        flag = false;
    }

}
