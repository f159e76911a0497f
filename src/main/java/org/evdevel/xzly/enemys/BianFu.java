/*
 * An Enemy built from the bianfu arc file and three regions of its atlas. It has a reach of 150
 * and lands a hit only when fight is called with index 3.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/bianfu.pack.
 */
public class BianFu extends Enemy {

	public BianFu() {
		super(ArcticAction.load("arc/bianfu.arc"), LoadFightingAssets.atlas_bianfu.findRegion("1"),
				LoadFightingAssets.atlas_bianfu.findRegion("2"), LoadFightingAssets.atlas_bianfu.findRegion("3"));
		attdis = 150f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Any other index does nothing.
		if (index == 3)
			onFight(enemy);
	}
}
