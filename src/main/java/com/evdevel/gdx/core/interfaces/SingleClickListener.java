/*
 * Scene2d click listener that responds only to the first pointer. touchDown plays the button sound
 * and, if configured, enlarges or tints the actor; touchUp undoes both, and clicked forwards to
 * the abstract onClick. Scale and colour are set by different constructors, so one instance uses
 * at most one of the two effects.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.assets.LoadPubAssets;

public abstract class SingleClickListener extends ClickListener {
	
	private boolean scaleEffect = false;
	private Color color;
	/**
	 * Colour restored on touch up is always white, not whatever colour the actor had before the
	 * press.
	 */
	private Color oldColor = Color.WHITE;
	
	public SingleClickListener() {
		super();
	}

	public SingleClickListener(int button) {
		super(button);
	}

	public SingleClickListener(Color color){
		this.color = color;
	}
	
	/**
	 * 显示一个按钮的缩放效果
	 * 
	 * @param scaleEffect 是否出现缩放效果
	 */
	public SingleClickListener(boolean scaleEffect) {
		this.scaleEffect = scaleEffect;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(event.getPointer() == 0)
			onClick(event, x, y);
	}

	public abstract void onClick(InputEvent event, float x, float y);

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning false for other pointers keeps ClickListener from tracking them, so no touchUp
		// or click follows for those touches.
		if(event.getPointer() != 0)
			return false;
		
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_anjian);

		if (scaleEffect) {
			Actor actor = event.getListenerActor();
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			// A mirrored actor keeps its sign while its magnitude grows: -1.0 becomes -1.1;
			// setScale sets both axes to the result.
			if (actor.getScaleX() < 0) {
				actor.setScale((Math.abs(actor.getScaleX())+0.1f)*-1);
			} else {
				actor.setScale(actor.getScaleX() + 0.1f);
			}
		}
		
		if(color!= null){
			event.getListenerActor().setColor(color);
		}

		return super.touchDown(event, x, y, pointer, button);
	}


	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (scaleEffect) {
			Actor actor = event.getListenerActor();
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			if (actor.getScaleX() < 0) {
				// Undoes touchDown by the same 0.1: -1.1 returns to -1.0 and 1.1 to 1.0, so it
				// relies on one touchUp per accepted touchDown.
				actor.setScale((Math.abs(actor.getScaleX())-0.1f)*-1);
			} else {
				actor.setScale(actor.getScaleX() - 0.1f);
			}
		}
		if(color!= null){
			event.getListenerActor().setColor(oldColor);
		}
		super.touchUp(event, x, y, pointer, button);
	}
	
	

}
