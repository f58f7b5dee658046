package framework.iyana;

/**
 * Interface definition for a callback to be invoked when Accelerometer changes
 */
public interface OnAccelerometerChange
{
	
 /**
	 * Called when Accelerometer has changed      
	 */
	public void onAccelerometerChange(float xValue, float yValue,float zValue);
   
	
	 
	/**
	 * Takes a shake magnitude. Its scale is whatever the caller supplies.
	 */
	public void onShake(float force);	
}
