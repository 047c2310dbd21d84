/*
 * Tests how FilterLandView handles a FilterGroup: the name shown for each locale, that a null
 * group leaves the text alone, and that an icon named as an asset file loads into the content
 * image.
 */
package com.miridor.analogretro.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.playfigure.photo.R;
import com.miridor.analogretro.camera.model.FilterGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FilterLandViewTest {

	/**
	 * Saved at construction, so restoreLocale can undo the JVM-wide Locale.setDefault calls after
	 * each test.
	 */
	private final Locale locale = Locale.getDefault();
	private final FilterLandView tile = new FilterLandView(RuntimeEnvironment.getApplication());

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static FilterGroup group(String bigIcon) {
		FilterGroup group = new FilterGroup();
		group.bigIcon = bigIcon;
		group.groupName = "Film";
		group.groupName_cn = "胶片";
		group.groupName_tw = "膠片";
		return group;
	}

	private String name() {
		return ((TextView) tile.findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void nameFollowsLocaleAndNullGroupChangesNothing() {
		// Each case sets a locale and gives the expected name: en-US gets groupName, zh-CN gets
		// groupName_cn and zh-TW gets groupName_tw.
		String[][] cases = { { "en", "US", "Film" }, { "zh", "CN", "胶片" }, { "zh", "TW", "膠片" } };
		for (String[] c : cases) {
			Locale.setDefault(new Locale(c[0], c[1]));
			tile.handleFilterData(group(null));
			assertEquals(c[2], name());
		}
		tile.setText("Mine");
		tile.handleFilterData(null);
		assertEquals("Mine", name());
	}

	@Test
	public void assetIconShowsInContentImage() throws Exception {
		// A fixed 100 by 100 size gives the image view room to load into.
		tile.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		tile.layout(0, 0, 100, 100);
		tile.handleFilterData(group("filter_group.png"));
		ImageView content = (ImageView) tile.findViewById(R.id.iv_content);
		// The image arrives asynchronously, so the main looper is idled in 10 ms steps, at most
		// 500 times.
		for (int i = 0; i < 500 && content.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(content.getDrawable());
	}
}
