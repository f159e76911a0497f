/*
 * Draws a button that lays one of two style drawables under its normal Button rendering, chosen by
 * checked state. The preferred size grows to fit the checked drawable.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 选中分区
 */
public class CheckedDivision extends Button {
	private CheckedDivisionStyle style;
	private Drawable image;

	public CheckedDivision(Skin skin) {
		this(skin.get(CheckedDivisionStyle.class));
		setSkin(skin);
	}

	public CheckedDivision(Skin skin, String styleName) {
		this(skin.get(styleName, CheckedDivisionStyle.class));
		setSkin(skin);
	}

	public CheckedDivision(CheckedDivisionStyle style) {
		super(style);
		this.style = style;
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// When the button is checked and checkboxOn is set, checkboxOn is used; in every other
		// case checkboxOff is drawn.
		image = isChecked() && style.checkboxOn != null ? style.checkboxOn : style.checkboxOff;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
        // The image is stretched to the full bounds and drawn first, so the Button's background
        // and children from super.draw appear over it.
        image.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
	}

	public float getPrefWidth() {
		float width = super.getPrefWidth();
		// Only checkboxOn sets a floor here; a super width of 40 with a checkboxOn min width of 64
		// gives 64.
		if (style.checkboxOn != null)
			width = Math.max(width, style.checkboxOn.getMinWidth());
		return width;
	}

	public float getPrefHeight() {
		float height = super.getPrefHeight();
		if (style.checkboxOn != null)
			height = Math.max(height, style.checkboxOn.getMinHeight());
		return height;
	}

	public void setStyle(ButtonStyle style) {
		if (!(style instanceof CheckedDivisionStyle))
			throw new IllegalArgumentException("style must be a TextButtonStyle.");
		super.setStyle(style);
		// The field is kept in step with the Button's style, so draw and the size methods read the
		// new drawables.
		this.style = (CheckedDivisionStyle) style;
	}

	public static class CheckedDivisionStyle extends ButtonStyle {
		Drawable checkboxOn, checkboxOff;

		public CheckedDivisionStyle() {
		}

		public CheckedDivisionStyle(Drawable checkboxOn, Drawable checkboxOff) {
			this.checkboxOn = checkboxOn;
			this.checkboxOff = checkboxOff;
		}
	}
}
