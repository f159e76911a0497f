/*
 * Builds one effect on the caster's target from jiyue.arc. It is mirrored to match the caster's
 * facing, and when frame 6 starts it calls src.jineng with the target, their x gap and data.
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

public class JN01 extends EffectData {

	@Override
	public List<Effect> createEffect(final Role src, IWorld world) {
		List<Effect> list = new ArrayList<Effect>();
		// The target is found once, here; the overrides read its position live on each call.
		final Role des = world.findRole(src.getMubiao());
		Effect effect = new Effect(ArcticAction.load("arc/jiyue.arc"), LoadFightingAssets.atlas_jiyue.findRegion("jiyue")) {
			@Override
			public void initialize() {
				// A caster with positive x scale gets this effect flipped to -1; otherwise the
				// scale is left as the action set it.
				if(src.getScaleX()>0){
					setScaleX(-1);
				}
			}
			@Override
			protected void onUpdate(float time, int index, int frame, int subFrame, boolean atStart) {
				// Both frame 6 and atStart must hold, so updates later in frame 6 with atStart
				// false do not call jineng.
				if(frame==6){
					if(atStart){
						src.jineng(des, dis(des), data);
					}
				}
			}
			@Override
			public void setPos() {
				setPosition(des.getX(), des.getY());
			}
		};
		// Drawn at half size.
		effect.drawScale = 0.5f;
		list.add(effect);
		return list;
	}
	@Override
	public void playSkillSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jiyue);
	}
}
