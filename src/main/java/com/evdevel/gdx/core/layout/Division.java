/*
 * Table subclass that can size itself to a background drawable and draws its children with its own
 * culling pass. It keeps a private copy of the culling rectangle because drawChildren reads that
 * copy, and setCullingArea writes both it and the inherited one. drawChildren picks one of four
 * paths by whether a culling area is set and whether the table is transformed.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.tablelayout.Cell;

public class Division extends Table{
	public Division() {	}
	
	public Division(NinePatch patch) {
		this.init(new NinePatchDrawable(patch));
	}
	public Division(Sprite sprite) {
		this.init(new SpriteDrawable(sprite));
	}
	public Division(TextureRegion region) {
		this.init(new TextureRegionDrawable(region));
	}
	/**
	 * Size is set directly and no background is given.
	 */
	public Division(float prefWidth , float prefHeight){
		this();
		setSize(prefWidth, prefHeight);
	}
	
	public Division(Skin skin) {
		super(skin);
	}
	private Rectangle cullingArea;
	/**
	 * With isResize the cell's width and height are fixed to the actor's current size; otherwise
	 * the cell uses the table's default sizing.
	 */
	public Cell<?> add(Actor actor , boolean isResize){
		if(isResize)
			return super.add(actor).width(actor.getWidth()).height(actor.getHeight());
		
		return super.add(actor);
	}
	
	
	/**
	 * The background is set first so the preferred size read next reflects the new drawable.
	 */
	public void init(Drawable drawable){
		this.setBackground(drawable);
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}
	
	protected void drawChildren (SpriteBatch batch, float parentAlpha) {
		// Children draw at the parent alpha times this table's own alpha, e.g. 0.5 × 0.8 = 0.4.
		float saveAlpha = parentAlpha * getColor().a;
		SnapshotArray<Actor> children = getChildren();
		// begin() hands out a snapshot so children can change during drawing; it must be paired
		// with the end() call at the bottom.
		Actor[] actors = children.begin();
		Rectangle cullingArea = this.cullingArea;
		if (cullingArea != null) {
			// Draw children only if inside culling area.
			float cullLeft = cullingArea.x;
			float cullRight = cullLeft + cullingArea.width;
			float cullBottom = cullingArea.y;
			float cullTop = cullBottom + cullingArea.height;
			if (isTransform()) {
				// No need to optimize culling, just draw and clip.
				for (int i = 0, n = children.size; i < n; i++) {
					Actor child = actors[i];
					if (child == null || !child.isVisible()) continue;
					float cx = child.getX(), cy = child.getY();
					// The overlap test is inclusive: a child at x 100 is still drawn when
					// cullRight is 100.
					if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom)
						child.draw(batch, saveAlpha);
				}
				// Flushes so the queued children are rendered under the current transform before
				// it is changed.
				batch.flush();
			} else {
				// No need to clip children at all, only need to optimize culling.
				float offsetX = getX(), offsetY = getY();
				// The batch is not transformed here, so each child is shifted by the table's
				// position for its draw and moved back; e.g. table at (50, 20), child at (10, 5)
				// draws at (60, 25) and returns to (10, 5). The table's own position is zeroed
				// meanwhile and restored after the loop.
				setX(0); setY(0);
				for (int i = 0, n = children.size; i < n; i++) {
					Actor child = actors[i];
					if (child == null || !child.isVisible()) continue;
					float cx = child.getX(), cy = child.getY();
					if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom) {
						child.setX(cx + offsetX);
						child.setY(cy + offsetY);
						child.draw(batch, saveAlpha);
						child.setX(cx);
						child.setY(cy);
					}
				}
				setX(offsetX);
				setY(offsetY);
			}
		} else {
			if (isTransform()) {
				// Draw without clipping or culling.
				for (int i = 0, n = children.size; i < n; i++) {
					Actor child = actors[i];
					if (child == null || !child.isVisible()) continue;
					child.draw(batch, saveAlpha);
				}
				batch.flush();
			} else {
				// Draw without clipping, culling, or offsetting.
				float offsetX = getX(), offsetY = getY();
				setX(0); setY(0);
				for (int i = 0, n = children.size; i < n; i++) {
					Actor child = actors[i];
					if (child == null || !child.isVisible()) continue;
					float cx = child.getX(), cy = child.getY();
					child.setX(cx + offsetX);
					child.setY(cy + offsetY);
					child.draw(batch, saveAlpha);
					child.setX(cx);
					child.setY(cy);
				}
				setX(offsetX);
				setY(offsetY);
			}
		}
		children.end();
	}
	
	/**
	 * Keeps the inherited setting and the private copy that drawChildren reads in step.
	 */
	public void setCullingArea (Rectangle cullingArea) {
		super.setCullingArea(cullingArea);
		this.cullingArea = cullingArea;
	}
}
