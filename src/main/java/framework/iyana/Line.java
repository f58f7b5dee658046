/*
 * Draws single straight lines with OpenGL ES 1.0 through the GL handle held in Global. The
 * constructor fills a direct vertex buffer with four 2D points. Each DrawLine call overwrites that
 * buffer with new endpoints and draws only the first two points as one line. Blending and
 * texturing are turned off for the draw and back on after it, so textured sprites drawn later are
 * not affected.
 */
package framework.iyana;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line 
{
	private GL10 gl;
	private FloatBuffer frameVertices;
	//At present supports only one line
	public Line()
	{
		// The handle is captured once here, so Global's globalGl must already be set when a Line
		// is built.
		gl = Global.getInstance().globalGl;
		float[] frame = {
				  0.0f, 0.0f,
				  160.0f, 0.0f,
				  160.0f, 240.0f,			  	  
				  0.0f, 240.0f,										
				  };
		// 8 floats at 4 bytes each give a 32-byte buffer. GL reads it directly, so it must be a
		// direct buffer in native byte order.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(frame.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		frameVertices = byteBuffer.asFloatBuffer();
		frameVertices.put(frame);
		((Buffer) frameVertices).position(0);
	}
	public void LineDraw()
	{
		
	}
	
	public void DrawLine(vectorPoint s,vectorPoint e,float Red,float Blue,float Green,float LineSize)
	{
		// VERTICES
		float[] frame = {
							  s.x, s.y,
							  e.x, e.y,
							  160.0f, 240.0f,			  	  
							  0.0f, 240.0f,										
							  };
		// The write starts at position 0 from the earlier rewind, and it fills all 8 floats. The
		// rewind after it puts the start back at 0 so GL reads from the first vertex.
		frameVertices.put(frame);
		((Buffer) frameVertices).position(0);
		
		gl.glDisable(GL10.GL_BLEND);
	    gl.glDisable(GL10.GL_TEXTURE_2D);
		// This overload does not enable the vertex array client state, so the caller must already
		// have it enabled.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
		gl.glColor4f(1.0f,0.0f,1.0f,1.0f);
		gl.glLineWidth(10);
		gl.glDrawArrays(GL10.GL_LINES, 0, 2); // 2 VERTICES
		gl.glEnable(GL10.GL_BLEND);
	    gl.glEnable(GL10.GL_TEXTURE_2D);		
	}
	
	public void DrawLine(float x1,float y1,float x2,float y2)
	{
		// VERTICES
		float[] frame = {
							 x1,y1,
							 x2,y2,
							  160.0f, 240.0f,			  	  
							  0.0f, 240.0f,										
							  };
		frameVertices.put(frame);
		((Buffer) frameVertices).position(0);
		gl.glDisable(GL10.GL_BLEND);
	    gl.glDisable(GL10.GL_TEXTURE_2D);	    
		// Unlike the other overload, this one turns the vertex array on for the draw and turns it
		// off again after.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, frameVertices);
		gl.glColor4f(1.0f,0.0f,1.0f,1.0f);
		gl.glLineWidth(20);
		gl.glDrawArrays(GL10.GL_LINES, 0, 2); // 2 VERTICES
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);			
		gl.glEnable(GL10.GL_BLEND);
	    gl.glEnable(GL10.GL_TEXTURE_2D);	    
	}
	public void DrawCircle()
	{
		
	}
}
