package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/nvxixueguisangshi.pack.
 */
public class NvXiXueGuiSangShi extends Enemy {

	/**
	 * Enemy drawn from nvxixueguisangshi.arc with attdis 200 that hits once, at fight index 4,
	 * keeping the inherited death sound.
	 */
	public NvXiXueGuiSangShi() {
		super(ArcticAction.load("arc/nvxixueguisangshi.arc"), LoadFightingAssets.atlas_nvxixueguisangshi.findRegion("1"),
				LoadFightingAssets.atlas_nvxixueguisangshi.findRegion("2"), LoadFightingAssets.atlas_nvxixueguisangshi.findRegion("3"));
		// Assigned after super(), so it overrides any attdis the Enemy constructor set.
		attdis = 200f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Any index other than 4 is ignored.
		if (index == 4)
			onFight(enemy);
	}
}
