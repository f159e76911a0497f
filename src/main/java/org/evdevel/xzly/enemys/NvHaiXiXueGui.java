/*
 * Enemy drawn from nvhaixixuegui.arc with attdis 180 that hits once, at fight index 3, keeping the
 * inherited death sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/nvhaixixuegui.pack.
 */
public class NvHaiXiXueGui extends Enemy {

	public NvHaiXiXueGui() {
		super(ArcticAction.load("arc/nvhaixixuegui.arc"), LoadFightingAssets.atlas_nvhaixixuegui.findRegion("1"),
				LoadFightingAssets.atlas_nvhaixixuegui.findRegion("2"), LoadFightingAssets.atlas_nvhaixixuegui.findRegion("3"));
		// Assigned after super(), so it overrides any attdis the Enemy constructor set.
		attdis = 180f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		if (index == 3)
			onFight(enemy);
	}
}
