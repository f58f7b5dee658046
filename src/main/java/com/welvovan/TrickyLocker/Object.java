/*
 * Extends the texture type with a tile range, start and end coordinates, and a flag marking the
 * animation as finished.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class Object extends CreateTexture {
	
	public int StartTile = 1;
	public int StopTile = 1;
	public float initialPositionX;
	public float initialPositionY;
	public float finalPositionX;
	public float finalPositionY;
	
	public boolean isAnimationOver = false;
}
