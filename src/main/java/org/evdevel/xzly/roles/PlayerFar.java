/*
 * A Player that fights Far with attack distance 400, set after Player marks it PLAYER.
 */
package org.evdevel.xzly.roles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.editor.ArcticAction;

public class PlayerFar extends Player {

	public PlayerFar(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
		fight = Fight.Far;
		attdis = 400;
	}

}
