/*
 * Robolectric tests of the main screen. Each test starts from reset shared state, builds
 * MainActivity through TestSupport, and checks what it shows or does: view visibility and text,
 * switch states saved to ConfigPrefs, intents queued on the application shadow, the about dialog,
 * the storage-change flag, and table rows changed by package broadcasts. Several tests start a
 * second instance so that a value can only have come from saved state.
 */
package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.FileObserver;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braritro.autoinstaller.activity.MainActivity;
import com.braritro.autoinstaller.activity.StorageFileObserver;
import com.braritro.autoinstaller.db.dao.AppDao;
import com.braritro.autoinstaller.model.AppInfo;
import com.braritro.autoinstaller.util.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** MainActivity ends the process when destroyed, so no test here destroys it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // This runs before any screen is built, because setup reads preferences while the screen
        // is created; otherwise a switch saved by an earlier test could show up here.
        TestSupport.reset();
    }

    private static Intent nextStarted() {
        // Removes the oldest recorded activity start, so each call uses up one intent.
        return shadowOf(TestSupport.app()).getNextStartedActivity();
    }

    private static boolean checked(MainActivity main, int id) {
        // Clicks go to the rl_ rows, but the state is read from the cb_ box inside each row.
        return ((CheckBox) main.findViewById(id)).isChecked();
    }

    @Test
    public void statusAndFeatureCardFollowTheService() {
        MainActivity off = TestSupport.startMain().get();
        assertEquals(View.GONE, off.findViewById(R.id.gv_function_entry).getVisibility());

        // The service is enabled before a new instance is built, so that instance sees it during
        // setup; the first instance is not checked again.
        TestSupport.enableService();
        MainActivity on = TestSupport.startMain().get();
        assertEquals(on.getString(R.string.str_accessibility_service_enabled),
                ((TextView) on.findViewById(R.id.tv_accessibility_service_switch)).getText().toString());
        assertEquals(View.VISIBLE, on.findViewById(R.id.gv_function_entry).getVisibility());
    }

    @Test
    public void serviceRowOpensTheAccessibilitySettings() {
        TestSupport.startMain().get().findViewById(R.id.rl_switch_accessibility_service).performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", nextStarted().getAction());
    }

    @Test
    public void switchRowsToggleSaveAndShowAgain() {
        MainActivity main = TestSupport.startMain().get();
        assertTrue(checked(main, R.id.cb_switch_open_install));
        assertTrue(checked(main, R.id.cb_open_unload));
        assertFalse(checked(main, R.id.cb_InstallationComplete_notOff));
        assertFalse(checked(main, R.id.cb_auto_click_vpn));

        main.findViewById(R.id.rl_switch_open_install).performClick();
        main.findViewById(R.id.rl_switch_open_unload).performClick();
        main.findViewById(R.id.rl_switch_InstallationComplete_notOff).performClick();
        main.findViewById(R.id.rl_switch_auto_click_vpn).performClick();
        // The default of true is passed, so reading false proves a value was saved rather than
        // missing.
        assertFalse(ConfigPrefs.getBoolean(main, "AutoInstallEnabled", true));
        assertTrue(ConfigPrefs.getBoolean(main, "AutoClickVpnConfirmDialog"));

        // The new instance has none of the first one's view state, so all four boxes must come
        // from saved preferences.
        MainActivity again = TestSupport.startMain().get();
        assertFalse(checked(again, R.id.cb_switch_open_install));
        assertFalse(checked(again, R.id.cb_open_unload));
        assertTrue(checked(again, R.id.cb_InstallationComplete_notOff));
        assertTrue(checked(again, R.id.cb_auto_click_vpn));
    }

    @Test
    public void cardsOpenTheMarketAppOrItsPage() throws Exception {
        MainActivity main = TestSupport.startMain().get();
        // With no market package installed, feedback falls back to a view intent whose URI
        // contains this app's package name.
        main.findViewById(R.id.card_feedback).performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().toString().contains("com.braritro.autoinstaller"));

        // install adds a launch activity named package + ".Main", which is the class the related
        // card starts; once the market exists, feedback targets its detail screen instead.
        TestSupport.install("com.braritro.market", "Market", 1, 100);
        main.findViewById(R.id.card_related_coolmarket).performClick();
        assertEquals("com.braritro.market.Main", nextStarted().getComponent().getClassName());
        main.findViewById(R.id.card_feedback).performClick();
        Intent details = nextStarted();
        assertEquals("com.braritro.market.AppViewActivity", details.getComponent().getClassName());
        assertEquals(Uri.parse("market://details?id=com.braritro.autoinstaller"), details.getData());
    }

    @Test
    public void aboutShowsTheServiceDescription() {
        MainActivity main = TestSupport.startMain().get();
        // The about item is clicked through the options menu shadow, and the message is read from
        // the dialog's android.R.id.message view.
        shadowOf(main).clickMenuItem(R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.description_auto_install_accessibility_service),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storageChangeSetsTheFlag() throws Exception {
        final MainActivity main = TestSupport.startMain().get();
        // A real file creation goes through the watcher on its own thread, so await polls until
        // the flag appears.
        assertTrue(new File(TestSupport.storage(""), "new.txt").createNewFile());
        TestSupport.await(() -> ConfigPrefs.getBoolean(main, "sdisChange"));

        // A folder's event carries the directory bit beside the event's own.
        ConfigPrefs.putBoolean(main, "sdisChange", false);
        // The event is passed straight to onEvent, so no waiting is needed, and the flag was
        // cleared first so that only this call can set it.
        new StorageFileObserver(main, TestSupport.storage("").getPath()).onEvent(FileObserver.CREATE | 0x40000000, "dir");
        assertTrue(ConfigPrefs.getBoolean(main, "sdisChange"));
    }

    @Test
    public void packageBroadcastsUpdateTheTables() throws Exception {
        AppDao dao = new AppDao(TestSupport.app());
        AppInfo scanned = new AppInfo();
        scanned.setAppName("Alpha");
        scanned.setPackageName("com.example.alpha");
        scanned.setApkState(3);
        dao.insertInstalledApp(scanned);
        // The installation row is stored before the screen starts, so it is present when the
        // screen registers its receivers.
        TestSupport.startMain();

        TestSupport.install("com.example.alpha", "Alpha", 3, 100);
        TestSupport.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.alpha");
        // broadcast idles the main looper, so the receiver has already run: one row is left, with
        // state 3 changed to 0, and the app is listed in userApp_tb.
        assertEquals(1, dao.getInstalledApps().size());
        assertEquals(0, dao.getInstalledApps().get(0).getApkState());
        assertTrue(dao.existsInTable("Alpha", "userApp_tb"));

        TestSupport.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.alpha");
        assertFalse(dao.existsInTable("Alpha", "userApp_tb"));
    }

    @Test
    public void resumesKeepOneReceiverPairAndReleaseItOnce() {
        AppDao dao = new AppDao(TestSupport.app());
        AppInfo scanned = new AppInfo();
        scanned.setAppName("Alpha");
        dao.insertInstalledApp(scanned);
        ActivityController<MainActivity> main = TestSupport.startMain();
        // A pause and resume while a row exists still leaves exactly one receiver, so resuming
        // does not add a second.
        main.pause().resume();
        assertEquals(1, mainReceivers());

        dao.clearTable("installationPackage_tb");
        // With the table empty, the first cycle releases the receiver; the second shows that it is
        // not released again.
        main.pause().resume();
        main.pause().resume();
        assertEquals(0, mainReceivers());
    }

    private static int mainReceivers() {
        int count = 0;
        // A package: URI is given so that filters that declare that scheme match the intent.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.alpha"));
        for (BroadcastReceiver receiver : shadowOf(TestSupport.app()).getReceiversForIntent(added)) {
            // Only receivers whose simple class name starts with Main are counted, so receivers
            // from other classes do not change the result.
            if (receiver.getClass().getSimpleName().startsWith("Main"))
                count++;
        }
        return count;
    }
}
