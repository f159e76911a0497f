/*
 * City NPC on the shared npc.arc animation with atlas_npc region n102, placed at (550, 170).
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 主城1的第2个NPC
 */
public class N102 extends NPC {

	public N102() {
		super(ArcticAction.load("arc/npc.arc"), LoadHomeAssets.atlas_npc.findRegion("n102"));
		rolename = "N102";
		setPosition(550, 170);
	}

	@Override
	public String getImageName() {
		return "n102";
	}

	@Override
	public String getDefaultConversation() {
		return "你好,冒险者。";
	}
}
