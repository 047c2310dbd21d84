/*
 * A ListView whose pressed-row highlight follows the row's place in the list. On each touch down
 * it picks a selector drawable for the top row, the bottom row, a single row, or a middle row,
 * then lets normal touch handling run.
 */
package com.miridor.analogretro.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.playfigure.photo.R;

public class RoundCornerListView extends ListView {

	public RoundCornerListView(Context context) {
		super(context);
	}

	public RoundCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Finds the row under the finger. A touch outside every row keeps the previous
			// selector.
			int pos = this.pointToPosition((int) ev.getX(), (int) ev.getY());
			if (pos != AdapterView.INVALID_POSITION) {
				// Header
				if (pos == 0) {
					// 如果只有一项
					if (pos == this.getAdapter().getCount() - 1) {
						// For example, with a count of 1, pos 0 equals count - 1, so the drawable
						// rounded at both ends is used.
						this.setSelector(R.drawable.round_corner);
					} else {
						this.setSelector(R.drawable.round_corner_up);
					}
				}
				// Footer
				else if (pos == this.getAdapter().getCount() - 1) {
					this.setSelector(R.drawable.round_corner_down);
				}
				// 中间项
				else {
					this.setSelector(R.drawable.round_corner_middle);
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
