package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braritro.autoinstaller.activity.InstallationPackageActivity;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallationPackageActivityTest {

    private File alpha, beta, gamma;

    /** alpha is installed at its own version, beta not at all, gamma at a lower version. */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        alpha = TestSupport.putApk("alpha", "Download/alpha.apk");
        beta = TestSupport.putApk("beta", "Download/beta.apk");
        gamma = TestSupport.putApk("gamma", "gamma.apk");
        TestSupport.install("com.example.alpha", "Alpha", 3, 100);
        TestSupport.install("com.example.gamma", "Gamma", 5, 100);
    }

    private ActivityController<InstallationPackageActivity> open() {
        return TestSupport.openFromMain(R.id.card_switch_Installation_package, InstallationPackageActivity.class);
    }

    private static RecyclerView list(InstallationPackageActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.my_recycler_view);
    }

    /** The row of the APK with that name. */
    private static View row(InstallationPackageActivity screen, String name) {
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list(screen), i);
            if (text(row, R.id.app_item_name).equals(name))
                return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AppInfo stored(String name) {
        for (AppInfo info : new AppDao(TestSupport.app()).getInstalledApps()) {
            if (info.getAppName().equals(name))
                return info;
        }
        return null;
    }

    private static Intent nextStarted() {
        return shadowOf(TestSupport.app()).getNextStartedActivity();
    }

    @Test
    public void firstOpenScansStoresAndShowsEachState() {
        InstallationPackageActivity screen = open().get();

        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals(3, new AppDao(screen).getInstalledApps().size());
        View alphaRow = row(screen, "Alpha");
        assertEquals("1.3", text(alphaRow, R.id.tv_appVersionName));
        assertEquals(Formatter.formatFileSize(screen, alpha.length()), text(alphaRow, R.id.tv_app_item_size));
        assertEquals(screen.getString(R.string.btn_installation_open), text(alphaRow, R.id.tv_appVersion_state));
        assertEquals(screen.getString(R.string.btn_accessibility_install), text(row(screen, "Beta"), R.id.tv_appVersion_state));
        View gammaRow = row(screen, "Gamma");
        assertEquals(screen.getString(R.string.btn_accessibility_update), text(gammaRow, R.id.tv_appVersion_state));
        assertEquals(View.VISIBLE, gammaRow.findViewById(R.id.iv_upApk).getVisibility());
        assertEquals(View.GONE, alphaRow.findViewById(R.id.iv_upApk).getVisibility());
    }

    @Test
    public void reopenReadsTheDatabaseAndRescansAfterAStorageChange() {
        open();
        assertTrue(beta.delete());

        InstallationPackageActivity again = open().get();
        assertEquals(3, list(again).getAdapter().getItemCount());

        ConfigPrefs.putBoolean(again, "sdisChange", true);
        InstallationPackageActivity rescanned = open().get();
        assertEquals(rescanned.getString(R.string.str_installation_sdChange), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(rescanned).getAdapter().getItemCount());
        assertEquals(2, new AppDao(rescanned).getInstalledApps().size());
        assertFalse(ConfigPrefs.getBoolean(rescanned, "sdisChange"));
    }

    @Test
    public void rowTapTogglesAndTheAllButtonCycles() {
        InstallationPackageActivity screen = open().get();
        Button all = (Button) screen.findViewById(R.id.all);

        row(screen, "Beta").performClick();
        assertTrue(((CheckBox) row(screen, "Beta").findViewById(R.id.itme_cb_Check)).isChecked());
        row(screen, "Beta").performClick();
        assertFalse(((CheckBox) row(screen, "Beta").findViewById(R.id.itme_cb_Check)).isChecked());

        // First the ones not installed, then all, then none.
        all.performClick();
        assertFalse(((CheckBox) row(screen, "Alpha").findViewById(R.id.itme_cb_Check)).isChecked());
        assertTrue(((CheckBox) row(screen, "Gamma").findViewById(R.id.itme_cb_Check)).isChecked());
        assertEquals(screen.getString(R.string.btn_installation_all), all.getText().toString());
        all.performClick();
        assertTrue(((CheckBox) row(screen, "Alpha").findViewById(R.id.itme_cb_Check)).isChecked());
        assertEquals(screen.getString(R.string.btn_installation_noall), all.getText().toString());
        all.performClick();
        assertFalse(((CheckBox) row(screen, "Gamma").findViewById(R.id.itme_cb_Check)).isChecked());
        assertEquals(screen.getString(R.string.btn_installation_all), all.getText().toString());

        // Checking the last row by hand switches the label too.
        row(screen, "Alpha").performClick();
        row(screen, "Beta").performClick();
        row(screen, "Gamma").performClick();
        assertEquals(screen.getString(R.string.btn_installation_noall), all.getText().toString());
    }

    @Test
    public void batchInstallStartsTheInstallerForEachCheckedApk() {
        InstallationPackageActivity screen = open().get();
        screen.findViewById(R.id.tv_batchInstall).performClick();
        assertEquals(screen.getString(R.string.str_installation_selection_tips), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        row(screen, "Beta").performClick();
        row(screen, "Gamma").performClick();
        screen.findViewById(R.id.tv_batchInstall).performClick();
        Intent first = nextStarted();
        Intent second = nextStarted();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("application/vnd.android.package-archive", first.getType());
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Uri.fromFile(beta), first.getData());
        assertEquals(Uri.fromFile(gamma), second.getData());
        assertNull(nextStarted());
    }

    @Test
    public void rowButtonOpensOrInstalls() {
        InstallationPackageActivity screen = open().get();
        row(screen, "Alpha").findViewById(R.id.tv_appVersion_state).performClick();
        assertEquals("com.example.alpha", nextStarted().getComponent().getPackageName());
        row(screen, "Beta").findViewById(R.id.tv_appVersion_state).performClick();
        assertEquals(Uri.fromFile(beta), nextStarted().getData());
        row(screen, "Gamma").findViewById(R.id.tv_appVersion_state).performClick();
        assertEquals(Uri.fromFile(gamma), nextStarted().getData());
    }

    @Test
    public void deleteAsksThenDeletesTheCheckedFiles() {
        InstallationPackageActivity screen = open().get();
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        assertEquals(screen.getString(R.string.str_installation_delete_remind), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        row(screen, "Beta").performClick();
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(beta.exists());
        assertEquals(3, list(screen).getAdapter().getItemCount());

        shadowOf(screen).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(beta.exists());
        assertNull(stored("Beta"));
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertTrue(alpha.exists());
    }

    @Test
    public void refreshScansAgain() throws Exception {
        InstallationPackageActivity screen = open().get();
        TestSupport.putApk("alpha", "Download/copy/alpha.apk");
        shadowOf(screen).clickMenuItem(R.id.action_updata);
        ShadowLooper.idleMainLooper();
        assertEquals(4, list(screen).getAdapter().getItemCount());
        assertEquals(4, new AppDao(screen).getInstalledApps().size());
    }

    @Test
    public void installedPackageIsMarkedAndADeletedApkLeaves() throws Exception {
        final InstallationPackageActivity screen = open().get();
        File stray = TestSupport.storage("a.apk");
        assertTrue(stray.createNewFile());
        TestSupport.install("com.example.beta", "Beta", 2, 100);
        TestSupport.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.beta");
        assertEquals(2, stored("Beta").getApkState());
        assertTrue(new AppDao(screen).existsInTable("Beta", "userApp_tb"));

        // A file that is not listed leaves every entry, though its name ends other paths.
        assertTrue(stray.delete());
        TestSupport.await(() -> ReflectionHelpers.getField(screen, "sdWatcher") == null);
        assertEquals(3, new AppDao(screen).getInstalledApps().size());
        TestSupport.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.beta");
        assertTrue(gamma.delete());
        TestSupport.await(() -> stored("Gamma") == null && ReflectionHelpers.getField(screen, "sdWatcher") == null);
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.btn_accessibility_deleted) + ":gamma.apk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removedPackageLeavesTheUserApps() {
        InstallationPackageActivity screen = open().get();
        assertTrue(new AppDao(screen).existsInTable("Alpha", "userApp_tb"));
        TestSupport.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.alpha");
        assertFalse(new AppDao(screen).existsInTable("Alpha", "userApp_tb"));
        for (AppInfo app : (List<AppInfo>) ReflectionHelpers.getField(screen, "userApps")) {
            assertFalse(app.getPackageName().equals("com.example.alpha"));
        }
    }

    @Test
    public void comingBackRecomputesTheStates() {
        ActivityController<InstallationPackageActivity> controller = open();
        shadowOf(TestSupport.app().getPackageManager()).deletePackage("com.example.alpha");
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(controller.get().getString(R.string.btn_accessibility_install),
                text(row(controller.get(), "Alpha"), R.id.tv_appVersion_state));
    }

    @Test
    public void comingBackDuringTheFirstScan() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<InstallationPackageActivity> controller = open();
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void homeClosesTheScreen() {
        InstallationPackageActivity screen = open().get();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
