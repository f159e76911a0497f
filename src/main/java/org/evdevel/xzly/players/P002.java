/*
 * A Hero02 far hero using the p1 animation and a single frame, drawn at half scale and mirrored;
 * attack frame 7 calls onFight once.
 */
package org.evdevel.xzly.players;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Role;

/**
 * 罗兰
 */
public class P002 extends Hero02 {

	public P002() {
		super(ArcticAction.load("arc/p1.arc"), LoadPubAssets.atlas_p1.findRegion("1"));
		this.drawScale = 0.5f;
		this.setScaleX(-1);
		rolename = "罗兰";
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		switch (index) {
		case 7:
			onFight(enemy);
			break;
		}
	}

}
