package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void launcherActivityShowsTitleAndServiceStatus() throws Exception {
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage("com.braritro.autoinstaller");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) main.findViewById(R.id.collapsing_toolbar);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle());
        assertEquals(main.getString(R.string.str_accessibility_service_disabled),
                ((TextView) main.findViewById(R.id.tv_accessibility_service_switch)).getText().toString());
    }
}
