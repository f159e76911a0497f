/*
 * Shows a short message on a stage: a label on an optional nine-patch background. show first
 * removes the previous toast found by name. It then animates this one: it scales from 1.1 to 1
 * over 0.3 s, pauses 0.2 s, rises 60 pixels while fading out over 1.5 s, and finally removes
 * itself. The stage given at creation is both the parent and the reference for centering.
 */
package com.evdevel.gdx.core;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Group;

/**
 * 用于在界面中显示消息
 * 
 */
public class Toast extends Group {
	private Stage stage;

	private Toast(Stage stage, CharSequence text, boolean showBackground,
			String fontName) {
		this.stage = stage;
		Label label = new Label(text, LoadPubAssets.skin, fontName);
		if (showBackground) {
			NinePatch ninepatch = new NinePatch(LoadPubAssets.skin.getPatch("126"));
			Image image = new Image(ninepatch);
			// The background is 10 pixels wider and 5 taller than the label. Without it the group
			// size stays 0, so the label is centered on the group's position instead.
			image.setSize(label.getWidth() + 10, label.getHeight() + 5);
			setSize(image.getWidth(), image.getHeight());
			addActor(image);
		}
		label.setPosition((getWidth() - label.getWidth()) / 2,
				(getHeight() - label.getHeight()) / 2 + 4);
		addActor(label);
		// show looks up this name to replace an earlier toast.
		setName("toast");

	}

	public static Toast makeText(Stage stage, CharSequence text) {
		return new Toast(stage, text, true, "default");
	}

	public static Toast makeText(Stage stage, CharSequence text,
			boolean showBackground, String fontName) {
		return new Toast(stage, text, showBackground, fontName);
	}

	public void show() {
		// Centered horizontally and 130 pixels above the vertical center.
		show((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2 + 130);
	}

	public void show(float x, float y) {
		// findActor returns only the first match, so at most one earlier toast is removed.
		Actor actor = stage.getRoot().findActor("toast"); // 当前已有的toast
		if (actor != null) {
			actor.clearActions();
			actor.remove();
		}
		setPosition(x, y);
		// A center origin makes the scale animation shrink toward the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(1.1f);
		addAction(sequence(scaleTo(1, 1, .3f, Interpolation.sineOut), delay(.2f),
				parallel(moveTo(x, y + 60, 1.5f), alpha(0f, 1.5f)), run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				})));
		stage.addActor(this);
	}

	// 自定义位置
	public void show(float offsetY, String id) {
		// A custom id keeps this toast from being replaced by later shows, though this call still
		// removes any actor named "toast".
		setName(id);
		show((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2 + offsetY);
	}

}
