/*
 * Builds one effect from shouhuzhidun.arc on the caster itself, with no target lookup. It follows
 * the caster's x on every update and calls src.tigaofangyuli(data) when frame 0 starts.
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

public class JN07 extends EffectData {

	@Override
	public List<Effect> createEffect(final Role src, IWorld world) {
		List<Effect> list = new ArrayList<Effect>();
		Effect effect = new Effect(
				ArcticAction.load("arc/shouhuzhidun.arc"),
				LoadFightingAssets.atlas_shouhuzhidun.findRegion("shouhuzhidun")) {
			@Override
			public float getOrderY() {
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
				// Re-synced on each update, before the frame check, so a moving caster keeps the
				// effect horizontally on it; y stays where setPos put it.
				setX(src.getX());
				if (frame == 0 && atStart) {
					src.tigaofangyuli(data);
				}
			}
			@Override
			public void setPos() {
				// 100 above the caster.
				setPosition(src.getX(), src.getY()+100);
			}
		};
		effect.drawScale = 0.5f;
		list.add(effect);
		return list;
	}
	@Override
	public void playSkillSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_shouhu);
	}
}
