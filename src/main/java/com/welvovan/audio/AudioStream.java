/*
 * Wraps one playing SoundPool stream and mirrors its pause, volume, rate and loop state in fields,
 * while forwarding each change to the shared pool reached through IyanaAudio.singleton, so that
 * singleton must be set before any call.
 */
package com.welvovan.audio;

public class AudioStream {
    private boolean paused;
    private float volume;
    private float rate;
    private boolean continuous;
    private int id;

    /**
     * soundId is the stream ID returned by SoundPool.play, not the loaded sound ID; rate starts at
     * normal speed, 1.
     */
    public AudioStream(int soundId, boolean continuous, float volume) {
        this.id = soundId;
        this.continuous = continuous;
        this.volume = volume;
        rate = 1;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getId() {
        return id;
    }

    public void pause() {
        paused = true;
        IyanaAudio.singleton.getSoundPool().pause(id);
    }

    public void resume() {
        paused = false;
        IyanaAudio.singleton.getSoundPool().resume(id);
    }

    public void stop() {
        IyanaAudio.singleton.getSoundPool().stop(id);
    }

    public void setContinuous(boolean continuous) {
        if (continuous) {
            // A loop count of -1 repeats forever; 0 lets the current pass end without repeating.
            IyanaAudio.singleton.getSoundPool().setLoop(id, -1);
        } else {
            IyanaAudio.singleton.getSoundPool().setLoop(id, 0);
        }
        this.continuous = continuous;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        IyanaAudio.singleton.getSoundPool().setVolume(id, volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    public void setRate(float rate) {
        this.rate = rate;
        IyanaAudio.singleton.getSoundPool().setRate(id, rate);
    }

    public float getRate() {
        return rate;
    }

}
