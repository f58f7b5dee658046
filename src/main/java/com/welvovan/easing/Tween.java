package com.welvovan.easing;

import java.lang.reflect.Method;

/**
 * Eases value from start by change over duration. Each update() advances time by dt and asks the
 * caller's easing class for the value through its static method (t, b, c, d), taking floats or
 * doubles.
 */
public class Tween
{
	/**
	 * time and dt share duration's units; value holds the last eased result, and start is used
	 * only by Reset until update runs.
	 */
	public float time, start, change, duration, dt;
	public int id;
	public boolean isActive, isComplete;
	public double value;

	private Method easeMethod;

	public Tween(Class<?> easeClass, String easeMethodName)
	{
		// getMethods covers inherited public methods too. The first with this name and four
		// parameters is used, so overloads of a different arity are skipped.
		for (Method m : easeClass.getMethods())
		{
			if (m.getName().equals(easeMethodName) && m.getParameterTypes().length == 4)
			{
				easeMethod = m;
				break;
			}
		}
		if (easeMethod == null)
			throw new IllegalArgumentException(easeClass.getName() + " has no " + easeMethodName + "(t, b, c, d)");
	}

	public void update()
	{
		time += dt;
		// Clamping makes the last call ease at t == duration, which gives the end value. With
		// duration 1 and dt 0.3, the fourth call completes (0.9 + 0.3 clamps to 1).
		if (time >= duration)
		{
			time = duration;
			isComplete = true;
			isActive = false;
		}
		try
		{
			// The ease method is invoked with a null target, so it has to be static.
			if (easeMethod.getParameterTypes()[0] == double.class)
				value = ((Number) easeMethod.invoke(null, (double) time, (double) start, (double) change, (double) duration)).doubleValue();
			else
				value = ((Number) easeMethod.invoke(null, time, start, change, duration)).doubleValue();
		}
		catch (Exception e)
		{
			// Reflection failures, and exceptions thrown inside the ease method, come out
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	public void Reset()
	{
		time = 0;
		// isActive stays false here, so the caller starts the tween again.
		value = start;
		isActive = false;
		isComplete = false;
	}
}
