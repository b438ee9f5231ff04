package com.lanrono.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.activity.Welcom;
import com.lanrono.stub.DriverServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command: Robolectric is the host. Starts the server stand-in, creates the app as the manifest
 * says, launches the launcher screen, lets the splash run, goes past the guide on a first run and prints
 * the screen reached and the texts it shows.
 */
public class Start {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Host.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		@Test
		public void run() throws Exception {
			DriverServer server = DriverServer.start();
			try {
				Activity screen = Robolectric.buildActivity(Welcom.class).setup().get();
				// Advances the clock two seconds so the splash screen has started its successor
				// before open reads it.
				ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
				screen = open(screen);
				ViewPager guide = (ViewPager) screen.findViewById(R.id.course_viewpager);
				// A null pager means the screen reached has no guide, and that screen is printed
				// as it is.
				if (guide != null) {
					print(screen);
					// Jumps to the last page without smooth scrolling, then lets the looper settle
					// before the start button is clicked.
					guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
					ShadowLooper.idleMainLooper();
					screen.findViewById(R.id.im_kaishi).performClick();
					screen = open(screen);
				}
				print(screen);
			} finally {
				server.stop();
			}
		}

		private static Activity open(Activity from) {
			// getNextStartedActivity consumes the intent, so each call sees only screens started
			// since the previous one.
			Intent next = shadowOf(from).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
			// One simulated second for the new screen's startup work.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			return screen;
		}

		@SuppressWarnings("unchecked")
		private static Class<? extends Activity> classOf(Intent intent) {
			try {
				// The intent names its target only by class name, so the class is loaded in order
				// to build it.
				return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		private static void print(Activity screen) {
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			printTexts(screen.getWindow().getDecorView());
		}

		private static void printTexts(View view) {
			// A hidden view hides its whole subtree, so its children are skipped too.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			// Empty texts are left out; each printed text is indented under its screen name.
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
