package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {

    private AppDao dao;

    @Before
    public void setUp() {
        TestSupport.reset();
        dao = new AppDao(TestSupport.app());
    }

    private static AppInfo app(String name, String packageName, long size) {
        AppInfo info = new AppInfo();
        info.setAppName(name);
        info.setPackageName(packageName);
        info.setSize(size);
        info.setVersionName("2.1");
        info.setVersionCode(21);
        info.setApkPath("/sdcard/" + name + ".apk");
        info.setApkState(4);
        info.setIcon(new BitmapDrawable(null, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        return info;
    }

    private static void assertSame(AppInfo expected, AppInfo actual, boolean withPath) {
        assertEquals(expected.getAppName(), actual.getAppName());
        assertEquals(expected.getPackageName(), actual.getPackageName());
        assertEquals(expected.getSize(), actual.getSize());
        assertEquals(expected.getVersionName(), actual.getVersionName());
        assertEquals(expected.getVersionCode(), actual.getVersionCode());
        assertEquals(expected.isChecked(), actual.isChecked());
        if (withPath) {
            assertEquals(expected.getApkPath(), actual.getApkPath());
            assertEquals(expected.getApkState(), actual.getApkState());
        }
        Drawable icon = actual.getIcon();
        assertEquals(30, icon.getIntrinsicWidth());
        assertEquals(20, icon.getIntrinsicHeight());
    }

    @Test
    public void rowsComeBackWhole() {
        AppInfo one = app("One", "com.example.one", 1234);
        AppInfo two = app("Two", "com.example.two", 99);
        one.setChecked(true);
        dao.insertInstalledApps(Arrays.asList(one));
        dao.insertInstalledApp(two);
        dao.insertUserApps(Arrays.asList(two));
        dao.insertUserApp(one);

        List<AppInfo> apks = dao.getInstalledApps();
        assertSame(one, apks.get(0), true);
        assertSame(two, apks.get(1), true);
        List<AppInfo> users = dao.getUserApps();
        assertSame(two, users.get(0), false);
        assertSame(one, users.get(1), false);
    }

    @Test
    public void upsertAndDeleteRules() {
        AppInfo one = app("One", "com.example.one", 10);
        assertFalse(dao.existsInTable("One", "installationPackage_tb"));
        dao.insertInstalledApp(one);
        dao.insertInstalledApp(app("Two", "com.example.two", 20));
        dao.insertUserApp(one);
        dao.insertUserApp(app("Two", "com.example.two", 20));
        dao.insertUserApp(app("Three", "com.example.three", 30));
        assertTrue(dao.existsInTable("One", "installationPackage_tb"));
        assertTrue(dao.existsInTable("One", "userApp_tb"));

        one.setSize(11);
        one.setApkState(2);
        dao.updateInstalledApp(one);
        dao.updateUserApp(one);
        assertEquals(11, dao.getInstalledApps().get(0).getSize());
        assertEquals(2, dao.getInstalledApps().get(0).getApkState());
        assertEquals(11, dao.getUserApps().get(0).getSize());
        assertEquals(20, dao.getInstalledApps().get(1).getSize());

        assertTrue(dao.deleteInstalledByApkPath("/sdcard/Two.apk"));
        assertFalse(dao.deleteInstalledByApkPath("/sdcard/Two.apk"));
        assertEquals(1, dao.getInstalledApps().size());
        assertTrue(dao.deleteUserAppByName("Two"));
        assertTrue(dao.deleteUserAppByPackage("com.example.three"));
        assertEquals("One", dao.getUserApps().get(0).getAppName());
        assertEquals(1, dao.getUserApps().size());

        assertTrue(dao.clearTable("userApp_tb"));
        assertFalse(dao.clearTable("userApp_tb"));
        assertEquals(1, dao.getInstalledApps().size());
    }
}
