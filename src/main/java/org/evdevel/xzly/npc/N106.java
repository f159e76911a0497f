/*
 * City NPC on the shared npc.arc animation with atlas_npc region n106, placed at (1550, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城1的第6个NPC
 */
public class N106 extends NPC {

	public N106() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n106"));
		rolename = "N106";
		setPosition(1550, 170);
	}

	@Override
	public String getImageName() {
		return "n106";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
