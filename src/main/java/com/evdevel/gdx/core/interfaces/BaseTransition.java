package com.evdevel.gdx.core.interfaces;

/**
 * The transition between screens: each method runs its callback when the transition ends.
 */
public interface BaseTransition {
	void hidden(Runnable after);

	void show(Runnable after);
}
