/*
 * Represents one sound loaded into IyanaAudio's SoundPool and remembers the stream from its latest
 * play, so Stop, Pause, Resume and SetVolume act only on that most recent stream. Each play
 * returns null when muted, or when the pool returns stream ID 0 for a failed play.
 */
package com.welvovan.audio;

public class SoundFile {
    private int id;
    private AudioStream audioStream;

    private boolean res;
    public String Key;
    public boolean loaded;
    public boolean isLoadComplete;
    private int result;
    public SoundFile(int soundID) {
        this.id = soundID;
    }

    public int getId() {
        return id;
    }

    public AudioStream play() {

        if (IyanaAudio.mute) return null;

        // Both channels play at master volume, with priority 1, no loop and normal rate.
        result = IyanaAudio.singleton.getSoundPool().play(id, IyanaAudio.singleton.getMasterVolume(), IyanaAudio.singleton.getMasterVolume(), 1, 0, 1);
        if(result!=0)
        {
        	audioStream = new AudioStream(result, false, IyanaAudio.singleton.getMasterVolume());
        	return this.audioStream;
        }
        else
        	return null;
        
    }

    public void Stop() {
		if(audioStream!=null)
			audioStream.stop();
	}
    public void SetVolume(float volume_left, float volume_right) {
		if(audioStream!=null)
		{
			// Only volume_left is passed on, and AudioStream applies it to both channels.
			audioStream.setVolume(volume_left);
		}
		
	}

	public void Pause() {
		if(audioStream!=null)
			audioStream.pause();
		
	}

	public void Resume() {
		if(audioStream!=null)
			audioStream.resume();
		
		
	}

	public AudioStream playContinuous() {
    	if (IyanaAudio.mute) return null;

        // Loop -1 repeats until stopped; priority 0 is lower than the priority 1 of a one-shot
        // play.
        int result = IyanaAudio.singleton.getSoundPool().play(id, IyanaAudio.singleton.getMasterVolume(), IyanaAudio.singleton.getMasterVolume(), 0, -1, 1);
        if(result!=0)
        {
        	audioStream = new AudioStream(result, true, IyanaAudio.singleton.getMasterVolume());
        	return audioStream;
        }
        else
        	return null;
    }

    public void unload() {
		res = IyanaAudio.singleton.getSoundPool().unload(id);
	}

}
