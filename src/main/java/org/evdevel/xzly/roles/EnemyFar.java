/*
 * Turns an Enemy into a far fighter by setting Fight.Far and attack distance 400 after the Enemy
 * constructor has marked it ENEMY, and gives it its own sounds.
 */
package org.evdevel.xzly.roles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

public class EnemyFar extends Enemy {

	public EnemyFar(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
		fight = Fight.Far;
		attdis = 400;
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_direngongji2);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead2);
	}

}
