package framework.iyana;

/**
 * A point in GL viewport pixels (or game units, as the caller uses it).
 */
public class vectorPoint
{
	public float x, y;

	/**
	 * Despite the name, this sets both coordinates at once.
	 */
	public void SetX(float _x, float _y)
	{
		x = _x;
		y = _y;
	}
}
