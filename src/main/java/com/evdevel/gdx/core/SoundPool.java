/*
 * Keeps named sounds from an AssetManager at one shared volume. load queues each file once and
 * records its name. build must run after the manager has finished loading, to copy the loaded
 * Sound objects into the lookup map. play and playEx find sounds by that same name. Calls must
 * come in order: load, then the manager's loading, then build, then play.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundPool {
	
	private AssetManager assetManager;
	private float volume = 1;

	private Map<String, Sound> soundMap = new HashMap<String, Sound>();
	private List<String> soundNames = new ArrayList<String>();

	public SoundPool(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public void build() {
		for (String name : soundNames) {
			try {
				// get fails for a name that is not loaded yet; the error is printed and the name
				// stays absent, so playing it is silent until build runs again.
				soundMap.put(name, assetManager.get(name, Sound.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public float getVolume() {
		return volume;
	}

	public void load(String... names) {
		for (String name : names) {
			try {
				// Duplicate names are skipped; if the manager's load throws, the name is not
				// recorded.
				if (!soundNames.contains(name)) {
					assetManager.load(name, Sound.class);
					soundNames.add(name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void play(String key) {
		playEx(key);
	}

	/**
	 * Returns null and plays nothing for a name not yet built; the current volume applies to this
	 * play only.
	 */
	public Sound playEx(String key) {
		Sound sound = soundMap.get(key);
		if (sound != null)
			sound.play(volume);
		return sound;
	}

	public void setVolume(float volume) {
		// Clamps to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0; only later plays use it.
		if (volume < 0)
			volume = 0;
		else if (volume > 1)
			volume = 1;
		this.volume = volume;
	}

	public void unload() {
		for (String name : soundNames) {
			try {
				// Failures are swallowed.
				assetManager.unload(name);
			} catch (Exception e) {
			}
		}
		// The names are forgotten, so a later load queues them again and play skips released sounds.
		soundNames.clear();
		soundMap.clear();
	}

}
