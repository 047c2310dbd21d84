/*
 * Keeps one shared album list, created with the class. getAlbums returns that live list, and
 * setAlbums replaces it wholesale.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the albums of the last media scan.
 */
public class AlbumManager {

	private static final AlbumManager instance = new AlbumManager();

	private ArrayList<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();

	public static AlbumManager getInstance() {
		return instance;
	}

	public ArrayList<PhotoAlbum> getAlbums() {
		return albums;
	}

	public void setAlbums(ArrayList<PhotoAlbum> albums) {
		this.albums = albums;
	}
}
