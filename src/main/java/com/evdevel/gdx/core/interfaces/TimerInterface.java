package com.evdevel.gdx.core.interfaces;

/**
 * Told by LoadingDialog whether its timeout ran out or it was hidden first.
 */
public interface TimerInterface {
	void onTimerout();

	void onCancel();
}
