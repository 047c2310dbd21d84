/*
 * Inflates a bar with back, title, arrow and next views and forwards their clicks to one
 * OnAcceptListener. The activity sets the title and turns the arrow as it switches between the
 * grid and the album list, and it can hide next.
 */
package com.analogcity.photoselector.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.playfigure.photo.R;

/**
 * Action bar of the photo selector: back, the title with its arrow, and next.
 */
public class PhotoActionBarView extends LinearLayout implements View.OnClickListener {

	public interface OnAcceptListener {
		void onAccept();

		void onBack();

		void onTitleClicked();
	}

	private OnAcceptListener listener;
	private TextView titleText;
	private View titleArrow;
	private View backButton;
	private View nextButton;

	public PhotoActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this view makes the inflated children its own, so the lookups below find
		// them.
		LayoutInflater.from(context).inflate(R.layout.photo_action_bar, this, true);
		titleText = (TextView) findViewById(R.id.title);
		titleArrow = findViewById(R.id.title_arrow);
		backButton = findViewById(R.id.back_btn);
		nextButton = findViewById(R.id.next_btn);
		titleText.setOnClickListener(this);
		titleArrow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	public void setIsNextButtonShow(boolean show) {
		// GONE rather than INVISIBLE, so the button also gives up its space.
		nextButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setOnAcceptListener(OnAcceptListener listener) {
		this.listener = listener;
	}

	public void setActionBarTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * The arrow points down while the grid is in front, and up while the album list is.
	 */
	public void transformTitleImage(boolean filesShown) {
		titleArrow.setRotation(filesShown ? 0 : 180);
	}

	public void transformTitleImage(boolean filesShown, String title) {
		setActionBarTitle(title);
		transformTitleImage(filesShown);
	}

	@Override
	public void onClick(View v) {
		// Clicks that come before a listener is set are dropped.
		if (listener == null) {
			return;
		}
		if (v == nextButton) {
			listener.onAccept();
		} else if (v == backButton) {
			listener.onBack();
		} else {
			// Both the title text and its arrow end up here.
			listener.onTitleClicked();
		}
	}
}
