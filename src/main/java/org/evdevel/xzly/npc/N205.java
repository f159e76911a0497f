/*
 * City NPC on the shared npc.arc animation with atlas_npc region n205, placed at (1300, 120).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第5个NPC
 */
public class N205 extends NPC {

	public N205() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n205"));
		rolename = "N205";
		setPosition(1300, 120);
	}

	@Override
	public String getImageName() {
		return "n205";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
