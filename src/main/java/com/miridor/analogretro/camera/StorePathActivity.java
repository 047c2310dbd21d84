/*
 * Shows the current storage path on a full-screen page and lets the user open FileSystemActivity
 * to choose another one. initViews wires the views once from onCreate. onResume reads
 * StoragePathProvider again, so a path changed in the other activity shows on return. Back, from
 * either the action bar listener or the hardware key, just finishes the activity.
 */
package com.miridor.analogretro.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.playfigure.photo.R;
import com.wantu.setting.BackPathActionBarView;
import com.miridor.analogretro.main.FullscreenActivity;

import java.util.Locale;

import unnamed.StoragePathProvider;

public class StorePathActivity extends FullscreenActivity implements
		BackPathActionBarView.BackTopLayerListener {
	TextView titleLabel;
	TextView setStorePathText;
	TextView pathNameText;
	TextView hintText;
	FrameLayout storePathButton;
	BackPathActionBarView actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why it comes right
		// after super.onCreate and before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.store_path_main);
		initViews();
	}

	public void initViews() {
		titleLabel = (TextView) findViewById(R.id.label);
		pathNameText = (TextView) findViewById(R.id.absolute_path_name);
		storePathButton = (FrameLayout) findViewById(R.id.store_path_btn);
		setStorePathText = (TextView) findViewById(R.id.set_store_path_tv);
		hintText = (TextView) findViewById(R.id.hint_details);

		actionBar = (BackPathActionBarView) findViewById(R.id.actionBarView);
		// The action bar's save button is hidden, so onSaveClicked below is left empty.
		actionBar.saveButtomIsShow(false);
		actionBar.setBackTopLayerListener(this);

		pathNameText.setText(StoragePathProvider.getStoragePath());

		// For any default language other than "zh", the four labels get these fixed text sizes.
		// Under Chinese, the sizes from the layout stay.
		String language = Locale.getDefault().getLanguage();
		if (language.compareTo("zh") != 0) {
			titleLabel.setTextSize(18);
			setStorePathText.setTextSize(22);
			hintText.setTextSize(18);
			pathNameText.setTextSize(20);
		}

		// Opens the folder browser without waiting for a result. The new path is picked up in
		// onResume when this screen returns.
		storePathButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StorePathActivity.this,
						FileSystemActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onSaveClicked() {
	}

	@Override
	public void onBackClicked() {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the shown path each time the screen comes back to the front, for example after
		// FileSystemActivity finishes.
		pathNameText.setText(StoragePathProvider.getStoragePath());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen directly. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
