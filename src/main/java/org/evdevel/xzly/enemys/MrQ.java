/*
 * Ranged enemy drawn from mrq.arc and regions 1-3 of atlas_mrq; it keeps the inherited death
 * sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.EnemyFar;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/mrq.pack. Ranged: EnemyFar sets attdis 400.
 */
public class MrQ extends EnemyFar {

	public MrQ() {
		super(ArcticAction.load("arc/mrq.arc"), LoadFightingAssets.atlas_mrq.findRegion("1"),
				LoadFightingAssets.atlas_mrq.findRegion("2"), LoadFightingAssets.atlas_mrq.findRegion("3"));
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Deals a hit only when index is 4 or 8; every other index does nothing.
		switch (index) {
		case 4:
			onFight(enemy);
			break;
		case 8:
			onFight(enemy);
			break;
		}
	}
}
