/*
 * Browses folders, starting from the stored storage path. showFolder rebuilds two parallel lists:
 * folders holds the File for each row and the adapter shows its name, so a tapped position picks
 * the folder to open. Save stores the folder on screen through StoragePathProvider and closes;
 * back closes without storing.
 */
package com.miridor.analogretro.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.playfigure.photo.R;
import com.wantu.setting.BackPathActionBarView;
import com.miridor.analogretro.main.FullscreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.StoragePathProvider;

/**
 * Folder browser. The first row goes up to the parent; save stores the current folder as the
 * storage path.
 */
public class FileSystemActivity extends FullscreenActivity implements
		BackPathActionBarView.BackTopLayerListener, AdapterView.OnItemClickListener {
	File currentFolder;
	TextView pathNameText;
	ListView folderList;
	ArrayList<File> folders = new ArrayList<File>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_system);
		BackPathActionBarView actionBar = (BackPathActionBarView) findViewById(R.id.actionBarView);
		actionBar.saveButtomIsShow(true);
		actionBar.setBackTopLayerListener(this);
		pathNameText = (TextView) findViewById(R.id.absolute_path_name);
		folderList = (ListView) findViewById(R.id.folder_list);
		folderList.setOnItemClickListener(this);
		showFolder(new File(StoragePathProvider.getStoragePath()));
	}

	void showFolder(File folder) {
		currentFolder = folder;
		pathNameText.setText(folder.getPath());
		folders.clear();
		// Row 0 is always the parent, shown as "..". At a root the parent is null, and tapping
		// that row does nothing.
		folders.add(folder.getParentFile());
		ArrayList<String> names = new ArrayList<String>();
		names.add("..");
		// Null when the folder can't be listed, which leaves only the ".." row. Files are skipped:
		// for /sdcard/Pictures holding trips/ and a.png, the rows are ".." and trips, mapped to
		// /sdcard and /sdcard/Pictures/trips.
		File[] children = folder.listFiles();
		if (children != null) {
			// Sorts by path name, so subfolders appear in name order.
			Arrays.sort(children);
			for (File child : children) {
				if (child.isDirectory()) {
					folders.add(child);
					names.add(child.getName());
				}
			}
		}
		folderList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File folder = folders.get(position);
		if (folder != null) {
			showFolder(folder);
		}
	}

	@Override
	public void onSaveClicked() {
		StoragePathProvider.setStoragePath(currentFolder.getPath());
		finish();
	}

	@Override
	public void onBackClicked() {
		finish();
	}
}
