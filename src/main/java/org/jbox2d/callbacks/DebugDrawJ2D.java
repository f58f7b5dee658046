/*
 * Draws physics debug shapes with OpenGL ES 1.x: every draw method scales world coordinates by
 * PTM_RATIO, packs them into a native-order direct FloatBuffer and hands it to glVertexPointer
 * before glDrawArrays. Each method turns off GL_TEXTURE_2D around its untextured draw and turns it
 * back on afterwards, so callers get texturing enabled on return. All calls share the one GL10
 * taken from Global when the object is built. drawSolidCircle and drawTransform reuse drawSegment
 * for their lines, and text drawing is left empty.
 */
package org.jbox2d.callbacks;

import framework.iyana.Global;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Color3f;
import org.jbox2d.common.MathUtils;
import org.jbox2d.common.OBBViewportTransform;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.pooling.arrays.IntArray;
import org.jbox2d.pooling.arrays.Vec2Array;

public class DebugDrawJ2D extends DebugDraw{
	/**
	 * Read once when the object is built, so a GL context that Global swaps in later is not seen
	 * by this instance.
	 */
	private GL10 gl = Global.getInstance().globalGl;
	private final Vec2Array vec2Array = new Vec2Array();
	
	//rendering tools
	public static int circlePoints = 13;
	/**
	 * Multiplies every world coordinate before it reaches GL; a vertex at x = 2.5 becomes 80.
	 */
	private float PTM_RATIO = 32f;

private final Vec2 sp1 = new Vec2();
private final Vec2 sp2 = new Vec2();
private final Vec2 saxis = new Vec2();
private final Vec2 temp = new Vec2();
private final Vec2 temp2 = new Vec2();
private static final IntArray xIntsPool = new IntArray();
private static final IntArray yIntsPool = new IntArray();

    public DebugDrawJ2D() {
    	// Gives the base class a new OBBViewportTransform.
    	super(new OBBViewportTransform());
    }

    @Override
    public void drawCircle(final Vec2 center, final float radius, final Color3f color) {
		
		// Sixteen segments give a step of 2π/16 ≈ 0.3927 rad; at i = 4, theta is π/2, so the point
		// is straight above the center.
		float k_segments = 16.0f;
		int vertexCount=16;
		float k_increment = (float) (2.0f * Math.PI / k_segments);
		float theta = 0.0f;
		float[] glVertices=new float[vertexCount*2];
		for (int i = 0; i < k_segments; ++i) {
			Vec2 v=new Vec2((float)Math.cos(theta),
							(float)Math.sin(theta));
			// Example: center (1, 1) and radius 0.5 at i = 0 give (1.5, 1), which becomes (48, 32)
			// after scaling.
			v.x = center.x + v.x * radius;
			v.y = center.y + v.y * radius;

			glVertices[i*2] = v.x * PTM_RATIO;
			glVertices[i*2+1] = v.y * PTM_RATIO;

			theta += k_increment;
		}

		// Four bytes per float, so the 32 floats here need 128 bytes; GL reads the memory
		// directly, which is why the buffer is direct and in native byte order.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		// put leaves the position at the end, and GL reads from the current position, so it is
		// rewound to the start.
		vertexBuffer.position(0);

		// Lines are drawn without texturing; the matching enable below leaves GL_TEXTURE_2D on for
		// whatever draws next.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// Outline at half brightness and half alpha.
		gl.glColor4f(color.x*0.5f, color.y*0.5f, color.z*0.5f, 0.5f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, vertexCount);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }
    

    @Override
    public void drawPolygon(Vec2 vertices[], int vertexCount, Color3f color) {
		
		// One xyz vertex for each input vertex.
		float[] glVertices=new float[vertexCount*3];
		for (int i = 0; i < vertexCount; i++) {
			// Each vertex takes three floats with z fixed at 0, which matches the size 3 passed to
			// glVertexPointer; vertexCount must not exceed vertices.length.
			glVertices[i*3+0] = vertices[i].x * PTM_RATIO;
			glVertices[i*3+1] = vertices[i].y * PTM_RATIO;
			glVertices[i*3+2] = 0;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);
               
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		gl.glColor4f(color.x*0.5f, color.y*0.5f, color.z*0.5f, 0.5f);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		// GL_LINE_LOOP joins the last vertex back to the first, so the input need not repeat the
		// start point.
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, vertexCount);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }

    @Override
	public void drawPoint(Vec2 p, float argRadiusOnScreen, Color3f color) {
		
		float[] glVertices=new float[]{p.x * PTM_RATIO, p.y * PTM_RATIO};
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// The point size applies to all later GL_POINTS draws, so it is put back to 1 after the
		// single point is drawn.
		gl.glPointSize(argRadiusOnScreen);
		gl.glColor4f(color.x, color.y, color.z, 1.0f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_POINTS, 0, 1);
		gl.glPointSize(1);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }

    @Override
    public void drawSegment(Vec2 p1, Vec2 p2, Color3f color) {
		float[] glVertices=new float[]{
				p1.x * PTM_RATIO, p1.y * PTM_RATIO, 
				p2.x * PTM_RATIO, p2.y * PTM_RATIO
				};
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		gl.glColor4f(color.x, color.y, color.z, 1.0f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINES, 0, 2);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }

    public void drawAABB(final AABB aabb, final Color3f color) {
		// The four corners run lower-x/lower-y, upper-x/lower-y, upper-x/upper-y, lower-x/upper-y,
		// so the line loop traces the box edge without crossing.
		float[] glVertices=new float[]{
				aabb.lowerBound.x * PTM_RATIO, aabb.lowerBound.y * PTM_RATIO,//lt
				aabb.upperBound.x * PTM_RATIO, aabb.lowerBound.y * PTM_RATIO,//rt
				aabb.upperBound.x * PTM_RATIO, aabb.upperBound.y * PTM_RATIO,//rb
				aabb.lowerBound.x * PTM_RATIO, aabb.upperBound.y * PTM_RATIO //lb
				};
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		gl.glColor4f(color.x, color.y, color.z, 1.0f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }
    
    @Override
	public void drawSolidCircle(final Vec2 center, final float radius, final Vec2 axis, final Color3f color) {
		float k_segments = 16.0f;
		int vertexCount=16;
		float k_increment = (float) (2.0f * Math.PI / k_segments);
		float theta = 0.0f;
		float[] glVertices=new float[vertexCount*2];
		for (int i = 0; i < k_segments; ++i) {
			Vec2 v=new Vec2((float)Math.cos(theta),
							(float)Math.sin(theta));
			v.x = center.x + v.x * radius;
			v.y = center.y + v.y * radius;

			glVertices[i*2] = v.x * PTM_RATIO;
			glVertices[i*2+1] = v.y * PTM_RATIO;

			theta += k_increment;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// The fill uses a quarter of the color and the outline half, so the edge stands out
		// against the interior.
		gl.glColor4f(color.x*0.25f, color.y*0.25f, color.z*0.25f, 0.5f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		// The fan pivots on the first perimeter vertex rather than the center; since the ring is
		// convex, the triangles still cover the whole disc.
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, vertexCount);
		gl.glColor4f(color.x*0.5f, color.y*0.5f, color.z*0.5f, 0.5f);
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, vertexCount);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

        // The radius line ends at center + axis·radius; with a unit axis (1, 0), radius 2 and
        // center (0, 0) it ends at (2, 0).
        Vec2 axixs_m=new Vec2(center.x+axis.x*radius, center.y+axis.y*radius) ;
        // drawSegment sets its own vertex pointer and texture state, so it is called after the
        // fill and outline have finished with this buffer.
        drawSegment(center, axixs_m, color); // draw radius
		
		byteBuffer.clear();
		vertexBuffer.clear();
	}
	
    @Override
    public void drawSolidPolygon(Vec2[] vertices, int vertexCount, Color3f color) {
		
		float[] glVertices=new float[vertexCount*3];
		for (int i = 0; i < vertexCount; i++) {
			glVertices[i*3+0] = vertices[i].x * PTM_RATIO;
			glVertices[i*3+1] = vertices[i].y * PTM_RATIO;
			glVertices[i*3+2] = 0;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(glVertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(glVertices);
		vertexBuffer.position(0);
                
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// Fill at half brightness and half alpha, then the outline in the full color at full
		// opacity.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glColor4f(color.x*0.5f, color.y*0.5f, color.z*0.5f, 0.5f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, vertexCount);
		gl.glColor4f(color.x, color.y, color.z, 1.0f);
		gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, vertexCount);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		byteBuffer.clear();
		vertexBuffer.clear();
    }

    @Override
    public void drawString(float x, float y, final String s, final Color3f color) {}

    @Override
	public void drawTransform(final Transform xf) {
		final Vec2 p1 = xf.position;
		final Vec2 p2=new Vec2();
		final Color3f color=new Color3f();
		final float k_axisScale = 0.4f;
		// The first rotation column is drawn in red and the second in green, each 0.4 world units
		// long (12.8 after scaling).
		p2.x = p1.x + k_axisScale * xf.R.col1.x;
		p2.y = p1.y + k_axisScale * xf.R.col1.y;
		color.set(1, 0, 0);
		drawSegment(p1, p2, color);

		p2.x = p1.x + k_axisScale * xf.R.col2.x;
		p2.y = p1.y + k_axisScale * xf.R.col2.y;
		color.set(0, 1, 0);
		drawSegment(p1, p2, color);

    }

    /**
     * Writes into the caller's points instead of allocating, so argPoints must hold at least
     * argNumPoints non-null Vec2s; point i sits at angle i·2π/argNumPoints.
     */
    private void generateCirle(Vec2 argCenter, float argRadius, Vec2[] argPoints, int argNumPoints) {
   	 final float inc = 2.0f * MathUtils.PI / argNumPoints;
   	 for (int i=0; i<argNumPoints; i++) {
   		 argPoints[i].x = argCenter.x + MathUtils.cos(i * inc) * argRadius;
   		argPoints[i].y = argCenter.y + MathUtils.sin(i * inc) * argRadius;         
   	 }
    }

}
