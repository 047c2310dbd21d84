/*
 * One image, held as the URI it is loaded from.
 */
package unnamed;

import android.net.Uri;

public class PhotoItem implements MediaItem {

	private final Uri uri;

	public PhotoItem(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
