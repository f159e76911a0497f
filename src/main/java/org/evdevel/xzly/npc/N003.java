/*
 * City NPC on the shared npc.arc animation with atlas_npc region n003, placed at (800, 120).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城0的第3个NPC
 */
public class N003 extends NPC {

	public N003() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n003"));
		rolename = "N003";
		setPosition(800, 120);
	}

	@Override
	public String getImageName() {
		return "n003";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
