package com.example.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the program in Robolectric, its host: from the launcher activity through each activity the app
 * starts, printing every screen it reaches, and writing a PNG of the last one to target/start.png.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Before
	public void setUp() throws Exception {
		AppHost.boot();
	}

	@After
	public void tearDown() {
		AppHost.shutdown();
	}

	@Test
	public void start() throws Exception {
		Activity screen = AppHost.launch();
		print(screen);
		while (true) {
			Activity next;
			try {
				// The loop ends once no activity starts within 15 s, which next reports as an
				// AssertionError.
				next = AppHost.next(15000);
			} catch (AssertionError end) {
				break;
			}
			screen = next;
			// Gives the new screen time to load its data before its texts are printed.
			AppHost.run(2000);
			print(screen);
		}
		png(screen, new File("target/start.png"));
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppHost.texts(activity));
	}

	private static void png(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measured and laid out at exactly 480×800 to match the bitmap; without this the decor
		// view could have no size to draw.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== last screen drawn to " + file);
	}
}
