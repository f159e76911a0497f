/*
 * A Player base that plays jingongji2 on attack and zhudead1 on death from the shared pool,
 * exactly as Hero01 does, and passes its arguments to Player.
 */
package org.evdevel.xzly.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.Player;

public class Hero03 extends Player {

	public Hero03(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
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
