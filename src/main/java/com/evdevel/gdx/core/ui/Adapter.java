/*
 * Subclasses build one actor per position in getView, and the count and items come from the list.
 * Only addItem notifies the listener; setItems and clear do not.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器：持有数据项，为每一项生成视图，数据增减时通知 ListView。
 */
public abstract class Adapter<T> {
	protected List<T> items = new ArrayList<T>();
	private AdapterListener adapterListener;

	public abstract Actor getView(int position);

	public int getCount() {
		return items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public void setItems(List<T> items) {
		// Keeps the caller's list itself, so later changes to that list show in getCount and
		// getItem.
		this.items = items;
	}

	/**
	 * Appends the item and tells the listener its index.
	 */
	public void addItem(T item) {
		items.add(item);
		// With no listener set, the item is only stored.
		if (adapterListener != null)
			adapterListener.addItem(items.size() - 1);
	}

	public void clear() {
		items.clear();
	}

	public void setAdapterListener(AdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	public interface AdapterListener {
		void addItem(int index);

		void removeItem(int index);
	}
}
