/*
 * Tests the single photo selector against a real media provider and the real scanner service. It
 * covers which album opens first, returning a tapped photo, switching albums through the list, an
 * empty store, and destroying the screen or picking an album before the scan or the service is
 * ready. Photos are inserted with a chosen folder and DATE_ADDED. The scan runs on a background
 * thread, so the checks poll the main looper until the expected fragment or count appears.
 */
package com.miridor.analogretro.main.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.analogcity.photoselector.MediaStoreScannerService;
import com.playfigure.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PhotoAlbum;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Registers MediaProvider under the media authority, so MediaStore queries in the test
		// reach it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// bindService on the scanner component then connects to the binder of a service set up
		// here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaStoreScannerService.class),
				Robolectric.setupService(MediaStoreScannerService.class).onBind(null));
	}

	private Uri addPhoto(String folder, long dateAdded) {
		ContentValues values = new ContentValues();
		// The path sets the album folder, and dateAdded both keeps the file name unique and
		// decides the order.
		values.put(MediaStore.Images.Media.DATA, "/sdcard/" + folder + "/" + dateAdded + ".png");
		values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
		return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private AdapterView<?> waitForFragment(SinglePhotoSelectorActivity screen, String tag) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
			if (fragment != null && fragment.isVisible()) {
				// The list or grid is taken as the first child of the fragment's root view.
				return (AdapterView<?>) ((ViewGroup) fragment.getView()).getChildAt(0);
			}
			Thread.sleep(10);
		}
		// About five seconds of polling without the fragment shown fails the test.
		throw new AssertionError(tag + " not shown");
	}

	@Test
	public void firstAlbumShowsAndTappedPhotoIsReturned() throws Exception {
		// Trips holds the newest photo, date 3, so the newest-first scan puts Trips first and
		// opens it with both its photos. Position 0 is that newest photo.
		addPhoto("Camera", 1);
		Uri newest = addPhoto("Trips", 3);
		addPhoto("Trips", 2);
		SinglePhotoSelectorActivity screen = Robolectric.setupActivity(SinglePhotoSelectorActivity.class);
		AdapterView<?> grid = waitForFragment(screen, "files");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Trips", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals(2, grid.getCount());

		grid.performItemClick(null, 0, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(newest, shadowOf(screen).getResultIntent().getData());
	}

	@Test
	public void albumListSwitchesAlbumsAndBackReturnsToGrid() throws Exception {
		addPhoto("Camera", 1);
		addPhoto("Trips", 2);
		SinglePhotoSelectorActivity screen = Robolectric.setupActivity(SinglePhotoSelectorActivity.class);
		AdapterView<?> grid = waitForFragment(screen, "files");
		// Added after the scan, so the album list still counts one Camera photo, and the grid
		// reaches 2 only after the Camera folder is scanned again.
		addPhoto("Camera", 3);

		screen.findViewById(R.id.title).performClick();
		AdapterView<?> albums = waitForFragment(screen, "collection");
		assertEquals(2, albums.getCount());
		// Rows follow the scan-time order: Trips (2), then Camera (1), so row 1 is Camera.
		albums.performItemClick(null, 1, 1);
		waitForFragment(screen, "files");
		assertEquals("Camera", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		for (int i = 0; i < 500 && grid.getCount() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, grid.getCount());

		screen.findViewById(R.id.title).performClick();
		waitForFragment(screen, "collection");
		// Back from the album list must return to the grid rather than close the screen.
		screen.onBackPressed();
		waitForFragment(screen, "files");
		assertFalse(screen.getSupportFragmentManager().findFragmentByTag("collection").isVisible());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void emptyMediaStoreGivesEmptyGrid() throws Exception {
		SinglePhotoSelectorActivity screen = Robolectric.setupActivity(SinglePhotoSelectorActivity.class);
		assertEquals(0, waitForFragment(screen, "files").getCount());
		assertEquals(app.getString(R.string.album_choose),
				((TextView) screen.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void destroyDuringScanAndAlbumPickedBeforeServiceConnects() {
		ActivityController<SinglePhotoSelectorActivity> scanning = Robolectric.buildActivity(
				SinglePhotoSelectorActivity.class).create();
		// Runs main looper tasks one at a time until the loading dialog exists, so the destroy
		// below lands while the scan is still running.
		while (ShadowDialog.getLatestDialog() == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		scanning.destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With the service unbindable the scan never connects, and picking an album directly must
		// still update the title.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, MediaStoreScannerService.class));
		SinglePhotoSelectorActivity screen = Robolectric.setupActivity(SinglePhotoSelectorActivity.class);
		screen.findViewById(R.id.title).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen.onCollectionSelected("collection", new PhotoAlbum("Trips", "/sdcard/Trips"));
		assertEquals("Trips", ((TextView) screen.findViewById(R.id.title)).getText().toString());
	}
}
