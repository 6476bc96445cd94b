// Stand-in for the AppBrain SDK (not served here): its remote settings are a map that stays empty
// until something puts values in it; nothing is fetched.
package com.appbrain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppBrain {
	private static final Map<String, String> sSettings = new HashMap<String, String>();

	private AppBrain() {
	}

	public static void init(Context context) {
	}

	public static Map<String, String> getSettings() {
		return sSettings;
	}
}
