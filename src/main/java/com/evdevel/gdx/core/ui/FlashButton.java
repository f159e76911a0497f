/*
 * Adds a never-ending action that fades the button to 40% alpha in half a second and back again,
 * one flash per second.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A TextImageButton that keeps flashing.
 */
public class FlashButton extends TextImageButton {
	public FlashButton(TextureRegion border, Skin skin) {
		super(border, skin);
		addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1f, 0.5f))));
	}
}
