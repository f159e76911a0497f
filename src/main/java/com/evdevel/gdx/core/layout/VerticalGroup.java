/*
 * Supplies the column placement that LinearGroup calls after it sizes the group; each child's
 * horizontal place is worked out separately.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 竖向排列：子元素从顶部下移 offy 处起自上而下排列；gravity 决定每个子元素在宽度内的位置。
 */
public class VerticalGroup extends LinearGroup {
	public VerticalGroup() {
		super(true);
	}

	public void setOffy(float offy) {
		offset = offy;
		layout();
	}

	@Override
	protected void place(SnapshotArray<Actor> children, float length) {
		// Children step down from the top: with height 100 and offset 10, a child 20 high sits at
		// y 70, and the next child starts one margin lower.
		float y = getHeight() - offset;
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			y -= child.getHeight();
			float x = (getWidth() - child.getWidth()) / 2;
			if ((gravity & 2) != 0)
				x = 0;
			else if ((gravity & 4) != 0)
				x = getWidth() - child.getWidth();
			child.setPosition(x, y);
			y -= margin;
		}
	}
}
