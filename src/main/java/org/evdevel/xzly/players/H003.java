/*
 * Defines a hero from the r2 animation and four frames. Its attack hits on frames 5, 9 and 15. Its
 * skill, on frames 0, 14 and 23, strikes the first enemy within distance 200 or shows a miss.
 */
package org.evdevel.xzly.players;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import java.util.List;

import org.evdevel.xzly.roles.Role;

public class H003 extends Hero03 {

	public H003() {
		super(ArcticAction.load("arc/r2.arc"), LoadPubAssets.atlas_r2.findRegion("1"), LoadPubAssets.atlas_r2.findRegion("2"), LoadPubAssets.atlas_r2.findRegion("3"), LoadPubAssets.atlas_r2.findRegion("4"));
		this.setScaleX(-1);
		rolename = "吸血鬼猎人";
		attdis = 200;
	}

	@Override
	protected void fight(Role enemy, int index, int total) {
		switch (index) {
		case 5:
		case 9:
		case 15:
			onFight(enemy);
			break;
		}
	}

	@Override
	public void onSkill(int frameIndex, int total) {
		switch (frameIndex) {
		case 0:
		case 14:
		case 23:
			// Takes the first enemy in list order within 200, not the nearest one; an empty list
			// gives the miss.
			List<Role> enemys = world.findRoles(ENEMY);
			Role enemy = null;
			for(Role e : enemys){
				if(dis(e)<=200){
					enemy = e;
					break;
				}
			}
			// No onFight happens when no role is in range: one miss shows instead.
			if(enemy!=null)
				onFight(enemy);
			else
				world.dropBlood(this.getX(), this.getY()+this.getHeight()-20, "未命中", "blue");
			break;

		default:
			break;
		}
		// The parent onSkill runs on every frame, whether or not a hit happened.
		super.onSkill(frameIndex, total);
	}

}
