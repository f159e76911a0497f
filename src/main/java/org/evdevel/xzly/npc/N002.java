/*
 * City NPC on the shared npc.arc animation with atlas_npc region n002, placed at (550, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城0的第2个NPC
 */
public class N002 extends NPC {

	public N002() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n002"));
		rolename = "N002";
		setPosition(550, 170);
	}

	@Override
	public String getImageName() {
		return "n002";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
