package com.solrozo.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README start command (mvn -q test -Dtest=StartApp; not part of the test suite by its name):
 * starts the stub server, launches the manifest's launcher activity, lets it settle, follows it to
 * the screens the app opens by itself (tapping the guide's start button on a first run), then prints
 * the last screen's visible texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		System.out.println("stub server: " + TestEnv.server().url());
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = null;
		// At most 5 screens are followed, so screens that keep starting each other cannot loop
		// forever; a null intent ends the walk.
		for (int i = 0; intent != null && i < 5; i++) {
			screen = open(intent);
			// Only the guide has btn_guide; tapping it takes a first run on to Main.
			View start = screen.findViewById(R.id.btn_guide);
			if (start != null) {
				start.performClick();
				settle();
			}
			intent = shadowOf(screen).getNextStartedActivity();
		}
		System.out.println("screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		File png = new File("target", "start-screen.png");
		png.getParentFile().mkdirs();
		// The NATIVE graphics mode on the class lets draw() paint real pixels into this bitmap for
		// the PNG.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());
	}

	private static Activity open(Intent intent) throws Exception {
		System.out.println("open: " + intent.getComponent().getClassName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Lets delayed starts (the splash waits 500 ms) run, then waits for the stub server's answers. */
	private static void settle() {
		// Three rounds, since a server answer can schedule further delayed work.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			TestEnv.settle();
		}
	}

	private static void printTexts(View v) {
		// Hidden subtrees are skipped, so only what is on screen is printed.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
		}
	}
}
