/*
 * Enemy drawn from nanhaixixuegui.arc with attdis 180; it hits once, at fight index 3, and plays
 * sound_guaidead2 on death.
 */
package org.evdevel.xzly.enemys;

import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;

/**
 * Family of the codes that Datas.path maps to role/nanhaixixuegui.pack.
 */
public class NanHaiXiXueGui extends Enemy {

	public NanHaiXiXueGui() {
		super(ArcticAction.load("arc/nanhaixixuegui.arc"), LoadFightingAssets.atlas_nanhaixixuegui.findRegion("1"),
				LoadFightingAssets.atlas_nanhaixixuegui.findRegion("2"), LoadFightingAssets.atlas_nanhaixixuegui.findRegion("3"));
		// Assigned after super(), so it overrides any attdis the Enemy constructor set.
		attdis = 180f;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Indexes other than 3 are ignored, so a call sequence deals at most one hit.
		if (index == 3)
			onFight(enemy);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead2);
	}
}
