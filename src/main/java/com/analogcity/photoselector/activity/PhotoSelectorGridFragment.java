/*
 * Shows a three-column grid of PhotoItem images for a tag stored in its arguments. On view
 * creation it asks the hosting activity, which must implement GridCallback, for the items under
 * that tag, and it reports taps back with the same tag. The activity can later swap the list with
 * setItems or clear it with reset. The adapter reads the current list on each call.
 */
package com.analogcity.photoselector.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.PhotoItem;

/**
 * Grid of photo thumbnails. The activity hands in the items and hears which one is tapped.
 */
public class PhotoSelectorGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	public interface GridCallback {
		ArrayList<? extends MediaItem> getGridItems(String tag);

		void onItemSelected(String tag, MediaItem item);
	}

	/**
	 * Starts empty, so the adapter reports zero rows before onCreateView fills it.
	 */
	private ArrayList<? extends MediaItem> items = new ArrayList<MediaItem>();

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(getActivity());
				// Cell height is a third of the screen width, so with three columns the cells come
				// out about square: on a 1080-pixel-wide screen each is 360 pixels tall. Reused
				// views keep the size set here.
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						getResources().getDisplayMetrics().widthPixels / 3));
			}
			// Every item must be a PhotoItem, or this cast fails.
			Glide.with(getActivity()).load(((PhotoItem) items.get(position)).getUri()).centerCrop().into(view);
			return view;
		}
	};

	public static PhotoSelectorGridFragment newInstance(String tag) {
		PhotoSelectorGridFragment fragment = new PhotoSelectorGridFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		items = ((GridCallback) getActivity()).getGridItems(getArguments().getString("tag"));
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((GridCallback) getActivity()).onItemSelected(getArguments().getString("tag"), items.get(position));
	}

	public void setItems(ArrayList<? extends MediaItem> items) {
		this.items = items;
		adapter.notifyDataSetChanged();
	}

	public void reset() {
		setItems(new ArrayList<MediaItem>());
	}
}
