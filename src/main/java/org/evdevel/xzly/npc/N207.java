/*
 * City NPC on the shared npc.arc animation with atlas_npc region n207, placed at (1750, 120).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第7个NPC
 */
public class N207 extends NPC {

	public N207() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n207"));
		rolename = "N207";
		setPosition(1750, 120);
	}

	@Override
	public String getImageName() {
		return "n207";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
