/*
 * A Table that paints a background drawable inset by adjustable offsets, then an optional border
 * over its full bounds, then its cells. The style must be set before the size, because
 * getPrefWidth and getPrefHeight read the border from it.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.esotericsoftware.tablelayout.Cell;

public class FrameDivision extends Table {
	
	private FrameDivisionStyle style;
	private float offx;
    private float offy;

	public FrameDivision(Skin skin) {
		super(skin);
		setStyle(skin.get(FrameDivisionStyle.class));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}

	public FrameDivision(Skin skin, String styleName) {
		super(skin);
		setStyle(skin.get(styleName,FrameDivisionStyle.class ));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}
	

	/**
	 * With imposeSize the cell is fixed to the actor's current width and height; otherwise the
	 * table sizes the cell as usual.
	 */
	public Cell<?> add(Actor actor, boolean imposeSize) {
		if(imposeSize)
			return super.add(actor).width(actor.getWidth()).height(actor.getHeight());
		return super.add(actor);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Drawable backgroud = style.backgroud;
		// Each offset is split evenly between both sides: width 100 with offx 10 draws the
		// background from x+5, 90 wide.
		backgroud.draw(batch, getX() + offx/2, getY() + offy/2, getWidth()- offx, getHeight()-offy);
		// The border is drawn over the background and under the cells that super.draw renders.
		if(style.border!=null)
			style.border.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}

	public float getPrefWidth() {
		float width = super.getPrefWidth();
		if (style.border != null)
			width = Math.max(width, style.border.getMinWidth());
		return width;
	}

	public float getPrefHeight() {
		float height = super.getPrefHeight();
		if (style.border != null)
			height = Math.max(height, style.border.getMinHeight());
		return height;
	}

	public FrameDivisionStyle getStyle() {
		return style;
	}

	/**
	 * 设置内部填充背景的偏移
	 * @param x
	 * @param y
	 */
	public void setOff(float x, float y){
		setOffx(x);
		setOffy(y);
	}
	/**
	 * 设置内部填充背景的x偏移
	 * @param x
	 */
	public void setOffx(float x){
		offx=x;
	}
	/**
	 * 设置内部填充背景的y偏移
	 * @param y
	 */
	public void setOffy(float y){
		offy=y;
	}
	public void setStyle(FrameDivisionStyle style) {
		// Null is refused because draw and both size methods dereference the style.
		if (style == null)
			throw new IllegalArgumentException("style cannot be null.");
		this.style = style;
	}

	public static class FrameDivisionStyle {
		public Drawable border;
		public Drawable backgroud;

		public FrameDivisionStyle() {
		}

		public FrameDivisionStyle(Drawable background) {
			this.backgroud = background;
		}

		public FrameDivisionStyle(Drawable border,Drawable background) {
			this.border = border;
			this.backgroud = background;
		}
	}

}
