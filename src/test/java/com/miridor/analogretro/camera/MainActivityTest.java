/*
 * Checks that the home screen's buttons start the storage path screen and the photo selector, and
 * that a photo returned from the selector appears in the photo view.
 */
package com.miridor.analogretro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.playfigure.photo.R;
import com.miridor.analogretro.main.photoselector.SinglePhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenScreensAndPickedPhotoShows() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.store_path_btn).performClick();
		assertEquals(StorePathActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.pick_photo_btn).performClick();
		// The pick button must start its screen for a result, which is read here so the result can
		// be routed back to it.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SinglePhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
		// An asset copied to a temporary file gives a real image that Glide can decode from a file
		// URI.
		File photo = File.createTempFile("photo", ".png");
		Files.copy(main.getAssets().open("filter_group.png"), photo.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ImageView view = (ImageView) main.findViewById(R.id.photo);
		// Glide loads off the main thread and posts the image back, so the main looper is idled
		// until the drawable shows, at most 500 rounds of 10 ms.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(view.getDrawable());
	}
}
