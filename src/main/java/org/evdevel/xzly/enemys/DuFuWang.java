package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/dufuwang.pack.
 */
public class DuFuWang extends Enemy {

	/**
	 * An Enemy from the dufuwang arc file and atlas, with a reach of 250. It hits three times, at
	 * fight indexes 2, 6 and 10, and overrides the attack sound rather than the death sound.
	 */
	public DuFuWang() {
		super(ArcticAction.load("arc/dufuwang.arc"), LoadFightingAssets.atlas_dufuwang.findRegion("1"),
				LoadFightingAssets.atlas_dufuwang.findRegion("2"), LoadFightingAssets.atlas_dufuwang.findRegion("3"));
		attdis = 250f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Indexes other than 2, 6 and 10 do nothing.
		switch (index) {
		case 2:
			onFight(enemy);
			break;
		case 6:
			onFight(enemy);
			break;
		case 10:
			onFight(enemy);
			break;
		}
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jingongji2);
	}
}
