package org.evdevel.xzly.roles;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

public class Enemy extends Role {
	protected int[][] data;

	public Enemy(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
		init();
		
	}
	
	/**
	 * Builds org.evdevel.xzly.enemys.<name> with its no-arg constructor; returns null if the class
	 * is missing, isn't an Enemy, or construction throws.
	 */
	public static Enemy create(String name){
		Enemy enemy = null;
		try {
			enemy = (Enemy) Class.forName("org.evdevel.xzly.enemys."+name).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enemy;
	}

	/** Adds every row of the skill query to skills; a JSONException stops the adding. */
	protected void addSkills(String sql) throws JSONException {
		JSONArray array = GameManager.getIntance().getListener().getJson(sql);
		for (int i = 0; i < array.size(); i++)
			skills.add(array.getJSONObject(i));
	}


	@Override
	public int[][] getData() {
		return data;
	}
	
	protected void init(){
		this.setAsRole(ENEMY);
	}
	

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_direngongji1);
	}

	@Override
	public void playDeadSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_guaidead1);
	}

}
