/*
 * Shows a character-status panel for one hero at a time and lets the player cycle through heroes
 * by clicking the portrait. build fills dataMap for hero 0, then reRole lays out a portrait
 * column, stat columns and skill icons that read those values. getPlayer reads the shared
 * Singleton data, while getPlayer2 reads the user and hero list given to the constructor. A shared
 * SkillBox pops up beside a clicked skill icon and hides on the next stage touch.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.SkillBox;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.utils.Singleton;

/**人物状态Screen 
 * 
 * */
public class PropertyScreen extends UIScreen {
	/**
	 * Position in heroData of the hero being shown. The portrait click advances it and wraps back
	 * to 0.
	 */
	int index;
	SkillBox skillbox;
	/**
	 * Display strings keyed 0 to 12, filled by getPlayer or getPlayer2 and read by showdata. Keys
	 * 0-2 feed the top column, 3-6 the middle one and 7-12 the right one.
	 */
	Map<Integer, String> dataMap = new HashMap<Integer, String>();
	boolean isuser = true;
	/**
	 * Built once and refilled in place by reRole, so the instance already added to uiBackgroud is
	 * what changes on each switch.
	 */
	HorizontalGroup layout = new HorizontalGroup();
	UserData userData;
	List<HeroData> heroData;
	
	public PropertyScreen(boolean isuser) {
		super(false);
		this.isuser = isuser;
	}

	public PropertyScreen(boolean isuser,UserData userData, List<HeroData> heroData) {
		super(false);
		this.isuser = isuser;
		this.userData=userData;
		this.heroData=heroData;
	}

	@Override
	protected void build() {
		super.build();
		index  = 0;
		if (isuser) {
			heroData=Singleton.getIntance().getHeroDatas();
			getPlayer(0);
		} else {
			getPlayer2(0);
		}
		// dataMap must already hold hero 0's values here, because reRole reads them through
		// showdata.
		uiBackgroud.addActor(reRole());
		skillbox = new SkillBox(50, 50);
		skillbox.setVisible(false);
		gameStage.addActor(skillbox);
		// Any first-pointer touch on the stage hides an open skill box. The event still goes on to
		// the base listener.
		gameStage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(pointer == 0){
					if(skillbox.isVisible()){
						skillbox.hidden();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	public void getPlayer(int index) {
		if (dataMap.size() > 0) {
			dataMap.clear();
		}
		// The user and the hero list fall back to the shared Singleton copies when none were set.
		if(userData == null){
			userData = Singleton.getIntance().getUserData();
		}
		if(heroData.size() <=0){
			heroData = Singleton.getIntance().getHeroDatas();
		}
		HeroData herodata=Singleton.getIntance().getHeroDatas().get(index);
		if (index==0) {
			dataMap.put(0, userData.getUser_nickname());
		}else if (index==1) {
			dataMap.put(0, "亚瑟");
		}else {
			dataMap.put(0, "罗兰");
		}
		
		// Leaders get a title by role value 0 to 2, others by 1 to 2. Any other value leaves key 1
		// unset.
		if(herodata.getIsleade()==1){
			if (herodata.getHero_role()==0) {
				dataMap.put(1, "吸血鬼伯爵");
			}else if (herodata.getHero_role()==1) {
				dataMap.put(1, "混血少女");
			}else if (herodata.getHero_role()==2) {
				dataMap.put(1, "吸血鬼猎人");
			}
		}else {
			if (herodata.getHero_role()==1) {
				dataMap.put(1, "巫师");
			}else if (herodata.getHero_role()==2) {
				dataMap.put(1, "人类");
			}
		}
		//称谓
		dataMap.put(2, Datas.mychengwei(Singleton.getIntance().getUserData().getUser_shengwang()));
		//玩家等级
		dataMap.put(3, String.valueOf(herodata.getHero_lev()));
		//战力
		dataMap.put(4, String.valueOf(herodata.getZhanli()));

		//声望
		dataMap.put(5, String.valueOf(userData.getUser_shengwang()));
		//经验值
		dataMap.put(6,
				String.valueOf(herodata.getHero_exp()) + "/"
						+ Datas.exp[herodata.getHero_lev() - 1]);

		//生命值
		dataMap.put(7, String.valueOf(herodata.getRoleData().getHp()));
		//攻击力
		dataMap.put(8, String.valueOf(herodata.getRoleData().getAtt()));
		//防御力
		dataMap.put(9, String.valueOf(herodata.getRoleData().getDef()));
		//速度
		dataMap.put(10, String.valueOf(herodata.getRoleData().getSpd()));
		//命中率
		dataMap.put(11, String.valueOf(herodata.getRoleData().getHit()));
		//闪避
		dataMap.put(12, String.valueOf(herodata.getRoleData().getHit()));
	}
	/**
	 * Fills the same keys as getPlayer, but from the userData and heroData fields. A leader's
	 * title comes from the user's role, not the hero's.
	 */
	public void getPlayer2(int index) {
		HeroData herodata=heroData.get(index);
		if (dataMap.size() > 0) {
			dataMap.clear();
		}
		if (index==0) {
			dataMap.put(0, userData.getUser_nickname());
		}else if (index==1) {
			dataMap.put(0, "罗兰");
		}else {
			dataMap.put(0, "亚瑟");
		}
		// A companion shows its own class; the leader's role is the user's.
		if (herodata.getIsleade()!=1) {
			dataMap.put(1, herodata.getHero_role()==1 ? "巫师" : "人类");
		}else if(userData.getUser_role()==0){
			dataMap.put(1, "吸血鬼伯爵");
		}else if (userData.getUser_role()==1) {
			dataMap.put(1, "混血少女");
		}else if (userData.getUser_role()==2) {
			dataMap.put(1, "吸血鬼猎人");
		}
		//称谓
		dataMap.put(2, Datas.mychengwei(userData.getUser_shengwang()));
		//玩家等级
		dataMap.put(3, String.valueOf(herodata.getHero_lev()));
		//战力
		dataMap.put(4, String.valueOf(herodata.getZhanli()));

		//声望
		dataMap.put(5, String.valueOf(userData.getUser_shengwang()));
		//经验值
		if (herodata.getHero_lev()==50) {
			// At level 50 the bar shows the level's full requirement on both sides, Datas.exp[49]
			// over Datas.exp[49], instead of the stored exp.
			dataMap.put(6,
					String.valueOf(Datas.exp[herodata.getHero_lev() - 1]) + "/"
							+ Datas.exp[herodata.getHero_lev() - 1]);
		}else {
			// Below the cap it shows current exp over the entry at level minus 1, so level 3 reads
			// Datas.exp[2].
			dataMap.put(6,
					String.valueOf(herodata.getHero_exp()) + "/"
							+ Datas.exp[herodata.getHero_lev() - 1]);
		}

		//生命值
		dataMap.put(7, String.valueOf(herodata.getRoleData().getHp()));
		//攻击力
		dataMap.put(8, String.valueOf(herodata.getRoleData().getAtt()));
		//防御力
		dataMap.put(9, String.valueOf(herodata.getRoleData().getDef()));
		//速度
		dataMap.put(10, String.valueOf(herodata.getRoleData().getSpd()));
		//命中率
		dataMap.put(11, String.valueOf(herodata.getRoleData().getHit()));
		//闪避
		dataMap.put(12, String.valueOf(herodata.getRoleData().getHit()));
	}

	@Override
	protected void loadData() {
	}

	public HorizontalGroup reRole() {
		

		layout.setSize(830, 200);
		VerticalGroup group_left = new VerticalGroup();
		group_left.setMargin(70);

		HorizontalGroup top = new HorizontalGroup();
		// 左边头框
		FrameDivision divison = new FrameDivision(LoadPubAssets.skin);
		
		// This local shadows the list field, which is reached as this.heroData.
		HeroData heroData = this.heroData.get(index);
		// 左边人物头像
		TextureRegion image = new TextureRegion(
				LoadPubAssets.atlas_public.findRegion("b"+heroData.getHero_class().toLowerCase()));
		// Takes a 190 by 220 slice centered horizontally. A region 250 wide starts at x = 30.
		TextureRegion image2 = new TextureRegion(image, (image.getRegionWidth()-190)/2, 0, 190, 220);
		Image roleFrm = new Image(image2);
		divison.addActor(roleFrm);
		// 头像外框
		FrameDivision roleframe = new FrameDivision(LoadPubAssets.skin,
				"default2");
		roleframe.setSize(190, 220);
		divison.setSize(190, 220);

		// 更换角色
		roleFrm.addListener(new SingleClickListener(Color.RED) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Cycles through heroes: with 3 heroes the index goes 1, 2, 0.
				index++;
				if (index >= PropertyScreen.this.heroData.size()) {
					index = 0;
				}
				// Clearing is needed because reRole adds new groups to this same layout; without
				// it the old panels would stay. The return value is not added again, since layout
				// is already on uiBackgroud.
				layout.clear();
				if (isuser) {
					getPlayer(index);
				} else {
					getPlayer2(index);
				}
				reRole();
			}

		});
		divison.addActor(roleframe);
		top.addActor(divison);
		top.setHeight(divison.getHeight());
		Label label1=new Label("点击人物头像切换角色", LoadPubAssets.skin, "red");
		label1.setPosition(divison.getX()+divison.getWidth()+20, divison.getY());
		divison.addActor(label1);
		//ShowData1
		top.addActor(showdata(86, "93", 3, 20, 0));
		group_left.addActor(top);

		// 中间部分
		HorizontalGroup two=new HorizontalGroup();
		// Keys 3-6 beside icons 89-92.
		two.addActor(showdata(89, "94", 4, 20, 3));
		VerticalGroup three = new VerticalGroup();
		three.setWidth(100);
		two.addActor(three);

		group_left.addActor(two);

		// 第三个竖排
		FrameDivision divison2 = new FrameDivision(LoadPubAssets.skin,
				"middle");
		divison2.size(32, 480);
		VerticalGroup group_right = new VerticalGroup();
		group_right.setTouchable(Touchable.childrenOnly);
		group_right.setOffy(70);
		group_right.setMargin(30);

		// ShowData2
		group_right.addActor(showdata(80, "94", 6, 15, 7));

		Image warlabel1 = new Image(LoadHomeAssets.atlas_home.findRegion("95"));
		group_right.addActor(warlabel1);

		// ShowSkill
		HorizontalGroup group4 = new HorizontalGroup();
		group4.setMargin(0);
		group4.addActor(showSkill());
		group_right.addActor(group4);
		
		layout.addActor(group_left);
		layout.addActor(divison2);
		layout.addActor(group_right);
		// Placed 30 in from the background's right edge and centered vertically.
		layout.setPosition(uiBackgroud.getWidth() - layout.getWidth()-30,
				(uiBackgroud.getHeight() - layout.getHeight()) / 2);
		layout.setTouchable(Touchable.childrenOnly);
		return layout;
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// Draws table debug lines over the stage on every frame.
		Table.drawDebug(getGameStage());
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.atlas_home.findRegion("55");
	}

	public HorizontalGroup showSkill() {// ShowSKill 技能
		HorizontalGroup skillgroup = new HorizontalGroup();
		skillgroup.setWidth(352);
		skillgroup.setMargin(0);
		// The skill map is read for the hero currently selected by index.
		final Map<Integer, JSONObject> skills = heroData.get(index).getSkills();
		Object[] keys = skills.keySet().toArray();
		// Keys are sorted so the icons appear in key order whatever the map's iteration order.
		Arrays.sort(keys);
		for (final Object key : keys) {
			try {
				final JSONObject skill = skills.get(key);
				// The first four characters of the skill code, lowercased, name the icon region. A
				// code shorter than four characters throws here.
				String code = skill.getString("code").substring(0, 4);

				final Image skillimg = new Image(
						LoadPubAssets.atlas_public.findRegion(code.toLowerCase()));
				skillimg.setOrigin(skillimg.getWidth() / 2, skillimg.getHeight());
				skillimg.setScale(0.7f);
				skillimg.addListener(new SingleClickListener() {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						// A high z-index keeps the box drawn above the other stage actors.
						skillbox.setZIndex(99);
						skillbox.show(skill);
						// Places the box to the icon's left. If that would start left of the
						// stage, it moves to the icon's right by adding the icon's and the box's
						// widths.
						Vector2 v2 = skillimg.localToStageCoordinates(new Vector2(-skillbox.getWidth(), 0));
						if (v2.x < 0)
							v2.x += skillimg.getWidth() + skillbox.getWidth();
						skillbox.setPosition(
								v2.x - 10,
								v2.y + skillimg.getHeight() - 10);
					}
				});
				skillgroup.addActor(skillimg);
				// Skills whose teach value is 0 are grayed.
				if (skill.getInt("teach") == 0) {
					skillimg.setColor(Color.GRAY);
				}
			} catch (JSONException e) {
				// A skill that fails JSON reading is logged, and the loop goes on with the next
				// key.
				e.printStackTrace();
			}
		}

		return skillgroup;
	}

	/**
	 * The icons use consecutive numeric region names, so firstIcon 86 with count 3 gives "86", "87"
	 * and "88". The label for row i shows dataMap key firstKey + i.
	 */
	public VerticalGroup showdata(int firstIcon, String labelBg, int count,
			int margin, int firstKey) {
		VerticalGroup group1 = new VerticalGroup();
		// The margin spaces the rows, and the negative offset shifts the column.
		group1.setMargin(margin);
		group1.setOffy(-40);
		for (int i = 0; i < count; i++) {
			HorizontalGroup group = new HorizontalGroup();
			group.addActor(new Image(LoadHomeAssets.atlas_home
					.findRegion(firstIcon + i + "")));
			Division division = new Division(LoadHomeAssets.atlas_home
					.findRegion(labelBg));
			division
					.add(new Label(dataMap.get(firstKey + i),
							LoadPubAssets.skin, "orange"))
					.padBottom(10);

			group.addActor(division);
			group1.addActor(group);
		}
		return group1;
	}
}
