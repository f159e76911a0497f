/*
 * Clips a column of children to this group's bounds and scrolls them one step at a time with
 * animated moves. setNum sizes the group from its first children and sets the clip area. layout
 * stacks children downward from the top and slides them in from above. up and down shift every
 * child by its height plus margin.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.evdevel.gdx.core.layout.Group;

public class ScrollGroup extends Group {
	public  int margin = 2;
	private float h,w;

	private final Rectangle widgetAreaBounds = new Rectangle(); // 控件区域
	private final Rectangle scissorBounds = new Rectangle(); // 剪切边界矩形

	
	int position = 0;// 当前位置
	@Override
	public boolean addListener(EventListener listener) {
		return super.addListener(listener);
	}
	
	public void down(){
		if(position>=1){
			position--;
			for(Actor actor : getChildren()){
				actor.addAction(Actions.moveBy(0, -actor.getHeight()-margin, 1, Interpolation.circle));
			}
		}
	}
	
	/**
	 * position stays within 0 to 3: down needs at least 1 and up at most 2, so at most three steps
	 * up from the start.
	 */
	public void up(){
		if(position<=2){
			position++;
			for(Actor actor : getChildren()){
				actor.addAction(Actions.moveBy(0, actor.getHeight()+margin, 1, Interpolation.circle));
			}
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha) {
		// The clip area is empty until setNum gives it a size, so no children are drawn before
		// that.
		getStage().calculateScissors(widgetAreaBounds, scissorBounds); // 计算剪刀
		if (ScissorStack.pushScissors(scissorBounds)) {
			super.drawChildren(batch, parentAlpha);
			ScissorStack.popScissors();
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Points outside the bounds hit nothing, so clipped children cannot be touched.
		return x < 0 || x >= getWidth() || y < 0 || y >= getHeight() ?null:super.hit(x, y, touchable);
	}
	public void layout() {
		h = getHeight() + margin / 2;
		for(Actor actor:getChildren()){
			if(actor.getWidth()>w){
				w = actor.getWidth();
			}
			// For example, with height 100, margin 2 and two children 40 high, h starts at 101 and
			// the children land at 59 and 17. Both are then raised by 84 and animated back down by
			// 84.
			h -= actor.getHeight() + margin;
			actor.setY( h);
		}
		h = getHeight() - h + margin / 2;			//一级图片起始的Y
		setWidth(w);
		for(Actor actor:getChildren()){
			actor.setY(actor.getY() + h);
			actor.addAction(Actions.moveBy(0, -h, 1,Interpolation.circleOut));
			
		}
	
	}
	/**
	 * 根据容量量算出尺寸
	 * @param num
	 */
	public void setNum(int num){
		float height = 0;
		float width = 0;
		// num must not exceed the number of children.
		for (int i = 0; i < num; i++) {
			height += getChildren().get(i).getHeight() + margin;
			width = Math.max(width, getChildren().get(i).getWidth());
		}
		setSize(width, height);
		widgetAreaBounds.set(0, 0, getWidth(), getHeight());
	
	}
}
