package com.example.fragment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.example.host.AppHost;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The three banner fragments (home shelf, textbooks, news), which no screen shows today, each hosted in a
 * plain FragmentActivity and fed by the stand-in server: their banner, the system recreating them, and
 * leaving them.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFragmentsTest {
	private static final List<Function<Context, Fragment>> FRAGMENTS = Arrays.<Function<Context, Fragment>>asList(
			IndexFragment::new, TextBookFragment::new, InformationFragment::new);

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
		AppHost.launch(); // the splash asks the server for the app's domains
		assertTrue(AppHost.until(() -> Configs.UrlHead != null, 10000));
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	@Test
	public void eachFragmentComesBackWhenTheSystemRecreatesIt() {
		for (Function<Context, Fragment> make : FRAGMENTS) {
			ActivityController<FragmentActivity> host = AppHost.host(FragmentActivity.class, null);
			Class<?> kind = show(host.get(), make.apply(host.get())).getClass();
			host.recreate();
			Fragment again = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
			assertSame(kind, again.getClass());
			assertTrue(kind.getSimpleName(), AppHost.until(() -> bannerShown(again), 10000));
		}
	}

	@Test
	public void bannerIsFilledAgainWhenTheViewIsRebuilt() {
		for (Function<Context, Fragment> make : FRAGMENTS) {
			FragmentActivity a = AppHost.host(FragmentActivity.class, null).get();
			Fragment f = show(a, make.apply(a));
			assertTrue(AppHost.until(() -> bannerShown(f), 10000));
			FragmentManager fm = a.getSupportFragmentManager();
			fm.beginTransaction().detach(f).commit();
			fm.executePendingTransactions();
			fm.beginTransaction().attach(f).commit();
			fm.executePendingTransactions();
			assertTrue(f.getClass().getSimpleName(), AppHost.until(() -> bannerShown(f), 10000));
		}
	}

	@Test
	public void leavingStopsTheBannerTimersAndTheShelfReload() {
		int timers = timers();
		FragmentActivity a = AppHost.host(FragmentActivity.class, null).get();
		List<Fragment> shown = new ArrayList<Fragment>();
		for (Function<Context, Fragment> make : FRAGMENTS) {
			shown.add(show(a, make.apply(a)));
		}
		assertTrue(AppHost.until(() -> shown.stream().allMatch(BannerFragmentsTest::bannerShown), 10000));
		GridView shelf = (GridView) shown.get(0).getView().findViewById(R.id.gv_selectadd);
		for (Fragment f : shown) {
			a.getSupportFragmentManager().beginTransaction().remove(f).commit();
		}
		a.getSupportFragmentManager().executePendingTransactions();
		Adapter left = shelf.getAdapter();
		AppHost.run(3000);
		assertSame(left, shelf.getAdapter());
		assertTrue(AppHost.until(() -> timers() == timers, 3000));
	}

	@Test
	public void focusRepliesThatComeAfterLeavingAreDropped() {
		int timers = timers();
		FragmentActivity a = AppHost.host(FragmentActivity.class, null).get();
		for (Function<Context, Fragment> make : FRAGMENTS) {
			a.getSupportFragmentManager().beginTransaction().remove(show(a, make.apply(a))).commit();
			a.getSupportFragmentManager().executePendingTransactions();
		}
		AppHost.run(20000); // the focus replies come in now
		assertTrue(timers() == timers);
	}

	@Test
	public void tappingTheShelfsAddCellBesideItsButtonDoesNothing() {
		FragmentActivity a = AppHost.host(FragmentActivity.class, null).get();
		GridView shelf = (GridView) show(a, new IndexFragment(a)).getView().findViewById(R.id.gv_selectadd);
		int add = shelf.getCount() - 1;
		shelf.performItemClick(null, add, add);
	}

	@Test
	public void newsBannerMovesOnAtEachTick() {
		FragmentActivity a = AppHost.host(FragmentActivity.class, null).get();
		Fragment news = show(a, new InformationFragment(a));
		assertTrue(AppHost.until(() -> bannerShown(news), 10000));
		// ticks come 1 s after the banner and then every 5 s
		assertTrue(AppHost.until(() -> pager(news).getCurrentItem() == 2, 9000));
	}

	private static <F extends Fragment> F show(FragmentActivity a, F f) {
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		return f;
	}

	private static ViewPager pager(Fragment f) {
		View v = f.getView();
		return v == null ? null : (ViewPager) v.findViewById(R.id.pager);
	}

	private static boolean bannerShown(Fragment f) {
		ViewPager pager = pager(f);
		return pager != null && pager.getAdapter() != null;
	}

	/** The banner timers' threads that are alive. */
	private static int timers() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer-") && t.isAlive()) {
				n++;
			}
		}
		return n;
	}
}
