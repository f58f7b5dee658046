package com.welvovan.TrickyLocker;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
