/*
 * Enemy whose animation is loaded from arc/luyi.arc and whose three frames come from the luyi
 * atlas. It deals hits at fixed animation indexes and plays a shared attack sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

public class LuYi extends Enemy {

	public LuYi() {
		super(ArcticAction.load("arc/luyi.arc"), LoadFightingAssets.atlas_luyi.findRegion("1"),
				LoadFightingAssets.atlas_luyi.findRegion("2"), LoadFightingAssets.atlas_luyi.findRegion("3"));
		// This is set after super() returns, so it overrides any attack distance the Enemy
		// constructor set.
		attdis = 200f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Only indexes 2, 10 and 22 call onFight; the third passes 500f as well. Any other index
		// does nothing, and total is ignored.
		switch (index) {
		case 2:
			onFight(enemy);
			break;
		case 10:
			onFight(enemy);
			break;
		case 22:
			onFight(enemy, 500f);
			break;
		}

	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jingongji2);
	}
}
