/*
 * Builds one effect per role on the opposing side from baisexiezouqu.arc, using regions 1 and 2.
 * At the start of frame 3, each effect calls src.jineng with its own target, the x gap and data.
 */
package org.evdevel.xzly.effects;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.interfaces.IWorld;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.xzly.datas.EffectData;
import org.evdevel.xzly.roles.Role;

public class JN12 extends EffectData {

	@Override
	public List<Effect> createEffect(final Role src, IWorld world) {
		List<Effect> list = new ArrayList<Effect>();
		// PLAYER casters hit ENEMY roles; any other caster role hits PLAYER roles, and an empty
		// side yields an empty list.
		List<Role> targets =  world.findRoles(src.getRole()==Role.PLAYER?Role.ENEMY:Role.PLAYER);
		for(int i=0;i<targets.size();i++){
			// A fresh final variable on each iteration, so each effect keeps its own target rather
			// than the last one.
			final Role des = targets.get(i);
			Effect effect = new Effect(
					ArcticAction.load("arc/baisexiezouqu.arc"),
					LoadFightingAssets.atlas_baisexiezouqu
							.findRegion("1"), 
					LoadFightingAssets.atlas_baisexiezouqu
							.findRegion("2")) {
				@Override
				public void initialize() {
					if (src.getScaleX() > 0) {
						setScaleX(-1);
					}
				}

				@Override
				public float getOrderY() {
					return des.getY() - 1;
				}

				@Override
				protected void onUpdate(float time, int index, int frame,
						int subFrame, boolean atStart) {
					if (frame == 3) {
						if (atStart) {
							src.jineng(des, dis(des), data);
						}
					}
				}
				@Override
				public void setPos() {
					// 20 below each target: for a target at y 120 the effect sits at y 100.
					setPosition(des.getX(), des.getY() - 20);
				}
			};
			effect.drawScale = 0.5f;
			list.add(effect);
		}
		
		return list;
	}
	@Override
	public void playSkillSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_baiye);
	}
}
