/*
 * Ranged enemy drawn from kelaimenting.arc and regions 1-3 of atlas_kelaimenting; it hits twice in
 * fight and plays sound_guaidead1 on death.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.EnemyFar;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/kelaimenting.pack. Ranged: EnemyFar sets attdis 400.
 */
public class KeLaiMenTing extends EnemyFar {

	public KeLaiMenTing() {
		// The regions are looked up here, so atlas_kelaimenting must already be filled when an
		// instance is created.
		super(ArcticAction.load("arc/kelaimenting.arc"), LoadFightingAssets.atlas_kelaimenting.findRegion("1"),
				LoadFightingAssets.atlas_kelaimenting.findRegion("2"), LoadFightingAssets.atlas_kelaimenting.findRegion("3"));
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// onFight runs only at index 4 and 8; any other index passes without a hit.
		switch (index) {
		case 4:
			onFight(enemy);
			break;
		case 8:
			onFight(enemy);
			break;
		}
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead1);
	}
}
