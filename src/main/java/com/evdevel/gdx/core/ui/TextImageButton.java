/*
 * A Button with an optional centred border texture. When the style has a ray region, it also shows
 * an Image of that region spinning forever at the button's centre. The icon z index decides
 * whether the border is drawn over or under the button's own rendering. setEffect shows or hides
 * the spinning light and any attached ArcticAction together.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.editor.ArcticAction;

public class TextImageButton extends Button {
	protected TextImageButtonStyle style;
	protected TextureRegion border;
	protected Image light;
	protected ArcticAction arcticAction;
	protected int z;
	private boolean effect = true;

	public TextImageButton(TextureRegion border, Skin skin) {
		this(border, skin.get(TextImageButtonStyle.class));
		setSkin(skin);
	}

	public TextImageButton(TextureRegion border, Skin skin, String styleName) {
		this(border, skin.get(styleName, TextImageButtonStyle.class));
		setSkin(skin);
	}

	public TextImageButton(TextureRegion border, TextImageButtonStyle style) {
		super(style);
		this.style = style;
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		this.border = border;
		if (style.ray != null) {
			light = new Image(style.ray);
			// The origin is the image's centre, so rotateBy spins it in place at 360 degrees every
			// 1.5 s.
			light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
			// Centred in the button; the button is at least the ray's size, so both offsets are
			// zero or positive.
			light.setPosition(
					(getWidth() - light.getWidth()) / 2,
					(getHeight() - light.getHeight()) / 2);
			light.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
			add(light);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// With z >= 0 (the default is 0), the button and its children are drawn first and the
		// border covers them; with z < 0 the border is drawn under the button.
		if (z >= 0) {
			super.draw(batch, parentAlpha);
		}
		// The button's own alpha is combined with the parent's, and left as it is.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The border keeps its region size and is centred on the button: a button 80 wide with a
		// 100-wide region starts at x-10. Scale 1 and rotation 0 draw it unchanged.
		if (border != null)
			batch.draw(border, getX() + (getWidth() - border.getRegionWidth())
					/ 2, getY() + (getHeight() - border.getRegionHeight()) / 2,
					getOriginX(), getOriginY(), border.getRegionWidth(),
					border.getRegionHeight(), 1, 1, 0);
		if (z < 0) {
			super.draw(batch, parentAlpha);
		}
	}

	public Image getLight() {
		return light;
	}

	public float getPrefWidth() {
		float width = super.getPrefWidth();
		if (style.ray != null)
			width = Math.max(width, style.ray.getRegionWidth());
		return width;
	}

	public float getPrefHeight() {
		float height = super.getPrefHeight();
		if (style.ray != null)
			height = Math.max(height, style.ray.getRegionHeight());
		return height;
	}

	public void setArcticAction(ArcticAction arcticAction, float x, float y) {
		this.arcticAction = arcticAction;
		addActor(arcticAction);
	}

	public void setBorder(TextureRegion border) {
		this.border = border;
	}

	public void setEffect(boolean effect) {
		// Visibility changes only when the flag actually changes; effect starts as true.
		if (this.effect != effect) {
			this.effect = effect;
			if (arcticAction != null) {
				arcticAction.setVisible(effect);
			}
			if (light != null) {
				light.setVisible(effect);
			}
		}
	}

	public void setFont(TextureRegion border) {
		this.border = border;
	}

	public void setIconZIndex(int z) {
		this.z = z;
	}

	/**
	 * Keeps the typed field in step with the Button's style and refuses any other style type.
	 */
	public void setStyle(ButtonStyle style) {
		if (!(style instanceof TextImageButtonStyle))
			throw new IllegalArgumentException("style must be a TextButtonStyle.");
		this.style = (TextImageButtonStyle) style;
		super.setStyle(this.style);
	}

	public void setStyle(TextImageButtonStyle style) {
		super.setStyle(style);
		this.style = style;
	}

	public static class TextImageButtonStyle extends ButtonStyle {
		public TextureRegion ray;

		public TextImageButtonStyle() {
		}

		public TextImageButtonStyle(Drawable up, Drawable down, Drawable checked) {
			super(up, down, checked);
		}

		public TextImageButtonStyle(Drawable up, Drawable down,
				Drawable checked, TextureRegion ray) {
			this(up, down, checked);
			this.ray = ray;
		}

		/**
		 * Copies the ray reference along with the base style.
		 */
		public TextImageButtonStyle(TextImageButtonStyle style) {
			super(style);
			this.ray = style.ray;
		}
	}
}
