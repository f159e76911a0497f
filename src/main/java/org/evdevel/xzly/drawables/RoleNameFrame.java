/*
 * A label that follows a role, re-placed on every draw at offsets fixed in the constructor.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.interfaces.Orderable;

import org.evdevel.xzly.roles.Role;

public class RoleNameFrame extends Label implements Orderable {
	private Role src;
	private float dy;
	private float dx;

	public RoleNameFrame(CharSequence text, Skin skin, Role src,float hight) {
		super(text, skin);
		this.src = src;
		setFontScale(0.8f);
		// The vertical offset is role height times hight minus 5, and draw subtracts 10 more:
		// height 100 with hight 1.2 puts the label 105 above the role.
		dy =src.getHeight()*hight-5;
		dx = -getWidth()/2+20;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setPosition(src.getX()+dx, src.getY()+dy-10);
		super.draw(batch, parentAlpha);
	}

	@Override
	public float getOrderY() {
		return 0;
	}

}
