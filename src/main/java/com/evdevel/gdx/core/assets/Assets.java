/*
 * Routes each asset step for the current scene to one loader from a static map keyed by the
 * STATED_ constants, using the inherited stated value to pick the loader. When stated is
 * STATED_PUB, the menu loader is driven alongside the pub loader for getTextures, loadAssets,
 * loadSound and loadTextures. Unloading is the exception: for the pub state only the menu loader
 * unloads.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evdevel.gdx.core.base.BaseAssets;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源管理器(总管)
 */
public class Assets extends BaseAssets {
	public static BitmapFont font;
	
	public static TextureAtlas atlas_load;
	public static Texture wait;
	public static Texture transition;
	

	public static final int STATED_PUB = 0;
	public static final int STATED_MENU = 1;
	public static final int STATED_FIGHT = 2;
	public static final int STATED_HOME = 3;

	/**
	 * Static and reassigned by every constructor call, so the most recently built Assets decides
	 * which loader objects all code sees.
	 */
	public static Map<Integer, LoadObjectAssets> statedAssets;

	public Assets() {
		statedAssets = new HashMap<Integer, LoadObjectAssets>();
		statedAssets.put(STATED_PUB, new LoadPubAssets(assetManager));
		statedAssets.put(STATED_MENU, new LoadMenuAssets(assetManager));
		statedAssets.put(STATED_FIGHT, new LoadFightingAssets(assetManager));
		statedAssets.put(STATED_HOME, new LoadHomeAssets(assetManager));
	}

	@Override
	protected void getTextures() {
		// A stated value with no map entry is skipped here instead of throwing.
		if (statedAssets.get(stated) != null)
			statedAssets.get(stated).getTextures();
		// The pub state also pulls in the menu loader, so menu regions are ready after a pub load.
		if (stated == Assets.STATED_PUB)
			statedAssets.get(STATED_MENU).getTextures();
	}

	@Override
	public void loadAssets() {
		if (statedAssets.get(stated) != null)
			statedAssets.get(stated).loadAssets();
		if (stated == Assets.STATED_PUB)
			statedAssets.get(STATED_MENU).loadAssets();
	}

	@Override
	protected void loadSound() {
		if (statedAssets.get(stated) != null)
			statedAssets.get(stated).loadSound();
		if (stated == Assets.STATED_PUB)
			statedAssets.get(STATED_MENU).loadSound();
	}

	@Override
	protected void loadTextures() {
		if (statedAssets.get(stated) != null)
			statedAssets.get(stated).loadTextures();
		if (stated == Assets.STATED_PUB)
			statedAssets.get(STATED_MENU).loadTextures();
	}

	@Override
	public void unloadAssets() {
		if (statedAssets.get(stated) != null) {
			// In the pub state only the menu loader's entries are released; the pub loader's map
			// and loaded assets stay.
			if (stated == Assets.STATED_PUB)
				statedAssets.get(STATED_MENU).unloadAssets();
			else
				statedAssets.get(stated).unloadAssets();
		}
	}

}
