/*
 * Scene2d Group subclass whose drawChildren skips hidden children, culls against an optional
 * rectangle and, when untransformed, draws each child offset by the group's position. It keeps its
 * own copy of the culling rectangle, written by setCullingArea and read while drawing.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public class Group extends com.badlogic.gdx.scenes.scene2d.Group{
	/**
	 * Private copy read by drawChildren; it changes only through setCullingArea.
	 */
	private Rectangle cullingArea;
	protected void drawChildren (SpriteBatch batch, float parentAlpha) {
		// Children draw at the parent alpha times this group's alpha, e.g. 1.0 × 0.6 = 0.6.
		float saveAlpha = parentAlpha * getColor().a;
		SnapshotArray<Actor> children = getChildren();
		// begin() returns a snapshot so children may change during drawing; end() below releases
		// it.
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
					// Inclusive overlap: a child whose top edge sits exactly at cullBottom is
					// still drawn.
					if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft && cy + child.getHeight() >= cullBottom)
						child.draw(batch, saveAlpha);
				}
				// Flushes so the children are rendered under the current transform before it
				// changes.
				batch.flush();
			} else {
				// No need to clip children at all, only need to optimize culling.
				float offsetX = getX(), offsetY = getY();
				// Each child is shifted by the group's position and restored: group at (30, 40),
				// child at (5, 5) draws at (35, 45). The group's own position is zeroed during the
				// loop and restored afterwards.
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
	 * Sets the inherited rectangle and the private copy together so drawChildren sees the same
	 * area.
	 */
	public void setCullingArea (Rectangle cullingArea) {
		super.setCullingArea(cullingArea);
		this.cullingArea = cullingArea;
	}
}
