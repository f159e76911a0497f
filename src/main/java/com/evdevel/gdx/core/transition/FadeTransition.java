/*
 * Fades the shared transition image from GameManager. Hiding raises its alpha to 1 and showing
 * lowers it to 0, each over the stored duration. The caller's Runnable runs only after the fade
 * has finished. hiddenAction and showAction build the same sequences for callers that attach them
 * to other actors.
 */
package com.evdevel.gdx.core.transition;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.interfaces.BaseTransition;

public class FadeTransition implements BaseTransition {
	private float duration;
	public FadeTransition(float duration) {
		this.duration=duration;
	}
	
	@Override
	public void hidden(Runnable run) {
		GameManager.getIntance().getTransitionImage().addAction(hiddenAction(run));
	}

	public Action hiddenAction(Runnable action) {
		Action fade=Actions.alpha(1f, duration);
		return Actions.sequence(fade,Actions.run(action));
	}
	
	@Override
	public void show(Runnable runnable) {
		GameManager.getIntance().getTransitionImage().addAction(showAction(runnable));
	}

	public Action showAction(Runnable action) {
		Action fade=Actions.alpha(0f, duration);
		return Actions.sequence(fade,Actions.run(action));
	}

}
