/*
 * Defines a hero that loads the r0 animation and four r0 atlas frames, mirrors itself
 * horizontally, and uses a 200 attack distance.
 */
package org.evdevel.xzly.players;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Role;

public class H001 extends Hero01 {

	public H001() {
		super(ArcticAction.load("arc/r0.arc"), LoadPubAssets.atlas_r0.findRegion("1"), LoadPubAssets.atlas_r0.findRegion("2"), LoadPubAssets.atlas_r0.findRegion("3"), LoadPubAssets.atlas_r0.findRegion("4"));
		this.setScaleX(-1);
		rolename = "吸血鬼伯爵";
		attdis = 200;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Frames 4, 11 and 20 each call onFight once, so one attack can hit three times.
		switch (index) {
		case 4:
		case 11:
		case 20:
			onFight(enemy);
			break;
		}
	}

}
