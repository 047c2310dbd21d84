/*
 * Inflates a bar with a back button and a save button and forwards their clicks to one
 * BackTopLayerListener. The owner decides whether save is shown.
 */
package com.wantu.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.playfigure.photo.R;

/**
 * Action bar of the setting screens: a back button and a save button.
 */
public class BackPathActionBarView extends FrameLayout implements View.OnClickListener {

	public interface BackTopLayerListener {
		void onSaveClicked();

		void onBackClicked();
	}

	private BackTopLayerListener listener;
	private View saveButton;

	public BackPathActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.back_path_action_bar, this, true);
		saveButton = findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}

	public void saveButtomIsShow(boolean show) {
		// GONE also frees the space the button takes.
		saveButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setBackTopLayerListener(BackTopLayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks that come before a listener is set are ignored.
		if (listener == null) {
			return;
		}
		if (v == saveButton) {
			listener.onSaveClicked();
		} else {
			// Only save and back get this listener, so anything that isn't save counts as back.
			listener.onBackClicked();
		}
	}
}
