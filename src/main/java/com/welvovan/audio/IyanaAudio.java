/*
 * Manages short sound effects in one SoundPool of up to 30 streams and keeps loaded sounds in a
 * fixed 30-slot array, looked up by case-insensitive key. The constructor publishes itself as the
 * static singleton, through which SoundFile and AudioStream reach the pool, so it must be built
 * before any sound is loaded or played. Key-based calls act on every matching slot, not just the
 * first. The mute flag is static and is checked by SoundFile before each play. destroy releases
 * the pool and leaves it null.
 */
package com.welvovan.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import framework.iyana.Global;

public class IyanaAudio {
	private SoundPool soundPool;
	public static IyanaAudio singleton;
	private float masterVolume;

	public static final int MAX_SOUNDS = 30;
	public static final int MAX_STREAMS = 30;

	private SoundFile[] soundArr = new SoundFile[MAX_SOUNDS];

	/**
	 * Static so SoundFile can read it without an instance; when true, play and playContinuous
	 * return null without playing.
	 */
	public static boolean mute = false;

	public IyanaAudio() {
		singleton = this;
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);

		masterVolume = 1;
	}

	public void mute() {
		mute = true;
	}

	public void unmute() {
		mute = false;
	}

	public boolean isMuted() {
		return mute;
	}

	/**
	 * Shared loop counter; each method that uses it resets it to 0 first.
	 */
	private int index;

	public void Play(String key, boolean loop) {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				if (soundArr[index].Key.equalsIgnoreCase(key)) {
					if (!loop) {
						soundArr[index].play();
					} else {
						soundArr[index].playContinuous();
					}
				}
			}
		}
	}

	public void Stop(String key) {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				if (soundArr[index].Key.equalsIgnoreCase(key)) {
					soundArr[index].Stop();
				}
			}
		}
	}

	public void StopAll() {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				soundArr[index].Stop();
			}
		}
	}

	public void SetVolume(String key, float volume_left, float volume_right) {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				if (soundArr[index].Key.equalsIgnoreCase(key)) {
					soundArr[index].SetVolume(volume_left, volume_right);
				}

			}
		}

	}

	public void PauseAll() {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				soundArr[index].Pause();

			}
		}
	}

	public void ResumeAll() {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				soundArr[index].Resume();

			}
		}
	}

	/**
	 * Silences only streams already started; setting the flag then stops later plays, because
	 * SoundFile checks it first.
	 */
	public void MuteAll() {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				soundArr[index].SetVolume(0, 0);

			}
		}
		mute(); // class variable
	}

	public void unMuteAll() {
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				// Restores full volume 1, not the master volume.
				soundArr[index].SetVolume(1, 1);

			}
		}
		unmute();// class variable
	}

	public void destroy() {
		try {
			for (index = 0; index < MAX_SOUNDS; index++) {
				if (soundArr[index] != null) {
					soundArr[index].unload();
				}
			}
			if (soundPool != null)
				soundPool.release();
		} catch (Exception e) {

		}

		// Nulled even if unloading threw, so later getSoundPool calls return null.
		soundPool = null;
	}

	public SoundFile[] getSounds() {
		return soundArr;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	/**
	 * Returns null when the asset cannot be opened or every slot is full; a full array unloads the
	 * sound from the pool again.
	 */
	public SoundFile createSoundFile(String path, String aKey) {

		try {
			AssetFileDescriptor afd = Global.getInstance().currentActivity
					.getAssets().openFd(path);
			// The returned value is the sound ID that play and unload use later.
			int soundId = soundPool.load(afd, 0);
			afd.close();
			SoundFile soundfile = new SoundFile(soundId);
			soundfile.Key = aKey;
			int freeIndex = -1;
			// Without a break, the last empty slot wins: with slots 3 and 7 empty, the sound goes
			// to slot 7.
			for (index = 0; index < MAX_SOUNDS; index++) {
				if (soundArr[index] == null) {
					freeIndex = index;
				}

			}
			if (freeIndex == -1) {
				soundPool.unload(soundId);
				return null;
			}
			soundArr[freeIndex] = soundfile;
			return soundfile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void removeSoundFile(SoundFile soundFile) {
		soundPool.unload(soundFile.getId());
		for (index = 0; index < MAX_SOUNDS; index++) {
			if (soundArr[index] != null) {
				// SoundFile does not override equals, so this matches only the same object.
				if (soundArr[index].equals(soundFile))
					soundArr[index] = null;
			}
		}
	}

	public void removeAllSoundFiles() {

		for (int i = 0; i < MAX_SOUNDS; i++) {
			soundArr[i] = null;
		}

		soundPool.release();
	}

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}
}
