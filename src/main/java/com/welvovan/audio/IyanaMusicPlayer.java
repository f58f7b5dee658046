/*
 * One keyed music slot with its own MediaPlayer, a loop flag, and a flag for whether it should
 * restart after a pause.
 */
package com.welvovan.audio;

import android.media.MediaPlayer;

public class IyanaMusicPlayer {
	protected boolean mustResume = false;
	public String key = "";
	public MediaPlayer mediaPlayer;
	public boolean loop = false;
	public IyanaMusicPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
	}
}
