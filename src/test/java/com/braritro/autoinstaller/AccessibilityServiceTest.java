package com.braritro.autoinstaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braritro.autoinstaller.services.AutoInstallAccessibilityServices;
import com.braritro.autoinstaller.util.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {

    private AutoInstallAccessibilityServices service;
    private List<AccessibilityNodeInfo> buttons;

    @Before
    public void setUp() {
        TestSupport.reset();
        service = Robolectric.setupService(AutoInstallAccessibilityServices.class);
    }

    /** Shows a window of that package with these buttons and sends its event. */
    private void show(String packageName, String... labels) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo panel = AccessibilityNodeInfo.obtain();
        shadowOf(root).addChild(panel);
        buttons = new ArrayList<AccessibilityNodeInfo>();
        for (String label : labels) {
            AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
            button.setText(label);
            shadowOf(panel).addChild(button);
            buttons.add(button);
        }
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
    }

    /** Which buttons were clicked, as 1 or 0 each. */
    private String clicked() {
        StringBuilder clicks = new StringBuilder();
        for (AccessibilityNodeInfo button : buttons) {
            clicks.append(shadowOf(button).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK) ? 1 : 0);
        }
        return clicks.toString();
    }

    @Test
    public void clicksWhatTheSwitchesTurnOn() {
        // Defaults: install and uninstall on, closing and the VPN dialog off.
        show("com.android.packageinstaller", "安装", "下一步", "取消", "完成", "确定", "Install", "Done");
        assertEquals("1100110", clicked());
        show("com.android.vpndialogs", "确定", "OK");
        assertEquals("00", clicked());
        show("com.example.other", "Install", "OK");
        assertEquals("00", clicked());

        ConfigPrefs.putBoolean(service, "AutoInstallEnabled", false);
        ConfigPrefs.putBoolean(service, "AutoUninstallEnabled", false);
        ConfigPrefs.putBoolean(service, "AutoCloseInstalledActivity", true);
        ConfigPrefs.putBoolean(service, "AutoClickVpnConfirmDialog", true);
        show("com.google.android.packageinstaller", "Install", "Next", "Done", "OK", "完成");
        assertEquals("00101", clicked());
        show("com.android.vpndialogs", "取消", "确定", "OK");
        assertEquals("011", clicked());
    }
}
