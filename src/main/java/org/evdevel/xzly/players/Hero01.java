/*
 * A Player base that only swaps in its own attack and death sounds from the shared sound pool,
 * passing the animations and frames straight to Player.
 */
package org.evdevel.xzly.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Player;

public class Hero01 extends Player {

	public Hero01(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jingongji2);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_zhudead1);
	}

}
