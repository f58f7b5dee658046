/*
 * Holds the state of one grid tile drawn as a sprite: touch and open flags, start and relative
 * positions, four neighbour indices that start at -1, and its row, column, index and starting
 * page.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class Blocks extends CreateTexture{

	public boolean isTouched = false;
	public boolean isOpen = false;
	
	public float initialPointX;
	public float initialPointY;
	public float relativeX;
	public float relativeY;
	
	public int topNeighbour = -1;
	public int leftNeighbour = -1;
	public int downNeighbour = -1;
	public int rightNeighbour = -1;
	
	public int rowNum = 0;
	public int colNum = 0;
	public int index = 0;
	public int initialPageNum = 1;
	
	public Blocks() {
		isOpen = false;
	}

}
