package com.miridor.analogretro.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * Base of every screen. While fullscreenFlag is set the window is made fullscreen after onCreate.
 */
public class FullscreenActivity extends FragmentActivity {

	protected boolean fullscreenFlag = true;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (fullscreenFlag) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
