/*
 * The slide state runs from 1 (closed) to 0 (open) through a TemporalAction that re-runs layout at
 * each step. Layout shifts every child by that fraction of the width toward the Dir side. start
 * and end only set the open flag and the target value. While any part is slid out, draw clips to
 * the bar's bounds. The static w is shared by all instances.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 可收起的横向按钮条。它贴住 gravity 那一侧（宽度变化时那一侧的边不动），收起时按钮向那一侧滑出
 * 并隐藏，打开时滑回。It starts closed.
 */
public class MoveHorizontalGroup extends HorizontalGroup {
	public enum Dir {
		LEFT, RIGHT
	}

	/** 最近一次打开时按钮条的宽度 */
	public static float w;
	/** From start() until the bar stands still, in seconds; the slide itself takes half of it. */
	public float speed = 1f;
	private Dir dir = Dir.RIGHT;
	private boolean open;
	/** 0 打开，1 收起 */
	private float slide = 1;
	private Action sliding;

	public MoveHorizontalGroup() {
		setVisible(false);
	}

	public void setGravity(Dir dir) {
		this.dir = dir;
		layout();
	}

	public void start() {
		w = getWidth();
		open = true;
		setVisible(true);
		slideTo(0);
	}

	public void end() {
		open = false;
		slideTo(1);
	}

	/**
	 * @return true if the bar is now opening
	 */
	public boolean toggle() {
		if (open)
			end();
		else
			start();
		return open;
	}

	public void add(Actor actor, int index) {
		addActorAt(index, actor);
	}

	public void remove(Actor actor) {
		removeActor(actor);
	}

	private void slideTo(final float target) {
		// Any slide in progress is dropped, and begin reads slide, so a reversed slide starts from
		// where the last one stopped.
		removeAction(sliding);
		sliding = new TemporalAction(speed / 2) {
			private float from;

			@Override
			protected void begin() {
				from = slide;
			}

			@Override
			protected void update(float percent) {
				slide = from + (target - from) * percent;
				layout();
			}

			@Override
			protected void end() {
				if (!open)
					setVisible(false);
			}
		};
		addAction(sliding);
	}

	@Override
	protected void layout() {
		float oldWidth = getWidth();
		super.layout();
		// When the width grows from 200 to 260, x moves 60 to the left, so the right edge stays
		// put.
		if (dir == Dir.RIGHT)
			setX(getX() + oldWidth - getWidth());
		// With slide 0.5 and width 200, each child shifts 100 to the right for RIGHT or 100 to the
		// left for LEFT.
		float off = slide * getWidth() * (dir == Dir.RIGHT ? 1 : -1);
		SnapshotArray<Actor> children = getChildren();
		for (int i = 0; i < children.size; i++)
			children.get(i).setX(children.get(i).getX() + off);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (slide == 0) {
			super.draw(batch, parentAlpha);
			return;
		}
		// 滑动中只画出自身范围内的部分
		batch.flush();
		if (clipBegin()) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
