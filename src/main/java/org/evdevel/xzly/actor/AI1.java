/*
 * Wandering NPC built on H002 that behaves the same as its siblings. Each frame a countdown in
 * time grows by delta, and once it is positive it triggers a walk to a world role or to a random
 * spot.
 */
package org.evdevel.xzly.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.interfaces.IWorld;

import java.util.Random;

import org.evdevel.xzly.players.H002;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * 在场景内漫步的npc
 * 
 */
public class AI1 extends H002 {
	public int npcId = -1;
	public float time;
	public AI1(){
		setTouchable(Touchable.disabled);
		time = new Random().nextInt(6) - 9;
		this.rolename = XzlyTools.getRandomName();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (time > 0) {
			time = -1000;
			// The range is inclusive: values 1 to 7 (7 chances in 18) target a world role, and 8
			// to 18 send the NPC to a random point.
			npcId = MathUtils.random(1, 18);
			if (npcId < 8) {
				 setMubiao(npcId);
					walkTo(world.findRole(npcId).getX(), world.findRole(npcId).getY(), 0, new Runnable() {
					@Override
					public void run() {
						// After reaching a role the NPC waits 24 to 26 seconds, and after visiting
						// role 7 it also hides itself for 20 seconds.
						time = new Random().nextInt(3) - 26;
						if(npcId == 7){
							setVisible(false);
							addAction(Actions.delay(20, Actions.run(new Runnable() {
								@Override
								public void run() {
									setVisible(true);
								}
							})));
						}
					}
				});
			} else {
				// 随机
				walkTo(MathUtils.random(100, 1500),
						MathUtils.random(50, 200), 0, new Runnable() {
							@Override
							public void run() {
								time = new Random().nextInt(3) - 6;
							}
						});
			}
		}
	}
	@Override
	public void setWorld(IWorld world) {
		super.setWorld(world);
		int index = MathUtils.random(1,6);
		setPosition(world.findRole(index).getX()-20, world.findRole(index).getY()-20);
	}
}
