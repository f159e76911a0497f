/*
 * A group that shows an Adapter's views in a GridLayout and reports clicks by item index.
 * setAdapter with a non-null adapter builds a fresh grid from the given column count and the
 * stored size and margins. The adapter listener then keeps that grid in step as items are added or
 * removed.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.GridLayout;
import com.evdevel.gdx.core.layout.Group;

public class ListView extends Group{
	protected Adapter<?> adapter;

	protected GridLayout gridLayout;
	protected float w,h;
	protected ListViewSelectedIndex listViewSelectedIndex;

	public ListView(float width,float height) {
		this.w=width;
		this.h=height;
	}

	public Adapter<?> getAdapter() {
		return adapter;
	}
	public GridLayout getGridLayout() {
		return gridLayout;
	}

	public void setAdapter(Adapter<?> adapter) {
		setAdapter(adapter, 1);
	}

	public void setAdapter(Adapter<?> adapter, int colum) {
		// The old adapter loses the listener, so its changes no longer reach this view.
		if(this.adapter!=null){
			this.adapter.setAdapterListener(null);
		}
		if (adapter != null) {
			this.adapter = adapter;
			this.adapter.setAdapterListener(adapterListener);
			int size = adapter.getCount();
			// The old grid leaves, so only the new one shows.
			if (gridLayout != null)
				removeActor(gridLayout);
			gridLayout = new GridLayout(colum,w,h);
			// Margins are read only here, so setMargin must come before setAdapter to take effect.
			gridLayout.setMargin(marginX, marginY);
			for (int i = 0; i < size; i++) {
				Actor item = adapter.getView(i);
				item.addListener(clickListener);
				gridLayout.add(item);
			}
		} else {
			// With no grid yet there is nothing to clear.
			if (gridLayout == null)
				return;
			// A null adapter clears the existing grid, which is then added again and the view
			// resized to it.
			gridLayout.clear();
		}
		addActor(gridLayout);
		setSize(gridLayout.getWidth(), gridLayout.getHeight());
	}

	public void setListViewSelectedIndex(
			ListViewSelectedIndex listViewSelectedIndex) {
		this.listViewSelectedIndex = listViewSelectedIndex;
	}
	
	private float marginX,marginY;
	public void setMargin(float x,float y){
		setMarginX(x);
		setMarginY(y);
	}
	public void setMarginX(float x){
		marginX=x;
	}
	public void setMarginY(float y){
		marginY=y;
	}
	
	
	protected ClickListener clickListener=new SingleClickListener(){
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if (listViewSelectedIndex != null)
				listViewSelectedIndex.click(Integer
						.parseInt((event.getListenerActor().getName())));
		}
	};

	
	protected Adapter.AdapterListener adapterListener=new Adapter.AdapterListener() {
		
		@Override
		public void removeItem(int index) {
			gridLayout.remove(index);
		}
		
		@Override
		public void addItem(int i) {
			Actor item = adapter.getView(i);
			item.addListener(clickListener);
			gridLayout.add(item);
			ScrollPane pane = gridLayout.getPane();
			// Laying out first makes getMaxY count the new item, so the scroll lands at the end.
			pane.layout();
			pane.setScrollY(pane.getMaxY());
		}
	};

	
	public interface ListViewSelectedIndex {
		public void click(int index);
	}
}
