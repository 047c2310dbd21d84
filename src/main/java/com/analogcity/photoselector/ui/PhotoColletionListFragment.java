/*
 * Lists the albums from the hosting activity, which must implement CollectionCallback, as
 * single-choice rows labelled with name and photo count. The tag and text colour come from the
 * arguments set by newInstance. A tapped row passes its album back with the tag, and
 * setSelectedPath checks the row whose album has a given path.
 */
package com.analogcity.photoselector.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.PhotoAlbum;

/**
 * List of the albums, each with its photo count. The activity hands in the albums and hears which
 * one is chosen.
 */
public class PhotoColletionListFragment extends Fragment implements AdapterView.OnItemClickListener {

	public interface CollectionCallback {
		ArrayList<? extends MediaItem> getCollections(String tag);

		void onCollectionSelected(String tag, Object extra);
	}

	private ArrayList<? extends MediaItem> collections;
	private ListView list;

	public static PhotoColletionListFragment newInstance(String tag, int textColor) {
		PhotoColletionListFragment fragment = new PhotoColletionListFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putInt("textColor", textColor);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		collections = ((CollectionCallback) getActivity()).getCollections(getArguments().getString("tag"));
		final int textColor = getArguments().getInt("textColor");
		// Labels are built once, in the order of collections, so a row index also indexes
		// collections. An album Trips with 2 photos gets the label Trips (2). Later changes to an
		// album's items don't show here.
		ArrayList<String> names = new ArrayList<String>();
		for (MediaItem item : collections) {
			PhotoAlbum album = (PhotoAlbum) item;
			names.add(album.getName() + " (" + album.getItems().size() + ")");
		}
		list = new ListView(getActivity());
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Lets the built-in single-choice row do its work, then changes only its text
				// colour.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setTextColor(textColor);
				return view;
			}
		});
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CollectionCallback) getActivity()).onCollectionSelected(getArguments().getString("tag"),
				collections.get(position));
	}

	/**
	 * Needs onCreateView to have run, since both collections and list are set there. A path that
	 * matches no album leaves the checked row unchanged.
	 */
	public void setSelectedPath(String path) {
		for (int i = 0; i < collections.size(); i++) {
			if (((PhotoAlbum) collections.get(i)).getAlbumPath().equals(path)) {
				list.setItemChecked(i, true);
			}
		}
	}
}
