package com.welvovan.TrickyLocker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GLSurfaceView subclass that can be inflated from a layout resource.
 */
public class SuperGLSurfaceView extends GLSurfaceView {

	/** * Do not delete the below constructor <br>
	 * Its being used at the time of inflating userview from xml resource file */
	public SuperGLSurfaceView(Context context, AttributeSet attr) {
		super(context, attr);
	}

}
