/*
 * City NPC on the shared npc.arc animation with atlas_npc region n201, placed at (300, 150).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城2的第1个NPC
 */
public class N201 extends NPC {

	public N201() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n201"));
		rolename = "N201";
		setPosition(300, 150);
	}

	@Override
	public String getImageName() {
		return "n201";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
