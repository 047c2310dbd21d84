/*
 * Tests the splash screen. On first run it broadcasts one home-screen shortcut install and opens
 * the main screen after a delay. A later run sends no shortcut, and a share intent keeps the app
 * on the splash.
 */
package com.miridor.analogretro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.miridor.analogretro.camera.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void firstRunCreatesShortcutOnceThenOpensMainScreen() {
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		// Expects exactly one broadcast: the launcher's shortcut install action, named Photo.
		List<Intent> sent = app.getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
		assertEquals("Photo", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// Nothing may start at once. After 1.5 seconds of looper time the main screen must be
		// started and the splash finishing.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		app.clearBroadcastIntents();
		// The second launch must remember the first and skip the shortcut.
		Robolectric.setupActivity(SplashScreenActivity.class);
		assertTrue(app.getBroadcastIntents().isEmpty());
	}

	@Test
	public void shareIntentStaysOnSplash() {
		Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///a.png"));
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, share).setup().get();
		// Two seconds is past the 1.5-second delay above, yet nothing may start for a share
		// intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
