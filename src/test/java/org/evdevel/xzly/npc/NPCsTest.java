package org.evdevel.xzly.npc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.editor.ShippedAssets;

import java.util.HashSet;
import java.util.Set;

import org.evdevel.xzly.roles.NPC;
import org.junit.Test;

public class NPCsTest {
	static {
		ShippedAssets.install();
	}

	/** The region names a shipped .pack file lists, read without loading its pages. */
	private static Set<String> regions(String pack) {
		FileHandle file = Gdx.files.internal(pack);
		Set<String> names = new HashSet<String>();
		for (TextureAtlasData.Region r : new TextureAtlasData(file, file.parent(), false).getRegions())
			names.add(r.name);
		return names;
	}

	/** An atlas without pages that records the regions asked of it. */
	private static TextureAtlas recording(final Set<String> asked) {
		return new TextureAtlas() {
			@Override
			public AtlasRegion findRegion(String name) {
				asked.add(name);
				return null;
			}
		};
	}

	/**
	 * Every NPC HomeScreen creates (N001-N006, N101-N106, N201-N207 and N010) comes from NPC.create as
	 * its own class, asks only for sprite regions its shipped pack holds and names a portrait of
	 * public.pack for MissionDialog.
	 */
	@Test
	public void everyTownNpcNameCreatesItsNpc() {
		Set<String> asked = new HashSet<String>();
		LoadHomeAssets.atlas_npc = recording(asked);
		LoadHomeAssets.atlas_luyi = recording(asked);
		Set<String> sprites = regions("role/npc.pack");
		sprites.addAll(regions("role/luyi.pack"));
		Set<String> portraits = regions("public/public.pack");
		String[] names = { "N001", "N002", "N003", "N004", "N005", "N006", "N101", "N102", "N103", "N104",
				"N105", "N106", "N201", "N202", "N203", "N204", "N205", "N206", "N207", "N010" };
		for (String name : names) {
			NPC npc = NPC.create(name);
			assertNotNull(name, npc);
			assertEquals(name, npc.getClass().getSimpleName());
			assertTrue(name, portraits.contains(npc.getImageName()));
			assertFalse(name, npc.getDefaultConversation().isEmpty());
		}
		assertTrue(asked.toString(), sprites.containsAll(asked));
		assertEquals(22, asked.size());
	}
}
