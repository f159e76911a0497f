/*
 * Enemy drawn from nanxixueguisangshi.arc with attdis 200; it hits once, at fight index 4, and
 * plays sound_guaidead2 on death.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/nanxixueguisangshi.pack.
 */
public class NanXiXueGuiSangShi extends Enemy {

	public NanXiXueGuiSangShi() {
		super(ArcticAction.load("arc/nanxixueguisangshi.arc"), LoadFightingAssets.atlas_nanxixueguisangshi.findRegion("1"),
				LoadFightingAssets.atlas_nanxixueguisangshi.findRegion("2"), LoadFightingAssets.atlas_nanxixueguisangshi.findRegion("3"));
		// Assigned after super(), so it overrides any attdis the Enemy constructor set.
		attdis = 200f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Indexes other than 4 are ignored, so a call sequence deals at most one hit.
		if (index == 4)
			onFight(enemy);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead2);
	}
}
