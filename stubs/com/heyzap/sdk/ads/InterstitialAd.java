package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the HeyZap SDK (offline): a fetch after HeyzapAds.start makes an ad available at
 * once; display shows nothing and counts.
 */
public class InterstitialAd {
	private static boolean available;
	private static int displayed;

	public static void fetch() {
		available = HeyzapAds.isStarted();
	}

	public static boolean isAvailable() {
		return available;
	}

	public static void display(Activity activity) {
		displayed++;
		available = false;
	}

	public static int getDisplayedCount() {
		return displayed;
	}
}
