/*
 * Tests the storage path screen, its folder browser and RoundCornerListView. The first test saves
 * one folder picked in the browser, discards another, and checks the path shown after resuming.
 * The second closes the screen by the back key and by its back button. The third checks which
 * rounded selector a touched row gets.
 */
package com.miridor.analogretro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.playfigure.photo.R;
import com.miridor.analogretro.commonview.RoundCornerListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

import unnamed.StoragePathProvider;

@RunWith(RobolectricTestRunner.class)
public class StorePathActivityTest {

	@Test
	public void folderSavedInBrowserShowsOnResumeAndBackStoresNothing() {
		File root = new File(StoragePathProvider.getStoragePath());
		// A subfolder of the storage root, so the browser has a row for it after the ".." row.
		File trips = new File(root, "trips");
		trips.mkdirs();
		ActivityController<StorePathActivity> controller = Robolectric.buildActivity(StorePathActivity.class).setup();
		StorePathActivity screen = controller.get();
		TextView path = (TextView) screen.findViewById(R.id.absolute_path_name);
		assertEquals(root.getPath(), path.getText().toString());

		// Back runs first, while the stored path is still the root; save then stores trips. This
		// order fixes both expected paths.
		for (int button : new int[] { R.id.back_btn, R.id.save_btn }) {
			screen.findViewById(R.id.store_path_btn).performClick();
			FileSystemActivity browser = Robolectric.buildActivity(FileSystemActivity.class,
					shadowOf(screen).getNextStartedActivity()).setup().get();
			ListView folders = (ListView) browser.findViewById(R.id.folder_list);
			// Row 1 is the first subfolder after ".." in name order, which the test expects to be
			// trips.
			folders.performItemClick(null, 1, 1);
			browser.findViewById(button).performClick();
			assertTrue(browser.isFinishing());
			// The test expects the shown path to refresh on resume.
			controller.pause().resume();
			assertEquals((button == R.id.save_btn ? trips : root).getPath(), path.getText().toString());
		}
	}

	@Test
	public void backKeyAndActionBarBackCloseTheScreen() {
		StorePathActivity screen = Robolectric.setupActivity(StorePathActivity.class);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		screen = Robolectric.setupActivity(StorePathActivity.class);
		assertEquals(View.GONE, screen.findViewById(R.id.save_btn).getVisibility());
		screen.findViewById(R.id.back_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void roundCornerListViewSelectorFollowsTouchedRow() {
		RoundCornerListView list = list(3);
		int[] selectors = { R.drawable.round_corner_up, R.drawable.round_corner_middle, R.drawable.round_corner_down };
		for (int row = 0; row < 3; row++) {
			// One pixel below a row's top lands inside that row. The first, middle and last rows
			// get the up, middle and down drawables.
			touch(list, list.getChildAt(row).getTop() + 1);
			assertEquals(selectors[row], shadowOf(list.getSelector()).getCreatedFromResId());
		}
		// A touch at the bottom edge, y 799, also gets the down drawable.
		touch(list, 799);
		assertEquals(R.drawable.round_corner_down, shadowOf(list.getSelector()).getCreatedFromResId());
		list = list(1);
		// A single row gets the fully rounded drawable.
		touch(list, 1);
		assertEquals(R.drawable.round_corner, shadowOf(list.getSelector()).getCreatedFromResId());
	}

	private static RoundCornerListView list(int rows) {
		Context context = RuntimeEnvironment.getApplication();
		RoundCornerListView list = new RoundCornerListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Collections.nCopies(rows, "row")));
		// An exact 480 by 800 measure and layout give the rows real positions for the touches.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static void touch(ListView list, int y) {
		// Only a down event at x 10 is sent, straight to the list's interception hook.
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
	}
}
