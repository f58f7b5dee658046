package framework.iyana;

/**
 * A sound a scene holds; the scenes play their sounds through Global's IyanaAudio pool.
 */
public class SoundPlayer
{
}
