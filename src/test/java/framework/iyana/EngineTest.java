/*
 * Exercises engine calls the game leaves unused: text, the digit font, music, sprite tweens,
 * physics debug drawing, frame timing and the touch-box outline. Most tests launch the game and
 * put a RecordingGL10 in Global, so that each glDrawArrays can be checked for its mode, vertices,
 * colour, rotation and translation. Vertices are recorded in local coordinates, and the position
 * is carried by the translation.
 */
package framework.iyana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.welvovan.TrickyLocker.Start;
import com.welvovan.audio.IyanaMusic;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.jbox2d.callbacks.DebugDraw;
import org.jbox2d.callbacks.DebugDrawJ2D;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Color3f;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import text.iyana.TextRenderer.CreateText;

/** L1 to L6: the engine's calls that the game itself does not use. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** An easing class of a caller's: linear. */
	public static class Linear {
		/**
		 * Gives the value at time t of a move from b by c over duration d; at t = d/2 it is b +
		 * c/2.
		 */
		public static float easeNone(float t, float b, float c, float d) {
			return c * t / d + b;
		}
	}

	/**
	 * Launch clears the Global singleton, so the recorder must be put in after launch, or it would
	 * sit in the discarded instance.
	 */
	private static RecordingGL10 launchWithRecordingGL() {
		Start.launch();
		RecordingGL10 gl = new RecordingGL10();
		Global.getInstance().globalGl = gl;
		return gl;
	}

	/**
	 * Sets both scales, draws "Tricky" at (100, 200) with the given alignment and returns the x
	 * and y bounds of that draw.
	 */
	private static float[] drawString(RecordingGL10 gl, float scale, int align) {
		CreateText text = Global.getInstance().GlobalText;
		text.SetScale(scale, scale);
		text.DrawStringAt("Tricky", 100, 200, align);
		return RecordingGL10.bounds(gl.last());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textDrawsStringsWithFourAlignmentsColourScaleAndRotation() {
		RecordingGL10 gl = launchWithRecordingGL();
		Start.game.get().renderer.SetUpFont();
		CreateText text = Global.getInstance().GlobalText;
		text.SetColor(1, 0.5f, 0, 1);
		text.SetRotation(30);
		text.DrawStringAt("Tricky", 100, 200, -1);
		float[] first = RecordingGL10.bounds(gl.last());

		float[] left = drawString(gl, 1, -1);
		float[] centreX = drawString(gl, 1, 1);
		float[] centre = drawString(gl, 1, 2);
		float[] middle = drawString(gl, 1, 0);
		RecordingGL10.Draw last = gl.last();
		assertEquals(GL10.GL_TRIANGLES, last.mode);
		// Six letters, each two triangles of 3 vertices at 2 floats a vertex: 6 × 6 × 2 = 72.
		assertEquals(6 * 6 * 2, last.vertices.length);
		assertArrayEquals(new float[] { 1, 0.5f, 0, 1 }, last.color, 0);
		assertEquals(30, last.angle, 0);
		// The point reaches glTranslatef scaled to pixels; it is not added into the vertices.
		assertArrayEquals(new float[] { 100 * Global.getInstance().DipX, 200 * Global.getInstance().DipY }, last.translation, 0.01f);

		// x: the left edge at the point, or centred; y: the bottom at the point, or centred.
		assertEquals(-2, left[0], 0.01f);
		float width = left[1] - left[0];
		// The first string, before any SetScale, is as wide as one at scale 1.
		assertEquals(width, first[1] - first[0], 0.01f);
		// Centring moves the string left by half its measured length.
		assertEquals(text.glText.getLength("Tricky") / 2, left[0] - centreX[0], 0.01f);
		assertEquals(width, centreX[1] - centreX[0], 0.01f);
		assertEquals(-2, centreX[2], 0.01f);
		// Taken together: -1 puts the left edge at -2 with y spanning 0, 1 centres x with the
		// bottom at -2, 2 centres x with the same y as -1, and 0 centres x with a y of its own.
		assertEquals(centreX[0], centre[0], 0.01f);
		assertEquals(left[2], centre[2], 0.01f);
		assertEquals(centreX[0], middle[0], 0.01f);
		assertTrue(middle[2] != centre[2]);
		assertTrue(centre[2] < 0 && centre[3] > 0);

		float[] twice = drawString(gl, 2, -1);
		assertEquals(2 * width, twice[1] - twice[0], 0.01f);
	}

	@Test
	public void rendererDrawsDigitsFromTheFontSheet() {
		RecordingGL10 gl = launchWithRecordingGL();
		GlRenderer renderer = Start.game.get().renderer;
		renderer.LoadFont();
		renderer.RenderFont(3, 100, 200, 1, 1);
		RecordingGL10.Draw digit = gl.last();
		assertEquals(GL10.GL_TRIANGLE_STRIP, digit.mode);
		// Frame 3 of the 480x640 set: 28x58 cells from x 0 of a 256 px sheet.
		assertEquals(2 * 28 / 256f, digit.uv[0], 0.0001f);
		// The quad is centred on its point: half of 28 each way in x and half of 58 each way in y.
		assertArrayEquals(new float[] { -14, 14, -29, 29 }, RecordingGL10.bounds(digit), 0.01f);
		assertArrayEquals(new float[] { 100 * Global.getInstance().DipX, 200 * Global.getInstance().DipY }, digit.translation, 0.01f);
	}

	@Test
	public void musicPlaysPausesMutesStopsAndReleasesByKey() {
		// Gives every source a 400 ms duration and no preparation delay, so the shadow players can
		// be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		Start.launch();
		IyanaMusic music = new IyanaMusic();
		music.LoadSound("sound/missing.mp3", "missing");
		music.LoadSound("sound/bgmusic.mp3", "bgmusic", true);
		music.LoadSound("sound/bell.mp3", "bell");
		// A file that fails to load leaves no player under its key.
		assertNull(music.getMediaPlayerWithKey("missing"));
		MediaPlayer bg = music.getMediaPlayerWithKey("bgmusic");
		MediaPlayer bell = music.getMediaPlayerWithKey("bell");

		// An upper-case key finds the player loaded as "bgmusic", and the third LoadSound
		// argument, true, makes that player loop.
		music.playWithKey("BGMUSIC");
		assertTrue(bg.isPlaying());
		assertTrue(bg.isLooping());
		assertFalse(bell.isPlaying());

		music.MuteAll();
		assertEquals(0, shadowOf(bg).getLeftVolume(), 0);
		music.unMuteAll();
		assertEquals(1, shadowOf(bg).getLeftVolume(), 0);

		music.pauseWithKey("bgmusic");
		assertFalse(bg.isPlaying());
		music.playWithKey("bgmusic");
		music.onPause();
		assertFalse(bg.isPlaying());
		// onResume starts again what was playing, and only that.
		music.onResume();
		assertTrue(bg.isPlaying());
		assertFalse(bell.isPlaying());

		music.playWithKey("bell");
		music.stopWithKey("bell");
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(bell).getState());

		music.removeAllSoundFiles();
		assertNull(music.getMediaPlayerWithKey("bgmusic"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bg).getState());

		// Past the 30 slots, a sound takes the last one.
		IyanaMusic full = new IyanaMusic();
		// i runs from 0 to 30, so this makes 31 loads into 30 slots.
		for (int i = 0; i <= 30; i++)
			full.LoadSound("sound/bell.mp3", "bell" + i);
		assertTrue(full.getMediaPlayerWithKey("bell30") != null);
	}

	@Test
	public void tweensAdvanceWhileTheSpriteIsDrawnThroughTheCallersEasing() {
		launchWithRecordingGL();
		GetTexture sheet = new GetTexture();
		sheet.loadGLTextureInPath(Global.getInstance().GraphicPath + "startupscreen.png");
		CreateTexture sprite = new CreateTexture();
		sprite.BindTexture(sheet);
		sprite.SetSprite(240, 126, 544, 480, 220, 100);

		// The tween's values come from the static method of this class with the given name.
		sprite.SetTween(Linear.class, "easeNone");
		sprite.AddTween(0, 10, 90, 1, 4, 7);
		// Before BeginTween, a draw leaves the value at 0 rather than at the start value 10.
		sprite.draw();
		assertEquals(0, sprite.GetTweenValue(7), 0);
		sprite.BeginTween(7);
		sprite.draw();
		sprite.draw();
		// The asserted values fit b = 10, c = 90 and d = 4 draws: two draws give 90 · 2/4 + 10 =
		// 55.
		assertEquals(55, sprite.GetTweenValue(7), 0.001);
		sprite._visible = false;
		// A draw of an invisible sprite does not advance its tweens.
		sprite.draw();
		assertEquals(55, sprite.GetTweenValue(7), 0.001);
		sprite._visible = true;
		sprite.draw();
		sprite.draw();
		// Two more draws make t = 4: 90 · 4/4 + 10 = 100, and the tween is complete.
		assertEquals(100, sprite.GetTweenValue(7), 0.001);
		assertTrue(sprite.IsTweenComplete(7));

		sprite.RemoveTween(7);
		// A removed id reads as -1 and as not complete.
		assertEquals(-1, sprite.GetTweenValue(7), 0);
		assertFalse(sprite.IsTweenComplete(7));
	}

	@Test
	public void physicsDebugDrawDrawsABoxAndABallAtThirtyTwoPixelsAMetre() {
		RecordingGL10 gl = new RecordingGL10();
		Global.getInstance().globalGl = gl;
		World world = new World(new Vec2(0, -10), true);
		BodyDef boxDef = new BodyDef();
		boxDef.position.set(2, 3);
		Body box = world.createBody(boxDef);
		PolygonShape boxShape = new PolygonShape();
		// Half-extents of 1 by 0.5 around (2, 3) give x from 1 to 3 and y from 2.5 to 3.5 metres,
		// which at 32 px a metre are 32 to 96 and 80 to 112.
		boxShape.setAsBox(1, 0.5f);
		box.createFixture(boxShape, 1);
		BodyDef ballDef = new BodyDef();
		ballDef.type = BodyType.DYNAMIC;
		ballDef.position.set(5, 5);
		Body ball = world.createBody(ballDef);
		CircleShape ballShape = new CircleShape();
		// A radius of 1 around (5, 5) spans 4 to 6 metres, or 128 to 192 px, on both axes.
		ballShape.m_radius = 1;
		ball.createFixture(ballShape, 1);

		DebugDrawJ2D debugDraw = new DebugDrawJ2D();
		debugDraw.setFlags(DebugDraw.e_shapeBit);
		world.setDebugDraw(debugDraw);
		world.drawDebugData();

		RecordingGL10.Draw boxFill = null, ballFill = null;
		// The box fill and the ball fill are told apart by the lengths of their vertex arrays, 12
		// and 32 floats.
		for (RecordingGL10.Draw d : gl.draws)
			if (d.mode == GL10.GL_TRIANGLE_FAN && d.vertices.length == 12)
				boxFill = d;
			else if (d.mode == GL10.GL_TRIANGLE_FAN && d.vertices.length == 32)
				ballFill = d;
		assertArrayEquals(new float[] { 32, 96, 80, 112 }, RecordingGL10.bounds(boxFill), 0.01f);
		assertArrayEquals(new float[] { 128, 192, 128, 192 }, RecordingGL10.bounds(ballFill), 0.01f);

		// Polygons of up to eight vertices, filled and outlined.
		Vec2[] octagon = new Vec2[8];
		for (int i = 0; i < 8; i++)
			octagon[i] = new Vec2((float) Math.cos(i * Math.PI / 4), (float) Math.sin(i * Math.PI / 4));
		debugDraw.drawSolidPolygon(octagon, 8, new Color3f(1, 1, 1));
		debugDraw.drawPolygon(octagon, 8, new Color3f(1, 1, 1));
		assertEquals(24, gl.last().vertices.length);
		// A unit-radius octagon reaches ±1 metre, which is ±32 px.
		assertArrayEquals(new float[] { -32, 32, -32, 32 }, RecordingGL10.bounds(gl.last()), 0.01f);
	}

	@Test
	public void frameTimingCountsFramesInFiveSecondWindowsAndMeasuresFrameTime() throws Exception {
		// The counters are static, so they are reset before counting.
		FPSCounter.secondStart = 0;
		FPSCounter.frameCount = 0;
		FPSCounter.onFrame();
		// The first frame with secondStart at 0 opens a window at the current clock time.
		long start = FPSCounter.secondStart;
		assertEquals(SystemClock.elapsedRealtime(), start);
		FPSCounter.onFrame();
		FPSCounter.onFrame();
		assertEquals(3, FPSCounter.frameCount);
		ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
		FPSCounter.onFrame();
		// The frame 5000 ms later starts a new window at start + 5000 and is not counted in it.
		assertEquals(0, FPSCounter.frameCount);
		assertEquals(start + 5000, FPSCounter.secondStart);

		// With lastTime at 0, the first stamp gives a delta of 0; 30 ms of real sleep must then
		// give at least 3.
		FPSCounter.lastTime = 0;
		FPSCounter.FixedTimeStamp();
		assertEquals(0, FPSCounter.deltaTime());
		Thread.sleep(30);
		FPSCounter.FixedTimeStamp();
		assertTrue(FPSCounter.deltaTime() >= 3);
	}

	@Test
	public void outlineDrawsTheFourSidesOfAButtonsTouchBox() {
		RecordingGL10 gl = launchWithRecordingGL();
		GetTexture sheet = new GetTexture();
		sheet.loadGLTextureInPath(Global.getInstance().GraphicPath + "startupscreen.png");
		CreateTexture button = new CreateTexture();
		button.BindTexture(sheet);
		button.SetSprite(240, 126, 544, 480, 220, 100);
		button.SetRegistrationPointCenter();
		button.ButtonModeEnable();
		button.draw();
		// The button is drawn once before CreateLine, and the recorded draws are cleared so that
		// only DisplayBoundary's lines remain.
		button.CreateLine();
		gl.draws.clear();
		button.DisplayBoundary();

		assertEquals(4, gl.draws.size());
		for (int i = 0; i < 4; i++) {
			RecordingGL10.Draw side = gl.draws.get(i);
			assertEquals(GL10.GL_LINES, side.mode);
			// Side i joins corner i to corner (i + 1) % 4, so side 3 closes the box back at corner
			// 0.
			assertArrayEquals(new float[] { button.GetPointX(i), button.GetPointY(i),
					button.GetPointX((i + 1) % 4), button.GetPointY((i + 1) % 4) }, side.vertices, 0);
		}
		// Corners 0 and 1 are the sprite's width of 240 apart, times its x scale.
		assertEquals(240 * button.GetXScale(), button.GetPointX(1) - button.GetPointX(0), 0.01f);
	}
}
