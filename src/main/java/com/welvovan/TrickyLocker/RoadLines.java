/*
 * A texture type with one extra field, a line gap defaulting to 60.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class RoadLines extends CreateTexture {

	public int roadLineGap = 60;
}
