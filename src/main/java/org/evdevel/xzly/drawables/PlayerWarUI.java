/*
 * Builds the battle panel for one role: a portrait frame chosen by hero class, a background strip
 * with the name, a health bar, a rage bar and a charge effect, plus a level badge drawn by hand on
 * top. The name is the user's nickname when the hero data marks a leader, otherwise the role's own
 * name. The rage bar subclass watches the role's rage value, shows the effect once it reaches 100
 * and hides it again below that.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.ui.Progress;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.effects.Effect;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.Singleton;

public class PlayerWarUI extends Group {

	public Division lev;
	public int roletype;
	public Division levDiv;
	public Label nameLabel;
	public Label levLabel;
	public TextureRegion headbackgroud;//头饰
	public Division backgroud;//背景                                                 
	protected Effect effect; //怒气专有
	public Progress blood;//血
	public Progress power;//怒气
	
	public PlayerWarUI(Role src,HeroData heroData) {
		levDiv = new Division(LoadPubAssets.atlas_public.findRegion("161"));
		if(heroData.getIsleade()==1){
			nameLabel = new Label(Singleton.getIntance().getUserData().getUser_nickname(),LoadPubAssets.skin,"orange");
		}else{
			nameLabel = new Label(src.rolename,LoadPubAssets.skin,"orange");
		}
		levLabel = new Label(String.valueOf(heroData.getHero_lev()), LoadPubAssets.skin ,"black");
		nameLabel.setFontScale(0.8f);
		levLabel.setFontScale(0.8f);
		
		if (heroData.getHero_class().contains("H")) {
			// Classes containing "H" use the role plus 162 as the region name, others the role
			// plus 164; for example role 1 gives "163" or "165".
			headbackgroud = LoadPubAssets.atlas_public.findRegion(String.valueOf(heroData.getHero_role()+162));
		} else {// 怪物
			headbackgroud = LoadPubAssets.atlas_public.findRegion(String.valueOf(heroData.getHero_role() + 164));// 获取怪物头像
		}
		
		backgroud = new Division(LoadFightingAssets.atlas_fight.findRegion("250"));
		backgroud.top();
		// The strip is shifted right by the frame width minus 16, so it overlaps the frame by 16;
		// the group width grows by the same amount.
		setSize(backgroud.getWidth()+headbackgroud.getRegionWidth()-16, headbackgroud.getRegionHeight());
		
		backgroud.setPosition(getX()+headbackgroud.getRegionWidth()-16, getY()+35);
		addActor(backgroud);
		// onActEnd is left empty, so ending an act does not remove the effect. The effect starts
		// hidden, and only the rage bar's overrides toggle it.
		effect = new Effect(ArcticAction.load("arc/nuqi.arc"), LoadFightingAssets.atlas_nuqi.findRegion("nuqi")) {

			@Override
			protected void onActEnd(int actIndex, float unitIndex) {
			}
		};
		effect.drawScale = 0.5f;
		effect.setPosition(headbackgroud.getRegionWidth() - 55, backgroud.getHeight() / 2 + 70);
		effect.setVisible(false);
		blood = new HPSprite(src, "blood2");
		power = new HPSprite(src, "power2") {
			@Override
			public void cycle() {
				// Work is done only when rage has changed since the last call. For example, 90 to
				// 100 updates the bar and shows the effect, and 100 to 40 hides it. The 100
				// threshold is fixed and not tied to maxnuqi.
				if (last != src.nuqi) {
					last = src.nuqi;
					processTo(src.nuqi / src.maxnuqi *100);
					if (src.nuqi>=100&&!effect.isVisible()) {// 进入充能状态
						effect.setVisible(true);
					} else if(src.nuqi<100&&effect.isVisible()) {// 退出充能状态
						effect.setVisible(false);
					}
				}
			}

			@Override
			public void initialize() {
				last = src.nuqi;
				// Raising the maximum to the current value keeps the starting percentage at or
				// below 100.
				if (src.maxnuqi < src.nuqi) {// 防止初始化比最大还大的问题
					src.maxnuqi = src.nuqi;
				}
				setPercent(src.nuqi/src.maxnuqi * 100);
				if (src.nuqi >= 100 && !effect.isVisible()) {// 充能大招显示
					effect.setVisible(true);
				} else if (effect.isVisible()) {
					effect.setVisible(false);
				}
			}
		};
		blood.setPosition(headbackgroud.getRegionWidth() , backgroud.getHeight() / 2 + 29);
		power.setPosition(headbackgroud.getRegionWidth()-12 , backgroud.getHeight() / 2 + 4);
		addActor(blood);
		addActor(power);
		addActor(effect);
		
		backgroud.add(nameLabel).padTop(-3).padLeft(-25);
		levDiv.add(levLabel).padTop(-5);
		levDiv.setZIndex(99);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(headbackgroud, getX(), getY(), getOriginX(), getOriginY(),
				headbackgroud.getRegionWidth(), headbackgroud
						.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		levDiv.setPosition(getX()+5, getY()+headbackgroud.getRegionHeight() - levDiv.getHeight());
		levDiv.draw(batch, parentAlpha);
	}

	
}
