/*
 * A ranged enemy from the chunzhongnvxixuegui arc file and atlas. It hits once, at fight index 5,
 * and plays the first monster death sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.EnemyFar;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/chunzhongnvxixuegui.pack. Ranged: EnemyFar sets attdis 400.
 */
public class ChunZhongXiXueGuiNv extends EnemyFar {

	public ChunZhongXiXueGuiNv() {
		super(ArcticAction.load("arc/chunzhongnvxixuegui.arc"), LoadFightingAssets.atlas_chunzhongnvxixuegui.findRegion("1"),
				LoadFightingAssets.atlas_chunzhongnvxixuegui.findRegion("2"), LoadFightingAssets.atlas_chunzhongnvxixuegui.findRegion("3"));
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// No other index does anything.
		if (index == 5)
			onFight(enemy);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead1);
	}
}
