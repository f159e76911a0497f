/*
 * City NPC on the shared npc.arc animation with atlas_npc region n104, placed at (1050, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城1的第4个NPC
 */
public class N104 extends NPC {

	public N104() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n104"));
		rolename = "N104";
		setPosition(1050, 170);
	}

	@Override
	public String getImageName() {
		return "n104";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
