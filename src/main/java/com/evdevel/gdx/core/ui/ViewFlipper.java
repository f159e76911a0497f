/*
 * Pages sideways through same-sized children by drawing them with its own orthographic camera.
 * Dragging moves that camera, and on release the camera eases to the child whose centre is nearest
 * its own centre. addChild lays the children out in one row. draw handles the input and the
 * easing, then restores the game stage camera's projection for whatever is drawn after it.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.base.BaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ViewFlipper extends Group {
	private boolean isTouching;
	private float a_width;
	private float a_height;
	private float offset;
	private float baseOffset;
	private float touchBaseX;
	private float touch_X;
	private Camera camera;
	List<Actor> children= new ArrayList<Actor>();
	private float g_width;
	private float g_height;
	private float margin;
	private Vector3 beforCameraPos;
	private boolean  isRollbackIng;
	private float speed;
	private float disRollBack;
	
	public ViewFlipper() {
		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		g_width = getWidth();
		g_height = getHeight();
		// The gap between children and the easing rate both scale with width; a width of 800 gives
		// a margin of 300 and a speed of 16.
		margin = g_width*3/8;
		speed = g_width/50;
		camera = new OrthographicCamera();
		camera.position.set(g_width/2,g_height/2, 0);
		camera.viewportWidth = g_width;
		camera.viewportHeight = g_height;
		beforCameraPos = new Vector3(camera.position);
	}
	
	/**
	 * Moves a share of the remaining distance each frame, so the motion slows near the target. At
	 * 60 fps and speed 16, about 27% of the distance is covered per frame. Below 0.1 it jumps the
	 * rest of the way and stops.
	 */
	private void rollBack(){
		  float m = disRollBack*Gdx.graphics.getDeltaTime()*speed;
		  camera.position.x -=m;
		  disRollBack -=m;
		  if(Math.abs(disRollBack)<0.1){
			  camera.position.x -=disRollBack;
			  isRollbackIng = false;
		  }
	}
	
	// 找出离相机中心最近的子项，计算需要回滚的距离
	private void rollBackPre(){
		float center = camera.position.x;
		float distance = center - (children.get(0).getX()+a_width/2);
		disRollBack =  distance;
		for (int i = 1; i < children.size(); i++) {
			distance = center - (children.get(i).getX()+a_width/2);
			if(Math.abs(distance)<Math.abs(disRollBack)){
				disRollBack = distance;
			}
		}
		isRollbackIng = true;
	}

	/**
	 * The first child's size is used for all children. The first child is centred, and each later
	 * one sits margin plus a_width further right; with width 800 and a child 200 wide, x is 300,
	 * 800, 1300.
	 */
	public void addChild(Actor actor) {
		children.add(actor);
		if(a_width == 0)
			a_width = actor.getWidth();
		if(a_height == 0)
			a_height = actor.getHeight();
		
		if(children.size() == 1){
			baseOffset = (g_width - a_width)/2;
			offset = baseOffset;
		}
		actor.setPosition(offset, (g_height - a_height)/2);
		offset += margin+a_width;
		addActor(actor);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		if (Gdx.input.justTouched() && !isTouching) {
			isTouching = true;
			// A touch ends a running rollback; its distance is measured again on release.
			isRollbackIng = false;
			touchBaseX = Gdx.input.getX(0);
			// Stores the touch relative to how far the camera has moved, so a new drag continues
			// from the current view. With the camera at 400 and a touch at 500, the base is 500,
			// and dragging to 300 puts the camera at 600.
			touchBaseX+=(camera.position.x - g_width / 2);
		} else if (Gdx.input.isTouched(0) && isTouching) {
			touch_X = Gdx.input.getX(0);
			camera.position.set(touchBaseX - touch_X + beforCameraPos.x, beforCameraPos.y, beforCameraPos.z);
		} else {
			isTouching = false;
			// After release the frames alternate. One frame measures the distance to the nearest
			// child, the following frames ease the camera until the move finishes, and then the
			// distance is measured again.
			if(!isRollbackIng){
				rollBackPre();
			}else{
				rollBack();
			}
		}
		super.draw(batch, parentAlpha);
		batch.setProjectionMatrix(GameManager.getIntance().getBaseScreen().getGameStage().getCamera().combined);
	}
	
}
