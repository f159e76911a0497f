/*
 * A health bar that follows a Role's hp. Each draw calls cycle, which moves the bar towards hp
 * over maxhp as a percentage, only when hp differs from the value seen last time.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.ui.Progress;

import org.evdevel.xzly.roles.Role;

public class HPSprite extends Progress{
	protected Role src;
	protected float last;
	
	public HPSprite(Role r, String style){
		super(LoadPubAssets.skin, style);
		src = r;
		initialize();
	}
	
	public void cycle(){//更新血条
		if(last != src.hp){
			last = src.hp;
			processTo(src.hp / src.maxhp * 100);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		cycle();
		super.draw(batch, parentAlpha);
	}
	
	public void initialize(){
		last = src.hp;
		// Raises the role's own maxhp to its hp, so the starting percentage does not exceed 100.
		if(src.maxhp < src.hp){
			src.maxhp = src.hp;
		}
		// The start value is set directly, while later changes go through processTo in cycle.
		setPercent( src.hp / src.maxhp * 100);
	}
}
