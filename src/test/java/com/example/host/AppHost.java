package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * The host's part, as a device and its launcher would do it: starts the stand-in server and points the
 * JVM's HTTP proxy at it, mounts the external storage, grants what the manifest asks for, runs the main looper and its clock while the
 * app's background threads work, and starts each activity that the app starts.
 */
public final class AppHost {
	public static StubServer server;
	/** The activities started in this run, which its end closes as the end of the app's process would. */
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<ActivityController<? extends Activity>>();

	private AppHost() {
	}

	/** A fresh stand-in server for this run, with the proxy settings pointed at it, and the permissions granted. */
	public static StubServer boot() throws Exception {
		server = new StubServer();
		server.start();
		// HttpURLConnection reads these properties, so the app's plain HTTP requests reach the
		// local server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE);
		// The app writes its cache under external storage, which needs the mounted state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app keeps its state in statics, which outlive a test in this JVM: start them as a fresh process
		// does, with the cache directory of this run's storage.
		Configs.getDir = Environment.getExternalStorageDirectory() + Configs.jsonpath;
		Configs.UrlHead = null;
		Configs.UrlTikuHead = null;
		Configs.BookId = null;
		Configs.fielId = null;
		Configs.BookName = null;
		Configs.tag = "chushihua";
		Configs.tagtijiao = 0;
		ApplicationOfSY.setClientUser(null);
		ApplicationOfSY.setIsBookpermissionMap(null);
		ApplicationOfSY.setJiHuoList(null);
		ApplicationOfSY.setAnswerList(null);
		ApplicationOfSY.setTiJiaoList(null);
		// A fixed device id, so every run shows the server the same one.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
		return server;
	}

	/**
	 * Ends the run as the end of the app's process does: its screens close, which stops their timers, so that
	 * nothing of this run posts into the next one's main looper.
	 */
	public static void shutdown() {
		for (ActivityController<? extends Activity> c : started) {
			// Activities the app already finished are destroyed and are skipped; only live ones
			// are closed.
			if (!c.get().isDestroyed()) {
				c.close();
			}
		}
		// The list is static, so it is emptied for the next run.
		started.clear();
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Starts the manifest's launcher activity. */
	public static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	public static Activity start(Intent intent) {
		try {
			// The intent must name its component; an intent without one fails here.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return host(cls, intent).get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Builds and shows the activity, and keeps it for the end of the run. */
	public static <T extends Activity> ActivityController<T> host(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible before it is
		// returned.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		return c;
	}

	/** From the start: splash, then the login screen signed in with the given account; returns the screen that opens. */
	public static Activity signIn(String user, String password) {
		launch();
		Activity login = next(15000);
		((EditText) login.findViewById(R.id.et_uername)).setText(user);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.tv_login).performClick();
		Activity home = next(15000);
		run(3000);
		return home;
	}

	/** Runs the main looper and its clock until the condition holds or the real timeout passes. */
	public static boolean until(BooleanSupplier condition, long timeoutMillis) {
		// The timeout is wall-clock time, not looper time, so background threads get real time to
		// finish.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step();
		}
		return true;
	}

	/** Runs the main looper and its clock for the given app time. */
	public static void run(long appMillis) {
		// Steps of 50 ms: run(1000) takes 20 steps, run(30) one, run(0) none.
		for (long t = 0; t < appMillis; t += 50) {
			step();
		}
	}

	private static void step() {
		// Advances the paused main looper's clock, running every message due within those 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		try {
			// The short real sleep lets background threads progress between steps.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Waits for the app to start an activity, and starts it. */
	public static Activity next(long timeoutMillis) {
		final Intent[] started = new Intent[1];
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedActivity removes the intent it returns, so each started activity is hosted
		// once.
		if (!until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis)) {
			throw new AssertionError("no activity was started");
		}
		return start(started[0]);
	}

	/** The visible texts of the activity's window, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Hidden or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
