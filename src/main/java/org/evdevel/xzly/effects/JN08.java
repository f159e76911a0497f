/*
 * Builds one effect from zhiliao.arc on the caster. It calls src.zhiliao(data) when frame 4 starts
 * and keeps the effect at the caster's x on each update.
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

public class JN08 extends EffectData {

	@Override
	public List<Effect> createEffect(final Role src, IWorld world) {
		List<Effect> list = new ArrayList<Effect>();
		Effect effect = new Effect(ArcticAction.load("arc/zhiliao.arc"),
				LoadFightingAssets.atlas_zhiliao.findRegion("zhiliao")) {
			@Override
			public float getOrderY() {
				// The order key is one below the caster's y, e.g. 149 for a caster at 150.
				return src.getY() - 1;
			}

			@Override
			public void initialize() {
				if (src.getScaleX() > 0) {
					setScaleX(-1);
				}
			}

			@Override
			protected void onUpdate(float time, int index, int frame,
					int subFrame, boolean atStart) {
				if (frame == 4 && atStart) {
					src.zhiliao(data);
				}
				// Runs after the frame check on every update, so x follows the caster while y
				// stays as setPos set it.
				setX(src.getX());
			}
			@Override
			public void setPos() {
				// 50 above the caster.
				setPosition(src.getX(), src.getY()+50);
			}
		};
		effect.drawScale = 0.5f;
		list.add(effect);
		return list;
	}
	@Override
	public void playSkillSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_zhiliao);
	}
}
