/*
 * Walks the app's screens from the launcher intent, printing each activity's class name until a
 * screen starts nothing further.
 */
package com.miridor.analogretro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does and follows each screen it opens, printing its class name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			// setup brings the activity up to resumed and visible.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println(activity.getClass().getName());
			// Advancing the main looper 1.5 seconds lets delayed starts, such as a timed splash,
			// happen before the next started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
