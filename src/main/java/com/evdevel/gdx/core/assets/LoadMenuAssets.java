/*
 * Loads the menu scene: buildAssets registers menu/menu.pack, the base getTextures puts it into
 * atlas_menu, and loadTextures then takes the login and registration regions from it. loadTextures
 * must therefore run after getTextures.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class LoadMenuAssets extends LoadObjectAssets {

	public static TextureAtlas atlas_menu;

	public static AtlasRegion registe, login, loginFont, registeTag[],
			registeFont, backFont,TextBackground;

	public LoadMenuAssets(AssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void buildAssets() {
		assetMaping.put("menu/menu.pack", TextureAtlas.class);// 基本
	}

	@Override
	protected void loadTextures() {

		registe = atlas_menu.findRegion("67");
		login = atlas_menu.findRegion("206");
		loginFont = atlas_menu.findRegion("228");

		registeFont = atlas_menu.findRegion("42");
		backFont = atlas_menu.findRegion("40");
		TextBackground = atlas_menu.findRegion("71");

		// Three regions, 68, 69 and 70, at indexes 0 to 2.
		registeTag = new AtlasRegion[] { atlas_menu.findRegion("68"),
				atlas_menu.findRegion("69"), atlas_menu.findRegion("70") };
	}

}
