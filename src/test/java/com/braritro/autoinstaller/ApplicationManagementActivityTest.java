package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braritro.autoinstaller.activity.ApplicationManagementActivity;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;
import com.braritro.autoinstaller.util.PackageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplicationManagementActivityTest {

    /** Cherry is the largest and the newest, Banana the smallest and the oldest. */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        install("com.example.banana", "Banana", 1000, 1000000000000L);
        install("com.example.apple", "Apple", 2000, 1100000000000L);
        install("com.example.cherry", "Cherry", 3000, 1200000000000L);
    }

    private static void install(String packageName, String label, int bytes, long modified) throws Exception {
        File source = new File(TestSupport.install(packageName, label, 1, bytes).applicationInfo.sourceDir);
        source.setLastModified(modified);
    }

    private static ApplicationManagementActivity open() {
        return TestSupport.openFromMain(R.id.card_switch_Uninstall_package, ApplicationManagementActivity.class).get();
    }

    private static RecyclerView list(ApplicationManagementActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.app_recycler_view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The names in the order the list shows them. */
    private static String names(ApplicationManagementActivity screen) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            names.append(text(TestSupport.row(list(screen), i), R.id.app_item_name)).append(' ');
        }
        return names.toString().trim();
    }

    private static String label(ApplicationManagementActivity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_select_number);
    }

    @Test
    public void openListsTheUserAppsLargestFirst() {
        ApplicationManagementActivity screen = open();
        assertEquals("Cherry Apple Banana", names(screen));
        assertEquals("0/3", label(screen));
        View row = TestSupport.row(list(screen), 0);
        assertEquals("v1", text(row, R.id.tv_appVersionName));
        assertEquals(Formatter.formatFileSize(screen, 3000), text(row, R.id.tv_app_item_size));
    }

    @Test
    public void openWithNoAppsShowsTheEmptyView() throws Exception {
        for (String name : new String[] {"banana", "apple", "cherry"}) {
            shadowOf(TestSupport.app().getPackageManager()).deletePackage("com.example." + name);
        }
        ApplicationManagementActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_app_empty).getVisibility());
        assertEquals(View.GONE, list(screen).getVisibility());

        install("com.example.date", "Date", 500, 1000000000000L);
        TestSupport.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.date");
        assertEquals("Date", names(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_app_empty).getVisibility());
        assertEquals(View.VISIBLE, list(screen).getVisibility());
    }

    @Test
    public void checkAllAndSortBeforeTheListLoads() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ApplicationManagementActivity screen = open();
        CheckBox checkAll = (CheckBox) screen.findViewById(R.id.cb_check_all);
        checkAll.performClick();
        assertFalse(checkAll.isChecked());
        assertEquals("0/0", label(screen));
        shadowOf(screen).clickMenuItem(R.id.sort_name);
        assertEquals(0, ConfigPrefs.getInt(screen, "order", 0));
    }

    @Test
    public void sortMenuSortsSavesAndShowsDates() {
        ApplicationManagementActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.sort_size_small);
        assertEquals("Banana Apple Cherry", names(screen));
        shadowOf(screen).clickMenuItem(R.id.sort_name);
        assertEquals("Apple Banana Cherry", names(screen));
        assertEquals(2, ConfigPrefs.getInt(screen, "order", 0));
        shadowOf(screen).clickMenuItem(R.id.sort_time);
        ShadowLooper.idleMainLooper();
        assertEquals("Cherry Apple Banana", names(screen));
        assertEquals(PackageUtils.getAppModifiedDate("com.example.cherry", screen),
                text(TestSupport.row(list(screen), 0), R.id.tv_app_item_size));
        assertEquals("", PackageUtils.getAppModifiedDate("com.example.none", screen));
        assertEquals(0, PackageUtils.getAppLastModified("com.example.none", screen));

        shadowOf(screen).clickMenuItem(R.id.sort_size_small);
        assertEquals("Banana Apple Cherry", names(open()));
    }

    @Test
    public void rowTapAndCheckAllBox() {
        ApplicationManagementActivity screen = open();
        CheckBox checkAll = (CheckBox) screen.findViewById(R.id.cb_check_all);
        TestSupport.row(list(screen), 0).performClick();
        assertEquals("1/3", label(screen));
        assertTrue(((CheckBox) TestSupport.row(list(screen), 0).findViewById(R.id.itme_cb_Check)).isChecked());
        TestSupport.row(list(screen), 1).performClick();
        TestSupport.row(list(screen), 2).performClick();
        assertTrue(checkAll.isChecked());
        TestSupport.row(list(screen), 2).performClick();
        assertFalse(checkAll.isChecked());
        assertEquals("2/3", label(screen));

        checkAll.performClick();
        assertEquals("3/3", label(screen));
        checkAll.performClick();
        assertEquals("0/3", label(screen));
        assertFalse(((CheckBox) TestSupport.row(list(screen), 1).findViewById(R.id.itme_cb_Check)).isChecked());
    }

    @Test
    public void batchUninstallPromptsForEachCheckedApp() {
        ApplicationManagementActivity screen = open();
        screen.findViewById(R.id.tv_batchUnload).performClick();
        assertEquals(screen.getString(R.string.str_installation_selection_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        TestSupport.row(list(screen), 0).performClick();
        screen.findViewById(R.id.tv_batchUnload).performClick();
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, prompt.getAction());
        assertEquals(Uri.parse("package:com.example.cherry"), prompt.getData());

        // The screen hands the one intent on again for each app, so the host keeps its last data.
        TestSupport.row(list(screen), 2).performClick();
        screen.findViewById(R.id.tv_batchUnload).performClick();
        assertEquals(Uri.parse("package:com.example.banana"), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(Intent.ACTION_DELETE, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rowButtonPromptsForThatApp() {
        ApplicationManagementActivity screen = open();
        TestSupport.row(list(screen), 1).findViewById(R.id.btUnload).performClick();
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, prompt.getAction());
        assertEquals(Uri.parse("package:com.example.apple"), prompt.getData());
    }

    @Test
    public void installedAndRemovedAppsJoinAndLeave() throws Exception {
        ApplicationManagementActivity screen = open();
        install("com.example.date", "Date", 500, 1000000000000L);
        TestSupport.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.date");
        assertEquals("Cherry Apple Banana Date", names(screen));
        // An app that joins comes checked.
        assertEquals("1/4", label(screen));

        AppDao dao = new AppDao(screen);
        AppInfo stored = new AppInfo();
        stored.setAppName("Apple");
        stored.setPackageName("com.example.apple");
        dao.insertUserApp(stored);
        TestSupport.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.apple");
        assertEquals("Cherry Banana Date", names(screen));
        assertEquals("1/3", label(screen));
        assertFalse(dao.existsInTable("Apple", "userApp_tb"));

        CheckBox checkAll = (CheckBox) screen.findViewById(R.id.cb_check_all);
        checkAll.performClick();
        for (String name : new String[] {"cherry", "banana", "date"}) {
            TestSupport.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example." + name);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_app_empty).getVisibility());
        assertFalse(checkAll.isChecked());
    }

    @Test
    public void homeClosesTheScreen() {
        ApplicationManagementActivity screen = open();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
