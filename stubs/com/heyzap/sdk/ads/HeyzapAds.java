package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the HeyZap SDK (offline): keeps the publisher id it was started with.
 */
public class HeyzapAds {
	private static String publisherId;

	public static void start(String publisherId, Activity activity) {
		HeyzapAds.publisherId = publisherId;
	}

	public static String getPublisherId() {
		return publisherId;
	}

	static boolean isStarted() {
		return publisherId != null;
	}
}
