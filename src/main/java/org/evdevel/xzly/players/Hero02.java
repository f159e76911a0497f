/*
 * A far-fighting base, built on PlayerFar with its 400 attack distance, that replaces the attack
 * and death sounds with its own from the shared pool.
 */
package org.evdevel.xzly.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.PlayerFar;

public class Hero02 extends PlayerFar {

	public Hero02(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_yuangongji1);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_zhudead2);
	}

}
