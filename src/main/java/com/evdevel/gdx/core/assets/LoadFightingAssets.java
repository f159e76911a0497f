/*
 * Lists the fight scene's atlases: two fixed packs plus the enemy and skill packs named by
 * Singleton, with names turned into paths through Datas.path and Datas.skillPath. The base
 * getTextures then assigns each loaded atlas to the static field matching its file name.
 * loadTextures is empty, so no regions are cut out here.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.List;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.utils.Singleton;

public class LoadFightingAssets extends LoadObjectAssets {

	/**
	 * atlas_b takes any pack named b plus one digit, for example fight/b3.pack, so several such
	 * packs share this one field.
	 */
	public static TextureAtlas atlas_b,

	atlas_shixue, atlas_fight, atlas_zhiliao, atlas_tianlei, atlas_langhao,
			atlas_bianfu, atlas_shizizuzhou, atlas_xueguiwang, atlas_jianghua,
			atlas_kelaimenting, atlas_juewangzhisheng, atlas_duhua,
			atlas_dufuwang, atlas_baisexiezouqu, atlas_poxiao, atlas_nuqi,
			atlas_shouhuzhidun, atlas_wujianbucui, atlas_shengguang,
			atlas_jiyue, atlas_nanxixueguisangshi, atlas_nvxixueguisangshi,
			atlas_mrq, atlas_luyi,

			atlas_chunzhongjingyingxixuegui, atlas_chunzhongnanxixuegui,
			atlas_chunzhongnvxixuegui, atlas_nanhaixixuegui,
			atlas_nvhaixixuegui;

	public LoadFightingAssets(AssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void buildAssets() {
		assetMaping.put("fight/fight.pack", TextureAtlas.class);
		assetMaping.put("fight/nuqi.pack", TextureAtlas.class);

		// 已加入需加载的怪物资源
		List<String> loadEnemyPath = Singleton.getIntance().getLoadEnemyPath();
		// A null enemy list is skipped.
		if (loadEnemyPath != null) {
			for (int i = 0; i < loadEnemyPath.size(); i++) {
				String path = loadEnemyPath.get(i);
				String s = Datas.path.get(path);
				// Enemy names with no entry in Datas.path are ignored, and enemies sharing one
				// pack add a single entry.
				if (s != null && !assetMaping.containsKey(Datas.path.get(path))) {
					assetMaping.put(Datas.path.get(path), TextureAtlas.class);
				}
			}
		}
		// 技能资源
		List<String> loadSkillPath = Singleton.getIntance().getLoadSkillPath();
		for (int i = 0; i < loadSkillPath.size(); i++) {
			String path = loadSkillPath.get(i);
			String[] strings = Datas.skillPath.get(path);

			// One skill can map to several packs; each pack path is added only once.
			if (strings != null) {
				for (String s : strings) {
					if (!assetMaping.containsKey(s)) {
						assetMaping.put(s, TextureAtlas.class);
					}
				}
			}
		}
	}

	@Override
	protected void loadTextures() {
	}

}
