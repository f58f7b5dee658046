package framework.iyana;

/**
 * A rectangle: origin x, y and its width and height.
 */
public class vectorRect
{
	/**
	 * All four fields are zero until the caller sets them.
	 */
	public float x, y, width, height;
}
