package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (offline):  told when an ad has loaded or failed.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
