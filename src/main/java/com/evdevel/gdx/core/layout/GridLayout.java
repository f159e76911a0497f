/*
 * Arranges actors in rows of col columns inside a vertically scrolling ScrollPane. Actors go into
 * an inner group whose addActor and removeActor rerun update while updateimmediately is set;
 * update sizes that group through getGroupSize and places each actor, filling rows from the top
 * down. Changing the layout's size also reruns update. With updateimmediately off, callers run
 * notifyDataSetChanged after their changes.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.core.ui.ScrollPane;

/**
 * 在竖直滚动面板中按列排列子元素的网格布局
 */
public class GridLayout extends Group {
	private int col;
	private boolean updateimmediately = true;
	private ScrollPane.ScrollPaneStyle style;
	/**
	 * Inner group holding the items; its overrides keep the layout current after each add or
	 * removal.
	 */
	private Group group = new Group(){
		@Override
		public void addActor(Actor actor) {
			super.addActor(actor);
			if(updateimmediately)
				update();
		}
		@Override
		public boolean removeActor(Actor actor) {
			boolean success = super.removeActor(actor);
			if(success&&updateimmediately)
				update();
			return success;
		}
	};
	private ScrollPane pane;
	private float marginX;
	private float marginY;
	private Array<Actor> children;
	
	public GridLayout(int col, float width, float height) {
		this.pane = new ScrollPane(group);
		// Horizontal scrolling is off; only vertical scrolling remains.
		this.pane.setScrollingDisabled(true, false);
		this.pane.setFadeScrollBars(false);
		this.col = col;
		this.addActor(pane);
		pane.setSize(width, height);
		super.setSize(width, height);
	}

	private void update() {
		children =group.getChildren();
		int row,	childCount=children.size;
		// Rows are the ceiling of childCount / col: 7 children in 3 columns give 3 rows.
		row=childCount%col == 0 ? childCount/col:childCount/col+1;
		
		// getGroupSize reads the children field, so it must be assigned above first.
		Vector2 groupSize = getGroupSize(new Vector2(), row);

		synchronized (children) {
			float y = 0;
			int i=0;
			for(int j=0;j<row;j++){
				float x = 0;
				float rowHeight=0;
				// The last row may be partial: with 7 children and 3 columns, row 2 holds min(1,
				// 3) = 1.
				int cols =Math.min(childCount-j*col, col);
				for(int k=0; k<cols; k++, i++){
					Actor actor = children.get(i);
					// Each cell is the actor's width plus marginX, with the actor centred in it:
					// width 40 and marginX 10 put it 5 from the cell's left edge.
					float width = actor.getWidth()+marginX;
					rowHeight=	Math.max(actor.getHeight()+marginY, rowHeight);
					actor.setName(j+"");
					// y is counted down from the group's top: height 300, first row height 60 and
					// actor height 50 give 300 - 0 - 60 + 5 = 245.
					actor.setPosition(x+(width-actor.getWidth())/2, groupSize.y - y - rowHeight + (rowHeight-actor.getHeight())/2 );
					x +=width;
				}
				y += rowHeight;
			}
		}
		
		group.setSize(groupSize.x, groupSize.y);
		pane.setWidget(group);
	}
	
	
	public void add(Actor actor){
		group.addActor(actor);
	}
	public void clearLayout(){
		group.clear();
	}
	/**
	 * Width is the widest row and height the sum of row heights, raised to at least the pane's
	 * height (93.5% of it when the style has a background) so short content still starts at the
	 * top.
	 */
	public Vector2 getGroupSize(Vector2 out,int row){
		float height = 0;
		float width = 0;
		synchronized (children) {
			int i=0;
			for(int j=0;j<row;j++){
				float rowwidth =0;
				float rowHeight=0;
				int cols =Math.min(children.size-j*col, col);
				for(int k=0; k<cols; k++, i++){
					Actor actor = children.get(i);
					rowHeight=	Math.max(actor.getHeight()+marginY, rowHeight);
					rowwidth+=actor.getWidth()+marginX;
				}
				width =Math.max(rowwidth, width);
				height += rowHeight;
			}
		}
		if(style!=null&&style.background!=null)
			height = Math.max(height,pane.getHeight()*0.935f);
		else
			height = Math.max(height,pane.getHeight());
		return out.set(width, height);
	}
	public Array<Actor> getItems(){
		return group.getChildren();
	}
	public ScrollPane getPane() {
		return pane;
	}
	public void notifyDataSetChanged(){
		update();
	}
	/**
	 * An out-of-range index returns null; removal goes through the inner group, which reruns
	 * update when updateimmediately is set.
	 */
	public Actor remove(int index){
		children =group.getChildren();
		synchronized (children) {
			if(index < 0||index >=children.size) return null;
			Actor actor = children.get(index);
			if(remove(actor)) return actor;
			else return null;
		}
	}
	public boolean remove(Actor actor){
		return group.removeActor(actor);
	}
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		update();
	}

	/**
	 * 这里可以设置上下左右的间隙
	 */

	public void setMargin(float marginX, float marginY){
		setMarginX(marginX);
		setMarginY(marginY);
	}
	public void  setMarginX(float marginX){
		this.marginX = marginX;
	}
	public void setMarginY(float marginY) {
		this.marginY = marginY;
	}
		
	/**
	 * Only the field is swapped; the new pane is not added to this layout and gets the group at
	 * the next update.
	 */
	public void setPane(ScrollPane pane) {
		this.pane = pane;
	}
	@Override
	public void setSize(float width, float height) {
		// Uses the inherited setters, skipping the overrides below, so one resize runs update once
		// rather than twice.
		super.setWidth(width);
		super.setHeight(height);
		update();
	}
	public void setStyle(ScrollPane.ScrollPaneStyle style) {
		this.style = style;
		this.pane.setStyle(style);
	}
	
	
	public void setUpdateimmediately(boolean updateimmediately) {
		this.updateimmediately = updateimmediately;
	}
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		update();
	}
	
}
