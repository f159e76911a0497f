/*
 * Tests the sliding button bar and the row and column groups by laying out plain fixed-size actors
 * and checking the positions and sizes they get. In the bar test, toggle opens or closes the bar.
 * One act call then moves the children, and the bar's right edge is checked to stay put as a
 * button is added and removed. The group test traces offsets, margins and gravity through a nested
 * row and through a column with a negative margin.
 */
package com.evdevel.gdx.core.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/**
 * The town's sliding button bars and the row and column groups they are built on.
 */
public class MoveHorizontalGroupTest {
	/**
	 * Each child is a bare Actor with only a size, so every position checked comes from the
	 * group's layout.
	 */
	private static Actor box(float width, float height) {
		Actor actor = new Actor();
		actor.setSize(width, height);
		return actor;
	}

	@Test
	public void slidesInAndOutAnchoredToItsSide() {
		MoveHorizontalGroup bar = new MoveHorizontalGroup();
		bar.setGravity(MoveHorizontalGroup.Dir.RIGHT);
		bar.setMargin(2);
		Actor a = box(50, 40), b = box(30, 20);
		bar.addActor(a);
		bar.addActor(b);
		bar.setPosition(960 - bar.getWidth(), 5);
		// The bar's width is 50 + margin 2 + 30 = 82.
		assertEquals(82, bar.getWidth(), 0);
		assertFalse("starts closed", bar.isVisible());

		assertTrue(bar.toggle());
		assertEquals(82, MoveHorizontalGroup.w, 0);
		// A single act whose delta equals the bar's speed finishes the slide, as the asserts after
		// it show.
		bar.act(bar.speed);
		assertTrue(bar.isVisible());
		assertEquals(0, a.getX(), 0);
		assertEquals(52, b.getX(), 0);
		// b is 20 high in a row 40 high, which puts it at (40 - 20) / 2 = 10.
		assertEquals(10, b.getY(), 0);

		// A button put in front widens the bar to the left: its right edge stays at the screen's edge.
		Actor c = box(10, 40);
		bar.add(c, 0);
		assertEquals(960, bar.getX() + bar.getWidth(), 0);
		// The new 10 wide button and its margin of 2 push a to 12.
		assertEquals(12, a.getX(), 0);
		bar.remove(c);
		assertEquals(960, bar.getX() + bar.getWidth(), 0);

		assertFalse(bar.toggle());
		bar.act(bar.speed);
		assertFalse(bar.isVisible());
		// Once closed, each child sits shifted right by the bar's width of 82.
		assertEquals(82, a.getX(), 0);

		MoveHorizontalGroup left = new MoveHorizontalGroup();
		left.setGravity(MoveHorizontalGroup.Dir.LEFT);
		Actor d = box(40, 10);
		left.addActor(d);
		// With LEFT gravity a closed child starts off to the left, at minus its own width of 40.
		assertEquals(-40, d.getX(), 0);
		left.start();
		left.act(left.speed);
		assertEquals(0, d.getX(), 0);
	}

	@Test
	public void rowsAndColumnsKeepASetSizeAndAlignByGravity() {
		// A ranking row: offx, then columns with margins, filling the set width exactly.
		HorizontalGroup row = new HorizontalGroup();
		row.setMargin(50);
		row.setSize(300, 40);
		row.setOffx(20);
		row.addActor(box(90, 20));
		HorizontalGroup number = new HorizontalGroup();
		number.setGravity(4);
		number.setWidth(140);
		Actor digits = box(30, 20);
		number.addActor(digits);
		row.addActor(number);
		assertEquals(300, row.getWidth(), 0);
		assertEquals(40, row.getHeight(), 0);
		// number is placed at offx 20 + 90 + margin 50 = 160.
		assertEquals(160, number.getX(), 0);
		// digits is placed at 140 - 30 = 110, the right end of its 140 wide row.
		assertEquals(110, digits.getX(), 0);
		assertEquals(20, number.getHeight(), 0);

		VerticalGroup column = new VerticalGroup();
		column.setGravity(2);
		column.setMargin(-5);
		Actor top = box(100, 30), bottom = box(60, 20);
		column.addActor(top);
		column.addActor(bottom);
		// The column is 30 + 20 - 5 = 45 high, because the negative margin overlaps the two
		// children.
		assertEquals(45, column.getHeight(), 0);
		assertEquals(100, column.getWidth(), 0);
		// top sits at bottom's height 20 minus the overlap of 5, which gives 15.
		assertEquals(15, top.getY(), 0);
		assertEquals(0, bottom.getY(), 0);
		assertEquals(0, bottom.getX(), 0);
		column.setGravity(0);
		// With gravity 0, bottom is placed at (100 - 60) / 2 = 20 inside the 100 wide column.
		assertEquals(20, bottom.getX(), 0);
	}
}
