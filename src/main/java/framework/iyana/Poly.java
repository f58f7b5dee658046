package framework.iyana;

/**
 * Collision polygon of a fixed number of corners.
 */
public class Poly
{
	public vectorPoint[] points;

	public Poly(int num)
	{
		points = new vectorPoint[num];
		for (int i = 0; i < num; i++)
		{
			points[i] = new vectorPoint();
		}
	}

	/**
	 * index must be 0 to num - 1; each corner is created in the constructor.
	 */
	public void SetPoints(float x, float y, int index)
	{
		points[index].SetX(x, y);
	}

	/**
	 * Turns every corner by deg degrees about (cx, cy).
	 */
	public void rotateWithRespectToCenter(float deg, float cx, float cy)
	{
		// Positive deg turns counterclockwise when y is up. With a 90 degree turn about (0, 0),
		// the point (1, 0) goes to about (0, 1).
		double arcus = deg * 2 * Math.PI / 360;
		float cosinus = (float) Math.cos(arcus);
		float sinus = (float) Math.sin(arcus);
		for (int i = 0; i < points.length; i++)
		{
			float x = points[i].x - cx;
			float y = points[i].y - cy;
			points[i].SetX((x * cosinus - y * sinus) + cx, (x * sinus + y * cosinus) + cy);
		}
	}
}
