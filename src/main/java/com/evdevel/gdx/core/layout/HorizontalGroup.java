/*
 * Supplies the row placement that LinearGroup calls after it sizes the group; margin and gravity
 * come from LinearGroup.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 横向排列：一行子元素，从左边 offx 处起，在高度内竖直居中；gravity 决定这一行在宽度内的位置。
 */
public class HorizontalGroup extends LinearGroup {
	public HorizontalGroup() {
		super(false);
	}

	public void setOffx(float offx) {
		offset = offx;
		layout();
	}

	@Override
	protected void place(SnapshotArray<Actor> children, float length) {
		float x = offset;
		// length already includes offset: with width 300, length 200 and offset 10, a
		// right-aligned row starts at 110 and a centred row at 60.
		if ((gravity & 4) != 0)
			x += getWidth() - length;
		else if ((gravity & 2) == 0)
			x += (getWidth() - length) / 2;
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			child.setPosition(x, (getHeight() - child.getHeight()) / 2);
			x += child.getWidth() + margin;
		}
	}
}
