package framework.iyana;

/**
 * The renderer's game thread: GlRenderer runs the scenes on the GL thread itself, so Init only
 * prepares this thread's Director.
 */
public class MainThread extends ScanningThread
{
	/**
	 * Init only calls CreateObject; it starts nothing itself.
	 */
	public void Init()
	{
		CreateObject();
	}
}
