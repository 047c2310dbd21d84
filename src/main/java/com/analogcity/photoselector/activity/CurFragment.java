package com.analogcity.photoselector.activity;

/**
 * Which fragment of the photo selector is in front: the album list or the photo grid.
 */
public enum CurFragment {
	folder, files
}
