/*
 * Keeps a row of TitleBarItem actors, with one of them selected at a time. addTitleBarItem lays
 * each item out, names it by index and attaches one shared click listener. A click moves the
 * selection from currentTitleBar to the clicked item and tells the optional TitleBarListener, but
 * only while click is true.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;

public class TitleBar extends Division {
	/**
	 * One listener instance serves every item, and getListenerActor is cast to TitleBarItem, so it
	 * should only be attached to items.
	 */
	ClickListener clickListener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if (click) {
				TitleBarItem newTitleBar = (TitleBarItem) event.getListenerActor();
				// Clicking the item that is already selected does nothing unless repeat is true;
				// then the listener fires again for the same item.
				if (!newTitleBar.isSelected() || repeat) {
					//响应操作
					if (currentTitleBar != null)
						currentTitleBar.setSelected(false);
					currentTitleBar = newTitleBar;
					currentTitleBar.setSelected(true);
					if (titleBarListener != null)
						titleBarListener.changeTitleBarItem(newTitleBar);
				}

			}
		}
	};
	/**
	 * Counts the items added, so their names run "0", "1", "2" in the order they were added.
	 */
	private int index;
	private int paddingLeft;
	private TitleBarItem currentTitleBar;
	private boolean click;
	//是否允许重复点击
	private boolean repeat;
	private TitleBarListener titleBarListener;

	public TitleBar() {
		this(true);
	}

	public TitleBar(boolean click) {
		this(click, false);
	}

	public TitleBar(boolean click, boolean repeat) {
		this.click = click;
		this.repeat = repeat;
	}



	public void addTitleBarItem(TitleBarItem item) {
		this.addTitleBarItem(item, false, 2.5f);
	}

	/**
	 * The first item added becomes the selected one and later items start unselected. A new-line
	 * item gets top padding and closes the row, so the next item starts a new row; any other item
	 * gets left padding.
	 */
	public void addTitleBarItem(TitleBarItem item, Boolean isNewLine, float padding) {
		if (this.currentTitleBar == null) {
			currentTitleBar = item;
			currentTitleBar.setSelected(true);
		} else {
			item.setSelected(false);
			if (!click)
				item.setSelected(false);
		}
		if (isNewLine) {
			this.add(item, true).padTop(padding).row();
		} else {
			this.add(item, true).padLeft(padding);
		}
		item.setName(String.valueOf(index++));
		item.addListener(clickListener);
	}

	/**
	 * 
	 * @param item
	 * @param isNewLine
	 *            是否换行
	 * @param padding
	 *            间距
	 * @param selected
	 *            是否默认选中
	 */
	public void addTitleBarItem(TitleBarItem item, Boolean isNewLine, float padding, boolean selected) {
		// An item becomes current only if selected is true and nothing is current yet. If every
		// call passes false, the bar has no selection until the first click.
		if (this.currentTitleBar == null && selected) {
			currentTitleBar = item;
			currentTitleBar.setSelected(true);
		} else {
			item.setSelected(false);
			if (!click)
				item.setSelected(false);
		}
		if (isNewLine) {
			this.add(item, true).padTop(padding).row();
		} else {
			this.add(item, true).padLeft(padding);
		}
		item.setName(String.valueOf(index++));
		item.addListener(clickListener);
	}

	public TitleBarItem getCurrentTitleBar() {
		return currentTitleBar;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public boolean isClick() {
		return click;
	}

	

	public void setClick(boolean click) {
		this.click = click;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setTitleBarListener(TitleBarListener titleBarListener) {
		this.titleBarListener = titleBarListener;
	}

	public interface TitleBarListener {
		public void changeTitleBarItem(Actor actor);
	}

}
