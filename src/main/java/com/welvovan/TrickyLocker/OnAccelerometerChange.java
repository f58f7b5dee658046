/*
 * Callback contract for three-axis accelerometer readings and shake force.
 */
package com.welvovan.TrickyLocker;

public interface OnAccelerometerChange {
	public void onAccelerometerChange(float x, float y, float z);
	public void onShake(float force);
}
