package com.braritro.autoinstaller.services;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braritro.autoinstaller.util.ConfigPrefs;

import java.util.Arrays;

/**
 * Clicks the buttons of the package installer and of the VPN confirmation that the main screen's
 * switches turn on. The defaults are those of MainActivity.loadSwitchStates.
 */
public class AutoInstallAccessibilityServices extends AccessibilityService {

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		AccessibilityNodeInfo root = getRootInActiveWindow();
		if (root == null || event.getPackageName() == null)
			return;
		String packageName = event.getPackageName().toString();
		if (packageName.endsWith("packageinstaller")) {
			if (ConfigPrefs.getBoolean(this, "AutoInstallEnabled", true))
				click(root, "安装", "下一步", "Install", "Next");
			if (ConfigPrefs.getBoolean(this, "AutoCloseInstalledActivity", false))
				click(root, "完成", "Done");
			// The installer's OK button is the one of its uninstall confirmation.
			if (ConfigPrefs.getBoolean(this, "AutoUninstallEnabled", true))
				click(root, "确定", "OK");
		} else if (packageName.equals("com.android.vpndialogs")
				&& ConfigPrefs.getBoolean(this, "AutoClickVpnConfirmDialog", false)) {
			click(root, "确定", "OK");
		}
	}

	/**
	 * Clicks every node of the tree whose text is one of the labels.
	 */
	private void click(AccessibilityNodeInfo node, String... labels) {
		if (node == null)
			return;
		CharSequence text = node.getText();
		if (text != null && Arrays.asList(labels).contains(text.toString()))
			node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
		for (int i = 0; i < node.getChildCount(); i++)
			click(node.getChild(i), labels);
	}

	@Override
	public void onInterrupt() {
	}
}
