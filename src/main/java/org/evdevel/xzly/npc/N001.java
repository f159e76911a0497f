/*
 * City NPC on the shared npc.arc animation with atlas_npc region n001, placed at (300, 150).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城0的第1个NPC
 */
public class N001 extends NPC {

	public N001() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n001"));
		rolename = "N001";
		setPosition(300, 150);
	}

	@Override
	public String getImageName() {
		return "n001";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
