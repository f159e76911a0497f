/*
 * Builds one effect from jianghua.arc on the caster's target, flipped to x scale -1 when the
 * caster's x scale is positive. The update that opens frame 2 with atStart set calls src.shihua
 * with the target, the x gap from dis and data.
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

public class JN04 extends EffectData {

	@Override
	public List<Effect> createEffect(final Role src, IWorld world) {
		List<Effect> list = new ArrayList<Effect>();
		final Role des = world.findRole(src.getMubiao());
		Effect effect = new Effect(ArcticAction.load("arc/jianghua.arc"), 
				LoadFightingAssets.atlas_jianghua.findRegion("jianghua")) {
			@Override
			public void initialize() {
				if(src.getScaleX()>0){
					setScaleX(-1);
				}
			}
			@Override
			public float getOrderY() {
				// The order key is the target's y minus 1, read on each call.
				return des.getY()-1;
			}
			@Override
			protected void onUpdate(float time, int index, int frame, int subFrame, boolean atStart) {
				if(frame==2&&atStart){
					src.shihua(des, dis(des), data);
				}
			}
			@Override
			public void setPos() {
				// Same x as the target, 20 above it.
				setPosition(des.getX(), des.getY()+20);
			}
		};
		effect.drawScale = 0.5f;
		list.add(effect);
		return list;
	}
	@Override
	public void playSkillSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jianghua);
	}
}
