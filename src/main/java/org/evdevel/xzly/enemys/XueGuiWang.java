/*
 * Enemy drawn from xueguiwang.arc with attdis 250; it hits at fight indexes 3, 9 and 15 and plays
 * sound_jingongji2 as its attack sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/xueguiwang.pack.
 */
public class XueGuiWang extends Enemy {

	public XueGuiWang() {
		super(ArcticAction.load("arc/xueguiwang.arc"), LoadFightingAssets.atlas_xueguiwang.findRegion("1"),
				LoadFightingAssets.atlas_xueguiwang.findRegion("2"), LoadFightingAssets.atlas_xueguiwang.findRegion("3"));
		// Set after super() so it replaces any earlier attdis.
		attdis = 250f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		switch (index) {
		case 3:
			onFight(enemy);
			break;
		case 9:
			onFight(enemy);
			break;
		case 15:
			// Only this third hit goes through the two-argument onFight, passing 400f.
			onFight(enemy, 400f);
			break;
		}
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jingongji2);
	}
}
