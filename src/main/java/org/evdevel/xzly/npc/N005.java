/*
 * City NPC on the shared npc.arc animation with atlas_npc region n005, placed at (1300, 120).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城0的第5个NPC
 */
public class N005 extends NPC {

	public N005() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n005"));
		rolename = "N005";
		setPosition(1300, 120);
	}

	@Override
	public String getImageName() {
		return "n005";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
