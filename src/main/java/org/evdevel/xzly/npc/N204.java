/*
 * City NPC on the shared npc.arc animation with atlas_npc region n204, placed at (1050, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第4个NPC
 */
public class N204 extends NPC {

	public N204() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n204"));
		rolename = "N204";
		setPosition(1050, 170);
	}

	@Override
	public String getImageName() {
		return "n204";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
