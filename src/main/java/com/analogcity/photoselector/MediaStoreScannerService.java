/*
 * Reads image rows from the media store on worker threads and groups them into albums keyed by
 * parent folder. A client binds, gets the service from LocalBinder and calls startScan first,
 * since that call stores the listener that scanAlbum also reports to. startScan replaces the album
 * list in AlbumManager. scanAlbum rereads one folder and swaps the item lists of the matching
 * albums already in that list. Both report on the worker thread, passing false when the query
 * failed.
 */
package com.analogcity.photoselector;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AlbumManager;
import unnamed.PhotoAlbum;
import unnamed.PhotoItem;

/**
 * Bound service that scans the device's images into albums, one a folder, off the UI thread.
 */
public class MediaStoreScannerService extends Service {

	public interface ScanListener {
		void onScanCompleted(boolean success);

		void onScanUpdated(boolean result);
	}

	public class LocalBinder extends Binder {
		public MediaStoreScannerService getService() {
			return MediaStoreScannerService.this;
		}
	}

	private final IBinder binder = new LocalBinder();
	private ScanListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void startScan(ScanListener scanListener) {
		listener = scanListener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null selection means every external image.
				LinkedHashMap<String, PhotoAlbum> albums = query(null, null);
				if (albums != null) {
					AlbumManager.getInstance().setAlbums(new ArrayList<PhotoAlbum>(albums.values()));
				}
				listener.onScanCompleted(albums != null);
			}
		}).start();
	}

	public void scanAlbum(final String albumPath) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The pattern also matches subfolders: for /sdcard/Trips, /sdcard/Trips/x/b.png is
				// grouped under /sdcard/Trips/x, and only the group whose key equals albumPath is
				// used.
				LinkedHashMap<String, PhotoAlbum> albums = query(MediaStore.Images.Media.DATA + " LIKE ?",
						new String[] { albumPath + "/%" });
				if (albums != null) {
					PhotoAlbum scanned = albums.get(albumPath);
					for (PhotoAlbum album : AlbumManager.getInstance().getAlbums()) {
						if (album.getAlbumPath().equals(albumPath)) {
							// A folder with no images left gets an empty list, and the album
							// objects themselves stay in place.
							album.setItems(scanned == null ? new ArrayList<PhotoItem>() : scanned.getItems());
						}
					}
				}
				listener.onScanUpdated(albums != null);
			}
		}).start();
	}

	/**
	 * Images matching the selection grouped by folder, newest first, or null when the query fails.
	 */
	private LinkedHashMap<String, PhotoAlbum> query(String selection, String[] selectionArgs) {
		Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		LinkedHashMap<String, PhotoAlbum> albums = new LinkedHashMap<String, PhotoAlbum>();
		Cursor cursor;
		try {
			cursor = getContentResolver().query(images,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, selection,
					selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
		} catch (RuntimeException e) {
			return null;
		}
		if (cursor == null) {
			return null;
		}
		// Rows arrive newest first, so each album's items are newest first, and the
		// insertion-ordered map ranks albums by their newest photo. Indexes 0 and 1 follow the
		// projection: _ID, then DATA.
		while (cursor.moveToNext()) {
			File folder = new File(cursor.getString(1)).getParentFile();
			PhotoAlbum album = albums.get(folder.getPath());
			if (album == null) {
				album = new PhotoAlbum(folder.getName(), folder.getPath());
				albums.put(folder.getPath(), album);
			}
			album.getItems().add(new PhotoItem(ContentUris.withAppendedId(images, cursor.getLong(0))));
		}
		cursor.close();
		return albums;
	}
}
