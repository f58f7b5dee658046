package text.iyana.TextRenderer;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the printable ASCII characters of a TTF into one glyph texture and draws strings from
 * it as textured quads, in viewport pixels with y up. A string turns by angle about its anchor.
 */
public class GLText {
	/**
	 * This covers 95 characters, from the space through the tilde; index 0 is the space.
	 */
	private static final int CHAR_START = 32, CHAR_END = 126, CHAR_COUNT = CHAR_END - CHAR_START + 1;

	private final GL10 gl;
	private final AssetManager assets;
	private final int[] textures = new int[1];

	public float angle;
	private float scaleX = 1.0f, scaleY = 1.0f;

	private final float[] charWidths = new float[CHAR_COUNT];
	private final float[][] charUV = new float[CHAR_COUNT][];
	private float fontHeight, fontAscent, fontDescent;
	private int cellWidth, cellHeight, padX, padY;

	public GLText(GL10 gl, AssetManager assets) {
		this.gl = gl;
		this.assets = assets;
	}

	/**
	 * size is the text size in pixels; padX and padY keep that much space around each glyph so
	 * neighbours in the texture never bleed into one another.
	 */
	public void load(String file, int size, int padX, int padY) {
		this.padX = padX;
		this.padY = padY;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		paint.setColor(0xffffffff);
		paint.setTypeface(Typeface.createFromAsset(assets, file));

		Paint.FontMetrics fm = paint.getFontMetrics();
		// The top metric is negative, so absolute values add the full extent above and below the
		// baseline.
		fontHeight = (float) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
		fontAscent = (float) Math.ceil(Math.abs(fm.ascent));
		fontDescent = (float) Math.ceil(Math.abs(fm.descent));

		float maxWidth = 0;
		for (int i = 0; i < CHAR_COUNT; i++) {
			charWidths[i] = paint.measureText(String.valueOf((char) (CHAR_START + i)));
			maxWidth = Math.max(maxWidth, charWidths[i]);
		}
		// Every cell is as wide as the widest glyph, plus padding on both sides, so any character
		// fits any cell.
		cellWidth = (int) Math.ceil(maxWidth) + 2 * padX;
		cellHeight = (int) fontHeight + 2 * padY;

		// With 95 characters there are 10 columns and 10 rows. The side is the next power of two
		// that holds them, for example 10 × 30 = 300 → 512.
		int columns = (int) Math.ceil(Math.sqrt(CHAR_COUNT));
		int textureSize = 1;
		while (textureSize < columns * Math.max(cellWidth, cellHeight))
			textureSize <<= 1;

		// The bitmap is alpha only, so the colour comes from glColor4f in begin.
		Bitmap bitmap = Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < CHAR_COUNT; i++) {
			int left = (i % columns) * cellWidth, top = (i / columns) * cellHeight;
			// Placing the baseline fontDescent above the bottom padding keeps descenders inside
			// the cell.
			canvas.drawText(String.valueOf((char) (CHAR_START + i)), left + padX,
					top + cellHeight - padY - fontDescent, paint);
			// The cell's top row is v1; the quad is drawn bottom-up, so v2 goes to its bottom.
			charUV[i] = new float[] { (float) left / textureSize, (float) top / textureSize,
					(float) (left + cellWidth) / textureSize, (float) (top + cellHeight) / textureSize };
		}

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The pixels are in GL by now, so the bitmap can be freed.
		bitmap.recycle();
	}

	/**
	 * Must come before any draw, which needs the bound texture and both arrays enabled. Calls end
	 * afterwards.
	 */
	public void begin(float red, float green, float blue, float alpha) {
		gl.glColor4f(red, green, blue, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void end() {
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Resets the colour to white, so drawing done after text is not tinted.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public float getLength(String text) {
		float length = 0;
		for (int i = 0; i < text.length(); i++)
			length += charWidths[index(text.charAt(i))];
		return length * scaleX;
	}

	public float getHeight() {
		return fontHeight * scaleY;
	}

	/** Centred on x; y is the bottom of the text. */
	public void drawCX(String text, float x, float y) {
		draw(text, x, y, -getLength(text) / 2, 0);
	}

	/** x is the left of the text; centred on y. */
	public void drawCY(String text, float x, float y) {
		draw(text, x, y, 0, -getHeight() / 2);
	}

	/** Centred on x and on y over the whole line height. */
	public void drawCenter(String text, float x, float y) {
		draw(text, x, y, -getLength(text) / 2, -getHeight() / 2);
	}

	/** Centred on x, and on y over the letters above the baseline. */
	public void drawCenterMidAlign(String text, float x, float y) {
		// The baseline sits fontDescent above the line's bottom; dropping it by half the ascent
		// centres the letters above it on y.
		draw(text, x, y, -getLength(text) / 2, -(fontDescent + fontAscent / 2) * scaleY);
	}

	/**
	 * Draws text with its bottom left at (x + offsetX, y + offsetY), turned by angle about (x, y).
	 */
	private void draw(String text, float x, float y, float offsetX, float offsetY) {
		int n = text.length();
		// Six vertices per character with two floats each; an empty string draws nothing.
		FloatBuffer vertices = newBuffer(n * 12), uvs = newBuffer(n * 12);
		// The cell's bottom padding is moved below offsetY, so the glyph's own bottom lands there.
		float left = offsetX, bottom = offsetY - padY * scaleY;
		for (int i = 0; i < n; i++) {
			int c = index(text.charAt(i));
			// Quads overlap their neighbours in the padding, because the pen moves by the advance,
			// not by the cell.
			float l = left - padX * scaleX, r = l + cellWidth * scaleX, t = bottom + cellHeight * scaleY;
			float[] uv = charUV[c];
			vertices.put(new float[] { l, bottom, r, bottom, l, t, l, t, r, bottom, r, t });
			// The uv order matches the vertex order: the quad's bottom corners take v from uv[3],
			// the bottom of the cell.
			uvs.put(new float[] { uv[0], uv[3], uv[2], uv[3], uv[0], uv[1], uv[0], uv[1], uv[2], uv[3], uv[2], uv[1] });
			left += charWidths[c] * scaleX;
		}
		vertices.position(0);
		uvs.position(0);

		// The matrix is pushed and popped, so the translation and the angle never leak into later
		// drawing.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uvs);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, n * 6);
		gl.glPopMatrix();
	}

	private static int index(char c) {
		// Characters outside the texture are drawn as the space.
		return (c < CHAR_START || c > CHAR_END) ? 0 : c - CHAR_START;
	}

	private static FloatBuffer newBuffer(int floats) {
		// GL takes direct buffers in native byte order; four bytes per float.
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void RemoveTexture() {
		// This has to run on the thread that owns the GL context the texture was made in.
		gl.glDeleteTextures(1, textures, 0);
	}
}
