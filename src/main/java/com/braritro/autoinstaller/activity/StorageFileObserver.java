package com.braritro.autoinstaller.activity;

import android.os.FileObserver;

import com.braritro.autoinstaller.util.ConfigPrefs;

public class StorageFileObserver extends FileObserver {

	final StorageWatchActivity owner;
	public StorageFileObserver(StorageWatchActivity activity, String path) {
		super(path);
		owner=activity;
	}

	/**
	 * Any modify, create or delete at the watched path, of a file or a folder, sets the sdisChange
	 * flag. Other events are ignored.
	 */
	@Override
	public void onEvent(int event, String path) {
		switch (event & FileObserver.ALL_EVENTS) {
			case FileObserver.MODIFY:
			case FileObserver.CREATE:
			case FileObserver.DELETE:
				ConfigPrefs.putBoolean(owner.asActivity(),"sdisChange", true);
				break;
			default:
				break;
		}
	}
}
