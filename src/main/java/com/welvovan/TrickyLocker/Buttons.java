/*
 * Scales a sprite in along a sine curve. Once readyToGo is set, each draw scales the sprite by the
 * sine of an angle times incMultiplier, then multiplies the angle by incFactor. When the angle
 * reaches its cap, onPosition is set. Nothing is drawn until readyToGo is true.
 */
package com.welvovan.TrickyLocker;

import framework.iyana.CreateTexture;

public class Buttons extends CreateTexture {

	public boolean isActive = false;
	public boolean onPosition = false;
	public boolean readyToGo = false;

	public float sineAngle = 10.0f;
	public float sineAngleMax = 120.0f;
	public float incFactor = 2.0f;
	public float incMultiplier = 1.2f;
	
	public Buttons() {
		reset();
	}
	
	public void BounceFactor(float myValue) {
		incFactor = myValue;
	}

	public void Multiply(float myValue) {
		incMultiplier = myValue;
	}
	
	/**
	 * Restores the animation to its start; incMultiplier keeps whatever Multiply last set.
	 */
	public void reset() {
		incFactor = 2.0f;
		readyToGo = false;
		isActive = false;
		onPosition = false;
		sineAngle = 10.0f;
		sineAngleMax = 120.0f;
	}
	
	public boolean GetButtonEffectState() {
		return onPosition;
	}

	@Override
	public void draw() {

		if (readyToGo) {
			// Flooring the factor at 1.1 keeps the angle rising each frame, so it always reaches
			// the cap.
			if(incFactor <=1.1) {
				incFactor = 1.1f;
			}
			
			this.SetScaleX((float) Math.sin(sineAngle
					* Math.PI / 180.0) * incMultiplier);
			this.SetScaleY((float) Math.sin(sineAngle
					* Math.PI / 180.0) * incMultiplier);

			// The scale is taken before the angle grows. With the defaults the angle runs 10, 20,
			// 40, 80, then 160 is capped at 120. The scale peaks near 1.18 at 80° and settles at
			// sin(120°)·1.2 ≈ 1.04.
			sineAngle = sineAngle * incFactor;
			if (sineAngle > sineAngleMax) {
				sineAngle = sineAngleMax;
				onPosition = true;
			}

			super.draw();
		}
	}

}
