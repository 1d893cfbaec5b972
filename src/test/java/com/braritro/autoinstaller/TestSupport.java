package com.braritro.autoinstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritro.autoinstaller.activity.MainActivity;
import com.braritro.autoinstaller.util.ConfigPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * What the tests share: a fresh start, APK files on storage, installed packages made from real
 * files, package broadcasts and the screens opened from the main screen's cards.
 */
final class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * ConfigPrefs keeps its SharedPreferences in a static field that outlives a test. Storage is
     * mounted, and background tasks run at once so that their result waits on the main looper.
     */
    static void reset() {
        ReflectionHelpers.setStaticField(ConfigPrefs.class, "prefs", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Copies the test APK apks/NAME.apk to PATH under the storage root. */
    static File putApk(String name, String path) throws IOException {
        File file = storage(path);
        file.getParentFile().mkdirs();
        try (InputStream in = TestSupport.class.getResourceAsStream("/apks/" + name + ".apk")) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /** Installs a package whose source is a real file of the given size, with a launch activity. */
    static PackageInfo install(String packageName, String label, int versionCode, int bytes)
            throws IOException {
        File source = File.createTempFile(packageName, ".apk");
        source.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = source.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return info;
    }

    static void broadcast(String action, String packageName) {
        app().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    static void enableService() {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.braritro.autoinstaller/com.braritro.autoinstaller.services.AutoInstallAccessibilityServices");
    }

    static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps a card of the main screen and starts the screen it asks for. */
    static <T extends android.app.Activity> ActivityController<T> openFromMain(int cardId, Class<T> screen) {
        enableService();
        startMain().get().findViewById(cardId).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("the card opened " + intent.getComponent());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The row views that a RecyclerView shows, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits, at most five seconds, for what a file watcher does on its own thread. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        if (!done.call())
            throw new AssertionError("timed out");
    }
}
