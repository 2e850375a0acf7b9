/*
 * Finds the app's launcher activity through the package manager, then builds and resumes it under
 * Robolectric. It drains the main looper, then walks the window's view tree depth first and prints
 * the visible texts of each visible layout as one line. It asserts nothing, so it fails only if
 * finding, starting or printing throws.
 */
package com.LandaDex.BrilliantQuotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as the host, and prints what the start
 * screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// getLaunchIntentForPackage gives null when no launcher activity is declared for this
		// package, and the next line would then throw NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.LandaDex.BrilliantQuotes");
		// asSubclass throws ClassCastException if the launcher entry names a class that is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, so the decor view holds the
		// attached start screen.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// Runs tasks posted to the main looper during startup, so their effects are in the tree
		// before it is printed.
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
	}

	/** Prints the shown texts of each layout on one line: a list row gives its name and count. */
	private static void print(View view) {
		if (!(view instanceof ViewGroup) || !view.isShown()) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		// Texts are joined with two spaces and the end is trimmed, so a row holding "Love" and "5"
		// prints "Love  5".
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && child.isShown()) {
				line.append(((TextView) child).getText()).append("  ");
			}
		}
		if (line.length() > 0) {
			System.out.println(line.toString().trim());
		}
		// Recursing after printing puts a layout's own line ahead of the lines of its nested
		// layouts.
		for (int i = 0; i < group.getChildCount(); i++) {
			print(group.getChildAt(i));
		}
	}
}
