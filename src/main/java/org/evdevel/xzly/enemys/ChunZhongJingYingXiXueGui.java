/*
 * An Enemy built from the chunzhongjingyingxixuegui arc file and atlas, with a reach of 220. It
 * hits twice, on fight indexes 3 and 7, and plays the second monster death sound.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/chunzhongjingyingxixuegui.pack.
 */
public class ChunZhongJingYingXiXueGui extends Enemy {

	public ChunZhongJingYingXiXueGui() {
		super(ArcticAction.load("arc/chunzhongjingyingxixuegui.arc"), LoadFightingAssets.atlas_chunzhongjingyingxixuegui.findRegion("1"),
				LoadFightingAssets.atlas_chunzhongjingyingxixuegui.findRegion("2"), LoadFightingAssets.atlas_chunzhongjingyingxixuegui.findRegion("3"));
		attdis = 220f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Indexes other than 3 and 7 do nothing.
		switch (index) {
		case 3:
			onFight(enemy);
			break;
		case 7:
			onFight(enemy);
			break;
		}
	}

	@Override
	public void playDeadSound() {
		// Shares guaidead2 with ChunZhongXiXueGuiNan.
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead2);
	}
}
