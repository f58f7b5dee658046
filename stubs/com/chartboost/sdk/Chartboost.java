package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost SDK (offline): the sliding interstitial. It keeps the app id and
 * signature it was started with and counts the interstitials asked for.
 */
public class Chartboost {
	private static Chartboost shared;

	private String appId, appSignature;
	private int shownInterstitials;

	public static Chartboost sharedChartboost() {
		if (shared == null)
			shared = new Chartboost();
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature) {
		this.appId = appId;
		this.appSignature = appSignature;
	}

	public void startSession() {
	}

	public void showInterstitial() {
		shownInterstitials++;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSignature() {
		return appSignature;
	}

	public int getShownInterstitials() {
		return shownInterstitials;
	}
}
