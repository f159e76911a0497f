/*
 * City NPC on the shared npc.arc animation with atlas_npc region n101, placed at (300, 150).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城1的第1个NPC
 */
public class N101 extends NPC {

	public N101() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n101"));
		rolename = "N101";
		setPosition(300, 150);
	}

	@Override
	public String getImageName() {
		return "n101";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
