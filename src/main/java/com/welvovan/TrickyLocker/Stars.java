/*
 * Texture with activity, position and ready flags plus a sine angle, its maximum and a step size;
 * reset restores the flags and both angles to their defaults but leaves incFactor unchanged.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class Stars extends CreateTexture {
	public boolean isActive = false;
	public boolean onPosition = false;
	public float sineAngle = 10.0f;
	public float sineAngleMax = 120.0f;
	public float incFactor = 2.0f;
	public boolean readyToGo = false;

	public Stars() {

	}

	public void reset() {

		readyToGo = false;
		isActive = false;
		onPosition = false;
		sineAngle = 10.0f;
		sineAngleMax = 120.0f;
	}
}
