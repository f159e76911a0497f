/*
 * Base effect actor: plays an ArcticAction animation, ignores touch, removes itself when the
 * animation ends, and offers empty hooks that subclasses override.
 */
package org.evdevel.xzly.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Role;

public class Effect extends ArcticAction{
	public Effect(Anim[] anims, TextureRegion... trs) {
		super(anims, trs);
		this.setTouchable(Touchable.disabled);
		initialize();
	}
	/**
	 * Horizontal gap only, always non-negative: an effect at x 100 and a role at x 40 give 60.
	 */
	public float dis(Role role){
		return Math.abs(getX()-role.getX());
	}
	/**
	 * 初始化
	 */
	public void initialize(){
		
	}
	/**
	 * 设置坐标
	 */
	public void setPos(){
		
	}
	@Override
	protected void onActEnd(int index, float time) {
		remove();
	}
	
	public void playSound(){
		
	}
}
