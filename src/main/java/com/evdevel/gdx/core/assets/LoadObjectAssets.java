/*
 * Base class for per-scene loaders. buildAssets in each subclass fills assetMaping with
 * path-to-type pairs, and loadAssets queues each pair with the shared AssetManager. Once loading
 * has finished, getTextures copies each asset into the public static field whose name comes from
 * its file name. unloadAssets releases the loaded entries and empties the map, so the next load
 * rebuilds it.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.GameManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 每个情景要加载使用的资源
 */
public abstract class LoadObjectAssets {
	public LoadObjectAssets(AssetManager assetManager) {
		this.assetManager = assetManager;
		assetMaping = new HashMap<String, Class<?>>();
	};

	protected AssetManager assetManager;
	/**
	 * Each path maps to its asset class, which is used both to queue the load and to fetch the
	 * loaded object.
	 */
	protected Map<String, Class<?>> assetMaping;

	public abstract void buildAssets();

	/**
	 * 按文件名把已加载的资源通过反射赋给同名的静态字段
	 */
	protected void getTextures() {
		for (String path : assetMaping.keySet()) {
			try {
				String key = path;
				// Worked example: home/c0.pack splits to c0.pack, trims to c0, and becomes
				// atlas_c0. fight/b3.pack trims to b3 and matches the pattern, so it becomes
				// atlas_b.
				if (path.contains("/")) {
					key = path.split("/")[1];
				}
				key = key.substring(0, key.lastIndexOf("."));
				if (assetMaping.get(path).equals(TextureAtlas.class)) {
					if (key.matches("b\\d{1}")) {
						key = "atlas_b";
					} else
						key = "atlas_" + key; 
				}
				if(assetMaping.get(path).equals(Skin.class))
					key = "skin";
				// getField finds only public fields; a missing name throws, is caught below, and
				// that path is skipped.
				Field field = this.getClass().getField(key);
				if (field != null) {
					// For a static field the object argument of set and get is ignored, so passing
					// the key string is harmless.
					field.set(key, assetManager.get(path, assetMaping.get(path)));
					if (assetMaping.get(path).equals(Texture.class)) {
						((Texture) field.get(key)).setFilter(
								Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
					}
					// Music is set to loop at the volume GameManager currently holds.
					if (assetMaping.get(path).equals(Music.class)) {
						setMusic((Music) field.get(key), true,
								GameManager.getIntance().getVolume());
					}
					if(assetMaping.get(path).equals(Skin.class)){
						((Skin)field.get(key)).getFont("default-font").getRegion().getTexture().setFilter(
								Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
					}
				}
			} catch (Exception e) {
				// A failure on one path is printed, and the loop continues with the rest.
				e.printStackTrace();
			}
		}
	}

	public void loadAssets() {
		// buildAssets runs on every call; until unloadAssets clears the map, earlier entries stay,
		// and the containsKey checks in the subclasses keep paths from repeating.
		buildAssets();
		for (String path : assetMaping.keySet()) {
			assetManager.load(path, assetMaping.get(path));
		}
	}

	/**
	 * No-op by default; subclasses override it when they have sounds.
	 */
	protected void loadSound() {
	};

	protected abstract void loadTextures();

	protected Music setMusic(Music music, boolean looping, float volume) {
		music.setLooping(looping);
		music.setVolume(volume);
		return music;
	}

	public void unloadAssets() {
		for (String path : assetMaping.keySet()) {
			if (assetManager.isLoaded(path, assetMaping.get(path))) {
				assetManager.unload(path);
			}
		}
		// Clearing lets the next buildAssets start from current data, such as a new enemy list.
		assetMaping.clear();
	}
}
