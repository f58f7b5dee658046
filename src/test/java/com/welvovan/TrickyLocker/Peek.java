package com.welvovan.TrickyLocker;

import com.welvovan.audio.SoundFile;

import framework.iyana.CreateTexture;
import framework.iyana.Global;

import java.lang.reflect.Field;

/** Test helper: taps in game units, reads a scene's private state, finds played sounds. */
class Peek {

	/** A tap at game units (origin bottom-left), given to the device in screen pixels. */
	static void tapUnits(float x, float y) {
		Global g = Global.getInstance();
		// Game units are scaled by Dip and y is flipped, because touches count from the top. With
		// DipY 2.67 on a 1280-high display, y 40 lands at about 1173.
		Start.tap(x * g.DipX, g.PHONE_HEIGHT - y * g.DipY);
	}

	/** A tap on a sprite's point, where the game last drew it. */
	static void tapSprite(CreateTexture sprite) {
		Start.tap(sprite.universalPoint.x, Global.getInstance().PHONE_HEIGHT - sprite.universalPoint.y);
	}

	/** A tap on the door of row r (0 at the bottom) and column c of the board. */
	static void tapDoor(int r, int c) {
		// Doors are 54 units apart across from x 25 and 58 units up from y 108; door 3,3 is at
		// (187, 282).
		tapUnits(25 + 54 * c, 108 + 58 * r);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(java.lang.Object o, String name) {
		// Walks up the superclasses, so private fields a scene inherits are found too.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		// The name is not on any class in the chain.
		throw new IllegalArgumentException(name);
	}

	/** Whether the sound of this key has a stream, that is, it was played since it was loaded. */
	static boolean played(String key) {
		for (SoundFile s : Global.getInstance().gameSoundPool.getSounds())
			if (s != null && s.Key.equals(key))
				return get(s, "audioStream") != null;
		// No loaded sound has this key.
		throw new IllegalArgumentException(key);
	}

	static framework.iyana.Scene scene() {
		return Global.getInstance().RunningOnScene;
	}

	/** From a fresh start to the level selection, as a player gets there. */
	static void toLevelSelection() {
		Start.launch();
		// 200 frames let the start-up screens pass before the first tap.
		Start.frames(200);
		tapUnits(220, 100);
		Start.frames(45);
		tapUnits(160, 240);
		Start.frames(45);
	}

	/** Level selection to the given level of page 1, as a player taps its tile. */
	static CloseTheDoorsGamePlay toLevel(int level) {
		toLevelSelection();
		int i = level - 1;
		// Tiles run four to a row, 60 units apart, and rows step down 65 from y 430; level 5 is
		// tapped at (70, 365).
		tapUnits(70 + (i % 4) * 60, 430 - (i / 4) * 65);
		Start.frames(45);
		return (CloseTheDoorsGamePlay) scene();
	}
}
