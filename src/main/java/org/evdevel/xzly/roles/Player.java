/*
 * The base for heroes. The constructor marks the role as PLAYER through init, create builds a hero
 * by class name through reflection, and setSkills copies only the skills flagged teach 1.
 */
package org.evdevel.xzly.roles;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;

import org.evdevel.xzly.datas.HeroData;

public class Player extends Role{

	public Player(ArcticAction.Anim[] anims, TextureRegion... fightPic) {
		super(anims, fightPic);
		
		init();
	}
	/**
	 * Builds org.evdevel.xzly.players.<name>, e.g. "H001"; returns null if anything throws.
	 */
	public static Player create(String name){
		Player player = null;
		try {
			// A class that isn't a Player makes the cast throw; this is caught below, so null is
			// returned.
			player = (Player) Class.forName("org.evdevel.xzly.players."+name).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}
	
	protected void init(){
		this.setAsRole(PLAYER);
	}

	@Override
	public void playAttSound() {
		LoadPubAssets.soundPool.play(LoadPubAssets.sound_jingongji1);
	}

	@Override
	public void setSkills(HeroData heroData) {
		for(int skillId : heroData.getSkills().keySet()){
			JSONObject json = heroData.getSkills().get(skillId);
			try {
				// A JSONException for one skill is printed, and only that skill is skipped.
				if(json.getInt("teach")==1){
					skills.add(json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}

}
