package unnamed;

import android.os.Environment;

/**
 * The folder where the app's photos go: the pictures folder on external storage until the user
 * picks another.
 */
public class StoragePathProvider {

	private static String storagePath;

	public static String getStoragePath() {
		if (storagePath == null) {
			storagePath = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getPath();
		}
		return storagePath;
	}

	public static void setStoragePath(String path) {
		storagePath = path;
	}
}
