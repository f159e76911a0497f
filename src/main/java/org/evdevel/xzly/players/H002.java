/*
 * Defines a far-fighting hero, through Hero02 and PlayerFar, that uses the r1 animation and three
 * frames and is mirrored horizontally.
 */
package org.evdevel.xzly.players;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Role;

public class H002 extends Hero02 {

	public H002() {
		super(ArcticAction.load("arc/r1.arc"), LoadPubAssets.atlas_r1.findRegion("1"), LoadPubAssets.atlas_r1.findRegion("2"), LoadPubAssets.atlas_r1.findRegion("3"));
		this.setScaleX(-1);
		rolename = "混血少女";
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		// Only frame 6 calls onFight, so each attack hits once.
		switch (index) {
		case 6:
			onFight(enemy);
			break;
		}
	}

}
