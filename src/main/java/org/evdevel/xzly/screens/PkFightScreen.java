/*
 * Builds a PK battle whose enemy side comes from a hero list passed in. loadData turns the first
 * hero's level into the reward string. loadEnemy creates one enemy role per hero, adds an HP bar
 * and a name label for each, and walks each role onto the field.
 */
package org.evdevel.xzly.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;

import java.util.List;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.drawables.HPSprite;
import org.evdevel.xzly.roles.Player;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.XzlyTools;

public class PkFightScreen extends FightScreen{
	List<HeroData> heroDatas;
	public PkFightScreen(List<HeroData> heroDatas,int tag) {
		super(null, null,tag);
		this.heroDatas = heroDatas;
	}
	
	@Override
	protected void loadData() {
		// The first hero's level picks the row, so level 1 reads row 0. The row's first two
		// entries are joined with a comma. An empty list or a level below 1 makes this lookup
		// fail.
		rewards = Datas.pk_reward[heroDatas.get(0).getHero_lev()-1][0]+","+Datas.pk_reward[heroDatas.get(0).getHero_lev()-1][1];
	}
	
	@Override
	protected void loadEnemy() {
		List<HeroData> enemys = heroDatas;
		enemycount = enemys.size();
		for(int i = 0;i<enemycount;i++){
			HeroData heroData = enemys.get(i);
			Role role = Player.create(heroData.getHero_class());
			role.setAsRole(Role.ENEMY);
			// Enemies start past the right edge, packed toward the last of four slots. With 3
			// enemies the offsets are 180, 360 and 540.
			role.setPosition(fightBackgroud.getWidth()+(i+4-enemycount)*180, fightBackgroud.getHeight()*0.15f);
			role.setRoleData(heroData.getRoleData());
			role.setSkills(heroData);
			role.setLev(heroData.getHero_lev());
			this.bornth(role,1);
			
			//血条
			HPSprite sprite = new HPSprite(role, "blood3");
			sprite.setPosition(15+i*(sprite.getWidth()+10), sprite.getHeight());
			gameStage.addActor(sprite);
			
			//名字
			Label name;
			if(enemys.get(i).getIsleade() == 1){
				name = new Label(XzlyTools.pkFriendName,LoadPubAssets.skin,"orange");
			}else{
				name = new Label(role.rolename,LoadPubAssets.skin,"orange");
			}
			name.setPosition(sprite.getX()+(sprite.getWidth()-name.getWidth())/2, sprite.getY()+sprite.getHeight()+5);
			gameStage.addActor(name);
			
			//人物走上去
			role.setOldPosition(role.getX()-610, role.getY());
			// The old position is set to the walk target, 610 to the left, so the role's stored
			// home is where it stops.
			role.walkTo(role.getX()-610, role.getY(), 5, enemyMoveCallback);
		}
		
	}
	
}
