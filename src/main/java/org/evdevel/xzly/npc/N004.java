/*
 * City NPC on the shared npc.arc animation with atlas_npc region n004, placed at (1050, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城0的第4个NPC
 */
public class N004 extends NPC {

	public N004() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n004"));
		rolename = "N004";
		setPosition(1050, 170);
	}

	@Override
	public String getImageName() {
		return "n004";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
