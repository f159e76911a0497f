/*
 * City NPC on the shared npc.arc animation with atlas_npc region n202, placed at (550, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第2个NPC
 */
public class N202 extends NPC {

	public N202() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n202"));
		rolename = "N202";
		setPosition(550, 170);
	}

	@Override
	public String getImageName() {
		return "n202";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
