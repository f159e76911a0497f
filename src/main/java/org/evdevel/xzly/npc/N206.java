/*
 * City NPC on the shared npc.arc animation with atlas_npc region n206, placed at (1550, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第6个NPC
 */
public class N206 extends NPC {

	public N206() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n206"));
		rolename = "N206";
		setPosition(1550, 170);
	}

	@Override
	public String getImageName() {
		return "n206";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
