package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ApkScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApkScannerTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void scanListsEachVisibleApkOnce() throws Exception {
        File alpha = TestSupport.putApk("alpha", "Download/alpha.apk");
        File beta = TestSupport.putApk("beta", "Download/old/beta.apk");
        TestSupport.putApk("gamma", ".x/gamma.apk");
        TestSupport.putApk("gamma", "Download/Cache/gamma.apk");
        TestSupport.putApk("gamma", "tencent/MicroMsg/gamma.apk");
        FileWriter notes = new FileWriter(TestSupport.storage("Download/broken.apk"));
        notes.write("not a package");
        notes.close();

        List<AppInfo> apks = ApkScanner.scanApkFiles(TestSupport.app());

        assertEquals(2, apks.size());
        AppInfo first = apks.get(0).getPackageName().equals("com.example.alpha") ? apks.get(0) : apks.get(1);
        AppInfo second = first == apks.get(0) ? apks.get(1) : apks.get(0);
        assertEquals("Alpha", first.getAppName());
        assertEquals("1.3", first.getVersionName());
        assertEquals(3, first.getVersionCode());
        assertEquals(alpha.length(), first.getSize());
        assertEquals(alpha.getAbsolutePath(), first.getApkPath());
        assertNotNull(first.getIcon());
        assertEquals("com.example.beta", second.getPackageName());
        assertEquals(beta.getAbsolutePath(), second.getApkPath());
    }

    @Test
    public void scanGivesNullWithoutMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(ApkScanner.scanApkFiles(TestSupport.app()));
    }
}
