package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 线性排列的基类：子元素从 offset 起依次排开，相邻之间隔 margin，每次增删子元素或改变大小时重新排列。
 * Without a size of its own the group takes the size of its content; a size set from outside
 * is kept. gravity: 2 left, 4 right, otherwise centred.
 */
public abstract class LinearGroup extends Group {
	private final boolean vertical;
	protected float margin, offset;
	protected int gravity;
	private float contentWidth, contentHeight;
	private boolean fixedWidth, fixedHeight, laying;

	protected LinearGroup(boolean vertical) {
		this.vertical = vertical;
	}

	public void setMargin(float margin) {
		this.margin = margin;
		layout();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		layout();
	}

	@Override
	protected void childrenChanged() {
		layout();
	}

	@Override
	protected void sizeChanged() {
		if (laying)
			return;
		// A size that differs from the content's was set from outside, and is kept from now on.
		fixedWidth = getWidth() != contentWidth;
		fixedHeight = getHeight() != contentHeight;
		layout();
	}

	protected void layout() {
		SnapshotArray<Actor> children = getChildren();
		float length = offset, breadth = 0;
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			length += (vertical ? child.getHeight() : child.getWidth()) + (i > 0 ? margin : 0);
			breadth = Math.max(breadth, vertical ? child.getWidth() : child.getHeight());
		}
		contentWidth = vertical ? breadth : length;
		contentHeight = vertical ? length : breadth;
		laying = true;
		if (!fixedWidth)
			setWidth(contentWidth);
		if (!fixedHeight)
			setHeight(contentHeight);
		laying = false;
		place(children, length);
	}

	/**
	 * @param length the content's length along the line, offset included
	 */
	protected abstract void place(SnapshotArray<Actor> children, float length);
}
