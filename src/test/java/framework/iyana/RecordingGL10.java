/*
 * Extends the GL10 that accepts every call and draws nothing. Each glDrawArrays leaves a Draw
 * holding the vertices it read and the colour, rotation and translation last set. Tests read these
 * through draws, last and bounds.
 */
package framework.iyana;

import device.DeviceGL10;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the stand-in GL10 that also keeps what each glDrawArrays drew. */
class RecordingGL10 extends DeviceGL10 {
	static class Draw {
		int mode;
		float[] vertices;
		float[] color;
		float angle;
		float[] translation;
		int size;
		float[] uv;
	}

	final List<Draw> draws = new ArrayList<>();
	/**
	 * Only the latest pointers count, and glDrawArrays reads from them at the moment it runs.
	 */
	private FloatBuffer vertexPointer, uvPointer;
	private int vertexSize;
	private float[] color = { 1, 1, 1, 1 };
	private float angle;
	private float[] translation = { 0, 0 };

	@Override
	public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
		vertexSize = size;
		vertexPointer = (FloatBuffer) pointer;
	}

	@Override
	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
		uvPointer = (FloatBuffer) pointer;
	}

	@Override
	public void glColor4f(float r, float g, float b, float a) {
		// A new array is made on each call, so earlier Draws keep the colour they were made with.
		color = new float[] { r, g, b, a };
	}

	@Override
	public void glRotatef(float a, float x, float y, float z) {
		angle = a;
	}

	@Override
	public void glTranslatef(float x, float y, float z) {
		// Only x and y of the latest translation are kept; there is no matrix stack.
		translation = new float[] { x, y };
	}

	@Override
	public void glDrawArrays(int mode, int first, int count) {
		Draw d = new Draw();
		d.mode = mode;
		d.color = color;
		d.angle = angle;
		d.translation = translation;
		d.size = vertexSize;
		// Only the first texture coordinate pair is kept.
		d.uv = uvPointer == null ? null : new float[] { uvPointer.get(0), uvPointer.get(1) };
		d.vertices = new float[count * vertexSize];
		for (int i = 0; i < d.vertices.length; i++)
			d.vertices[i] = vertexPointer.get((first * vertexSize) + i);
		draws.add(d);
	}

	Draw last() {
		return draws.get(draws.size() - 1);
	}

	/** min x, max x, min y, max y of a draw's vertices. */
	static float[] bounds(Draw d) {
		int size = d.size;
		float[] b = { Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE };
		// Steps one vertex (size floats) at a time and reads its first two floats as x and y.
		for (int i = 0; i + 1 < d.vertices.length; i += size) {
			b[0] = Math.min(b[0], d.vertices[i]);
			b[1] = Math.max(b[1], d.vertices[i]);
			b[2] = Math.min(b[2], d.vertices[i + 1]);
			b[3] = Math.max(b[3], d.vertices[i + 1]);
		}
		return b;
	}
}
