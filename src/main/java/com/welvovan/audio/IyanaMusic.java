/*
 * Plays longer music tracks with one MediaPlayer per slot in a 30-slot array, found by
 * case-insensitive key. LoadSound fills slots in order using loadedCount and prepares each player
 * synchronously from an asset opened through Global's current activity. Play, stop and pause act
 * on the first matching slot that has a live player. onPause records which players were playing,
 * and onResume restarts only those. removeAllSoundFiles releases every player but keeps the slots
 * and their keys.
 */
package com.welvovan.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import framework.iyana.Global;

import java.io.IOException;

public class IyanaMusic {

	public final int MAX_SOUNDS = 30;
	public final int MAX_STREAMS = 30;
	private IyanaMusicPlayer[] musicPlayer;
	/**
	 * Created lazily by getInstance; the constructor is also public, so other instances can exist
	 * apart from this one.
	 */
	private static IyanaMusic the_instance;

	/**
	 * Next slot to fill; it can reach 30, and prepareMediaPlayer clamps that back to 29.
	 */
	private int loadedCount = 0;

	public static IyanaMusic getInstance() {
		if (the_instance == null)
			the_instance = new IyanaMusic();
		return the_instance;
	}

	public IyanaMusic() {
		musicPlayer = new IyanaMusicPlayer[MAX_SOUNDS];
	}

	private void prepareMediaPlayer(String key, int soundIndex) {
		// Once the 30 slots are full, each further sound takes the last slot, 29.
		if (soundIndex >= MAX_STREAMS)
			soundIndex = loadedCount = MAX_STREAMS - 1;
		if (musicPlayer[soundIndex] == null) {
			musicPlayer[soundIndex] = new IyanaMusicPlayer();
		}
		// Replaces any key already held, so a reused slot 29, or a slot left by a failed load,
		// takes the new key.
		musicPlayer[soundIndex].key = key;
	}

	public void LoadSound(String path, String key) {
		LoadSound(path, key, false);
	}

	/**
	 * Fills the next slot; loadedCount advances only when the player prepares, so a failed load
	 * reuses the same slot next time.
	 */
	public void LoadSound(String path, String key, boolean loop) {

		// Must run first: it creates the player and may lower loadedCount, which every following
		// line uses as its index.
		prepareMediaPlayer(key, loadedCount);
		musicPlayer[loadedCount].loop = loop;
		musicPlayer[loadedCount].mediaPlayer
				.setLooping(musicPlayer[loadedCount].loop);
		AssetFileDescriptor afd = null;
		try {
			afd = Global.getInstance().currentActivity.getAssets().openFd(path);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			musicPlayer[loadedCount].mediaPlayer.reset();
			musicPlayer[loadedCount].mediaPlayer.setDataSource(
					afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			musicPlayer[loadedCount].mediaPlayer
					.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} finally {
			// Runs after setDataSource whether it succeeded or failed; afd is non-null here
			// because a failed open has already returned above.
			try {
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			// prepare blocks until the asset is ready to play.
			musicPlayer[loadedCount].mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		loadedCount++;

	}

	public void playWithKey(String key) {
		for (int i = 0; i < MAX_SOUNDS; i++) {

			if (musicPlayer[i] != null) {
				if (musicPlayer[i].key.equalsIgnoreCase(key)) {
					if (musicPlayer[i].mediaPlayer != null) {
						musicPlayer[i].mediaPlayer
								.setLooping(musicPlayer[i].loop);
						musicPlayer[i].mediaPlayer.start();
						break;
					}

				}

			}
		}
	}

	public void removeAllSoundFiles() { // call this on destroy
		
		for (int i = 0; i < MAX_SOUNDS; i++) {
			if (musicPlayer[i] != null) {
				if (musicPlayer[i].mediaPlayer != null) {
					// Slots and loadedCount are left as they are, so later key lookups skip these
					// slots through the null-player check.
					musicPlayer[i].mediaPlayer.stop();
					musicPlayer[i].mediaPlayer.release();
					musicPlayer[i].mediaPlayer = null;
				}
			}
		}
	}
	public void MuteAll() {
		for (int i = 0; i < MAX_SOUNDS; i++) {
			if (musicPlayer[i] != null) {
				if (musicPlayer[i].mediaPlayer != null) {
					musicPlayer[i].mediaPlayer.setVolume(0, 0);
				}
			}
		}
	}
	public void unMuteAll() {
		for (int i = 0; i < MAX_SOUNDS; i++) {
			if (musicPlayer[i] != null) {
				if (musicPlayer[i].mediaPlayer != null) {
					musicPlayer[i].mediaPlayer.setVolume(1, 1);
				}
			}
		}
	}
	public void stopWithKey(String key) {
		for (int i = 0; i < MAX_SOUNDS; i++) {

			if (musicPlayer[i] != null) {
				if (musicPlayer[i].key.equalsIgnoreCase(key)) {
					if (musicPlayer[i].mediaPlayer != null) {
						// Once stopped, a MediaPlayer has to be prepared again before start works,
						// and only LoadSound prepares players.
						musicPlayer[i].mediaPlayer.stop();
						break;
					}

				}

			}
		}
	}

	public void pauseWithKey(String key) {
		for (int i = 0; i < MAX_SOUNDS; i++) {

			if (musicPlayer[i] != null) {
				if (musicPlayer[i].key.equalsIgnoreCase(key)) {
					if (musicPlayer[i].mediaPlayer != null) {
						musicPlayer[i].mediaPlayer.pause();
						break;
					}

				}

			}
		}
	}

	/**
	 * Marks the players that were playing, so that onResume starts them again.
	 */
	public void onPause() {
		for (int i = 0; i < MAX_SOUNDS; i++) {
			if (musicPlayer[i] != null) {
				if (musicPlayer[i].mediaPlayer != null) {
					// pause is called on every player, including those not playing, and only the
					// ones that were playing are flagged.
					musicPlayer[i].mustResume = musicPlayer[i].mediaPlayer.isPlaying();
					musicPlayer[i].mediaPlayer.pause();
				}
			}
		}
	}

	public void onResume() {
		for (int i = 0; i < MAX_SOUNDS; i++) {
			if (musicPlayer[i] != null) {
				if (musicPlayer[i].mediaPlayer != null) {
					if (musicPlayer[i].mustResume == true) {
						musicPlayer[i].mediaPlayer.start();
						musicPlayer[i].mustResume = false;
					}
				}
			}
		}
	}

	public MediaPlayer getMediaPlayerWithKey(String key) {
		for (int i = 0; i < MAX_SOUNDS; i++) {

			if (musicPlayer[i] != null) {
				if (musicPlayer[i].key.equalsIgnoreCase(key)) {
					if (musicPlayer[i].mediaPlayer != null) {
						return musicPlayer[i].mediaPlayer;
					}

				}

			}
		}
		return null;
	}
}
