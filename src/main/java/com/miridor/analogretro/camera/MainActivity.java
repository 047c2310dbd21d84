/*
 * Home screen with two buttons: one starts the photo selector for a result and shows the returned
 * image, the other opens the storage path screen.
 */
package com.miridor.analogretro.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.playfigure.photo.R;
import com.miridor.analogretro.main.FullscreenActivity;
import com.miridor.analogretro.main.photoselector.SinglePhotoSelectorActivity;

/**
 * Main screen: picks a photo and shows it, or opens the storage path screen.
 */
public class MainActivity extends FullscreenActivity implements View.OnClickListener {

	/**
	 * Request code that ties the selector's result back to onActivityResult.
	 */
	private static final int PICK_PHOTO = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.pick_photo_btn).setOnClickListener(this);
		findViewById(R.id.store_path_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pick_photo_btn) {
			startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), PICK_PHOTO);
		} else {
			// Any click other than the pick button opens the storage path screen.
			startActivity(new Intent(this, StorePathActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without data, leaves the photo view unchanged.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			Glide.with(this).load(data.getData()).into((ImageView) findViewById(R.id.photo));
		}
	}
}
