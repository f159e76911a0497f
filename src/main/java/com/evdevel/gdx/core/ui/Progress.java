/*
 * Keeps a shown percent and a target percent. act moves the shown value toward the target at a
 * fixed rate, and draw paints the background and then the left part of the progress region. Both
 * setters clamp to 0..100, and the widget starts at the larger of the region's size and the
 * background's minimum size.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 进度条（血条等）：背景上画出 progress 图的前 percent%，percent 为 0 到 100。
 * processTo moves the bar there over time, setPercent at once.
 */
public class Progress extends Widget {
	/** 每秒移动的百分点 */
	private static final float SPEED = 100;
	private ProgressStyle style;
	private float percent, toPercent;

	public Progress(Skin skin) {
		this(skin, "default");
	}

	public Progress(Skin skin, String styleName) {
		style = skin.get(styleName, ProgressStyle.class);
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void setPercent(float percent) {
		// Setting both values stops any movement in progress; 150 becomes 100.
		this.percent = toPercent = Math.max(0, Math.min(100, percent));
	}

	public void processTo(float percent) {
		toPercent = Math.max(0, Math.min(100, percent));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float step = SPEED * delta;
		// Within one step the bar snaps to the target, so it never overshoots; at 0.02 s a frame
		// the step is 2 points, so moving from 20 to 50 takes 0.3 s.
		if (Math.abs(toPercent - percent) <= step)
			percent = toPercent;
		else
			percent += toPercent > percent ? step : -step;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (style.background != null)
			style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		TextureRegion region = style.progress;
		if (region != null && percent > 0) {
			float w = region.getRegionWidth(), h = region.getRegionHeight();
			// u2 covers the same fraction of the texture as the drawn width: at 50 percent it lies
			// halfway between U and U2, so the image is cut rather than squeezed.
			float u2 = region.getU() + (region.getU2() - region.getU()) * percent / 100;
			// The bar is centred on the background and cut off at the percentage.
			batch.draw(region.getTexture(), getX() + (getWidth() - w) / 2, getY() + (getHeight() - h) / 2, w * percent / 100, h,
					region.getU(), region.getV2(), u2, region.getV());
		}
	}

	@Override
	public float getPrefWidth() {
		float w = style.progress == null ? 0 : style.progress.getRegionWidth();
		return style.background == null ? w : Math.max(w, style.background.getMinWidth());
	}

	@Override
	public float getPrefHeight() {
		float h = style.progress == null ? 0 : style.progress.getRegionHeight();
		return style.background == null ? h : Math.max(h, style.background.getMinHeight());
	}

	public static class ProgressStyle {
		public Drawable background;
		public TextureRegion progress;
	}
}
