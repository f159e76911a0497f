/*
 * NPC built from luyi.arc and regions 1-3 of atlas_luyi; it sets no position of its own and greets
 * with a fixed line.
 */
package org.evdevel.xzly.npc;

import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.roles.NPC;

/**
 * 魔将天魔路易: the dungeon gate (NPC.say opens FBDialog); HomeScreen places it.
 */
public class N010 extends NPC {

	public N010() {
		super(ArcticAction.load("arc/luyi.arc"), LoadHomeAssets.atlas_luyi.findRegion("1"),
				LoadHomeAssets.atlas_luyi.findRegion("2"), LoadHomeAssets.atlas_luyi.findRegion("3"));
		rolename = "天魔路易";
	}

	@Override
	public String getImageName() {
		return "luyi";
	}

	@Override
	public String getDefaultConversation() {
		return "想挑战副本吗?";
	}
}
