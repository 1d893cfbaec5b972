/*
 * A base activity holding at most one StorageFileObserver on the external storage root:
 * startStorageWatch creates and starts it only when none exists, and stopStorageWatch stops and
 * clears it so a later start makes a new one.
 */
package com.braritro.autoinstaller.activity;

import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

public class StorageWatchActivity extends AppCompatActivity {

	private StorageFileObserver storageObserver;
	
	public StorageWatchActivity asActivity(){
		return this;
		
	}

	public void startStorageWatch(){
		if(storageObserver==null){
			String storagePath=Environment.getExternalStorageDirectory().getPath();
			storageObserver =new StorageFileObserver(this, storagePath);
			storageObserver.startWatching();
		}
	}
	
	public void stopStorageWatch(){
		if(storageObserver!=null){
			storageObserver.stopWatching();
			storageObserver = null;
		}
	}
}
