/*
 * City NPC on the shared npc.arc animation with atlas_npc region n105, placed at (1300, 120).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城1的第5个NPC
 */
public class N105 extends NPC {

	public N105() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n105"));
		rolename = "N105";
		setPosition(1300, 120);
	}

	@Override
	public String getImageName() {
		return "n105";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
