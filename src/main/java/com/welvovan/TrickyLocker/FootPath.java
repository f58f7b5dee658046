package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class FootPath extends CreateTexture {

	public boolean isCollidable = false;
}
