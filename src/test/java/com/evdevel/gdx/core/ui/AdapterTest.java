package com.evdevel.gdx.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.gdx.core.layout.GridLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * An adapter behind a ListView, as the bag, shop and chat use it.
 */
public class AdapterTest {
	static { com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; }

	private static class Cells extends Adapter<String> {
		@Override
		public Actor getView(int position) {
			Actor cell = new Actor();
			cell.setSize(100, 50);
			return cell;
		}
	}

	@Test
	public void addedItemsReachTheListViewUntilItTakesAnotherAdapter() {
		Cells adapter = new Cells();
		adapter.setItems(new ArrayList<String>(Arrays.asList("a", "b")));
		ListView list = new ListView(300, 200);
		list.setAdapter(null); // no adapter yet: nothing to clear
		list.setAdapter(adapter, 2);
		assertEquals(2, list.getGridLayout().getItems().size);

		adapter.addItem("c");
		assertEquals(3, adapter.getCount());
		assertEquals(3, list.getGridLayout().getItems().size);
		assertEquals("c", adapter.getItem(2));

		// The old adapter is detached: its new items no longer reach the list.
		GridLayout first = list.getGridLayout();
		Cells other = new Cells();
		list.setAdapter(other, 2);
		adapter.addItem("d");
		assertEquals(3, first.getItems().size);
		assertEquals(0, list.getGridLayout().getItems().size);
		assertEquals(1, list.getChildren().size); // the old grid is gone
		other.addItem("x");
		assertSame("x", other.getItem(0));
		assertEquals(1, list.getGridLayout().getItems().size);

		other.clear();
		assertEquals(0, other.getCount());
	}
}
