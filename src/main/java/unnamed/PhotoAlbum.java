/*
 * Groups the photos of one folder under a display name and a path that identifies the folder.
 * getItems hands out the live list that the scan appends to, and setItems replaces it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The photos of one folder.
 */
public class PhotoAlbum implements MediaItem {

	private final String name;
	private final String albumPath;
	private ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();

	public PhotoAlbum(String name, String albumPath) {
		this.name = name;
		this.albumPath = albumPath;
	}

	public String getName() {
		return name;
	}

	public String getAlbumPath() {
		return albumPath;
	}

	public ArrayList<PhotoItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<PhotoItem> items) {
		this.items = items;
	}
}
