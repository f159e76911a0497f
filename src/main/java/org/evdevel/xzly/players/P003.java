/*
 * A Hero03 hero from the p2 animation and three frames, drawn at half scale, mirrored, with attack
 * distance 200; its attack hits on frames 5, 11 and 17.
 */
package org.evdevel.xzly.players;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Role;

/**
 * 亚瑟
 */
public class P003 extends Hero03 {

	public P003() {
		super(ArcticAction.load("arc/p2.arc"), LoadPubAssets.atlas_p2.findRegion("1"), LoadPubAssets.atlas_p2.findRegion("2"), LoadPubAssets.atlas_p2.findRegion("3"));
		this.drawScale = 0.5f;
		this.setScaleX(-1);
		rolename = "亚瑟";
		attdis = 200;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		switch (index) {
		case 5:
		case 11:
		case 17:
			onFight(enemy);
			break;
		}
	}

}
