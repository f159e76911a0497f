/*
 * Builds the tower screen: a left column of labels for the next floor's number, monster and three
 * reward amounts, with challenge and refresh buttons, and a right-hand map with four floor
 * markers, path dots and the hero. build fills the monster-name lookup, reads the stored layer in
 * setPlayer, creates the labels, then lays out left and right in that order, because each step
 * reads state the one before it set. The layer field and the floor id set by refrashLabel are
 * shared: the challenge listener starts a FightScreen for that id, and the refresh listener resets
 * layer to 0 through a post and redraws the map. The IWorld members let the player role use this
 * screen as its world; many of them return null or 0 or do nothing.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.IWorld;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.dialogs.FightOverDialog;
import org.evdevel.xzly.drawables.CameraArea;
import org.evdevel.xzly.enums.SceneType;
import org.evdevel.xzly.roles.Player;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * Tower screen: shows the current floor's info on the left and the floor map on the right.
 */
public class XueYeZhiTaScreen extends UIScreen implements IWorld{
	
	private Label weizhiLabel;	//位置
	private Label monsterLabel;  //怪物
	private Label expLabel;  //经验
	private Label moneyLabel;  //银币
	private Label yeuhunLabel;  //月魄
	
	private VerticalGroup leftGroup;
	TextImageButton lingquButton;
	TextImageButton refreshButton;
	
	private Role player;
	/**
	 * Read from user data in setPlayer; refrashLabel shows floor layer+1, and layer%4 picks the
	 * player's slot on the map.
	 */
	private int layer = 0;
	/**
	 * Floor id from the row found by refrashLabel; the challenge listener queries jingying_cp with
	 * it, so it stays 0 until a row is found.
	 */
	private int id = 0;
	/**
	 * Coordinates of the four marker slots in each group of four floors; setRole draws markers
	 * here and the player stands 60 right and 60 up, e.g. slot 1 puts the player at (340, 130).
	 */
	private static int[][] xy =new int[][]{
		{30,0},{280,70},{150,250},{390,310}
	};
	/**
	 * Parallel to name: build maps code[i] to name[i], so for a repeated code the name at its last
	 * index is kept.
	 */
	private String[] code = new String[]{
			  "GW0430","GW0430","GW0430","GW0430","GW0430","GW0430","GW0430","GW0430","GW0430","GW0430","GW0433","GW0433",
			   "GW0433","GW0433","GW0433","GW0434","GW0434","GW0434","GW0434","GW0434","GW0435","GW0435","GW0435","GW0435","GW0435",
			    "GW0436","GW0436","GW0436","GW0436","GW0543","GW0545","GW0545","GW0545","GW0545","GW0545","GW0544","GW0544","GW0544",
			    "GW0544","GW0544","GW0538","GW0538","GW0538","GW0538","GW0538","GW0543","GW0543","GW0543","GW0543","GW0543","GW0542","GW0542",
			    "GW0542","GW0542","GW0542","GW0541","GW0541","GW0541","GW0541","GW0541","GW0546","GW0546","GW0546","GW0546","GW0546",
			    "GW0545","GW0545","GW0545","GW0545",
			    "GW0545","GW0547","GW0547","GW0547","GW0547","GW0547","GW0548","GW0548","GW0548","GW0548","GW0547","GW0543","GW0543",
			    "GW0543","GW0543","GW0543","GW0657","GW0657","GW0657","GW0657","GW0543","GW0549","GW0549","GW0549","GW0549","GW0549", 
			    "GW0550","GW0550","GW0550","GW0550","GW0550","GW0543","GW0544","GW0545","GW0546","GW0547","GW0548","GW0549","GW0550"
	};
	 private String[] name = new String[]{
			 "蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","蝙蝠","吸血幼童","吸血幼童","吸血幼童","吸血幼童","吸血幼童","吸血萝莉","吸血萝莉",
		   	 		"吸血萝莉","吸血萝莉","吸血萝莉","吸血奴仆","吸血奴仆","吸血奴仆","吸血奴仆","吸血奴仆","哥特奴隶",
		   	 		"哥特奴隶","哥特奴隶","哥特奴隶","狂化战士","狂化公爵","狂化公爵","狂化公爵","狂化公爵","狂化公爵","噬灵鬼","噬灵鬼",
		   	 		"噬灵鬼","噬灵鬼","噬灵鬼","狂暴蝙蝠","狂暴蝙蝠","狂暴蝙蝠","狂暴蝙蝠","狂暴蝙蝠","狂化战士",
		   	 		"狂化战士","狂化战士","狂化战士","狂化战士","魔人萝莉","魔人萝莉","魔人萝莉","魔人萝莉","魔人萝莉","魔化幼童",
		   	 		"魔化幼童","魔化幼童","魔化幼童","魔化幼童","毒蝠王","毒蝠王","毒蝠王","毒蝠王","毒蝠王","狂化公爵",
		   	 		"狂化公爵","狂化公爵","狂化公爵","狂化公爵","Mr.Q幽魂","Mr.Q幽魂","Mr.Q幽魂","Mr.Q幽魂","Mr.Q幽魂","路易",
		   	 		"路易","路易","路易","Mr.Q幽魂","狂化战士","狂化战士","狂化战士","狂化战士","狂化战士","克莱门汀",
		   	 		"克莱门汀","克莱门汀","克莱门汀","狂化战士","鬼导师","鬼导师","鬼导师","鬼导师","鬼导师","血鬼王分身",
		   	 		"血鬼王分身","血鬼王分身","血鬼王分身","血鬼王分身","狂化战士","噬灵鬼","狂化公爵","毒蝠王","Mr.Q幽魂","路易","鬼导师","血鬼王分身"
	 };
	 /**
	  * Filled in build; refrashLabel looks up the first six characters of a floor's design string
	  * here.
	  */
	 private Map<String,String> monsterNames = new HashMap<String,String>();
	
	Group rightGroup;
	CameraArea rightArea;

	public XueYeZhiTaScreen(boolean ischongzhi) {
		super(ischongzhi);
	}
	
	private void left() {
		// Runs before the rows are built so the labels already hold text; it also sets id, which
		// the challenge button needs.
		refrashLabel();
		leftGroup = new VerticalGroup();
		leftGroup.setHeight(480);
		leftGroup.setMargin(30);
		uiBackgroud.addActor(leftGroup);
		leftGroup.setPosition(100, 20);
		
		// The keys are atlas regions: setGroup adds a leading icon for each key except "1" and
		// "2", and a trailing icon for "289", "1" and "2".
		leftGroup.addActor(setGroup("288", weizhiLabel));		
		leftGroup.addActor(setGroup("290", monsterLabel));
		leftGroup.addActor(setGroup("289", expLabel));
		leftGroup.addActor(setGroup("1", moneyLabel));
		leftGroup.addActor(setGroup("2", yeuhunLabel));
		
		HorizontalGroup hors = new HorizontalGroup();
		hors.setMargin(20);
		lingquButton = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("292"), LoadPubAssets.skin, "button");
		lingquButton.addListener(tiaozhan);
		refreshButton = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("354"), LoadPubAssets.skin, "button");
		// Greyed when the user's refresh count is 0; the refresh listener then does nothing.
		if(Singleton.getIntance().getUserData().getUser_jyrefrash() == 0){
			refreshButton.setColor(Color.GRAY);
		}
		refreshButton.addListener(refresh);
		hors.addActor(lingquButton);
		hors.addActor(refreshButton);
		leftGroup.addActor(hors);
	}
	/**
	 * Challenge listener: loads the jingying_cp row for the current id and switches to a
	 * FightScreen built from it.
	 */
	SingleClickListener tiaozhan = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Records the floor being fought in a static field that other code can read.
			XzlyTools.layer = id;
			JSONArray rows = GameManager.getIntance().getListener().getJson("select * from jingying_cp where id = "+id);
			try {
				// If no row matches the id, nothing happens and the screen stays as it is.
				if (rows.length() > 0) {
					JSONObject row = rows.getJSONObject(0);
					String design = row.getString("design");
					String reward = row.getString("reward");
					// design is a ';'-separated list of enemies, each '*'-separated with the enemy
					// key first; e.g. "A*1;B*2" gives paths [A, B, b1], skillPath starting [A, B],
					// and fight [[A,1],[B,2]].
					String[] enemies = design.split(";");
					List<String> paths = new ArrayList<String>();
					List<String> skillPath = new ArrayList<String>();
					List<String[]> fight = new ArrayList<String[]>();
					for (int j = 0; j < enemies.length; j++) {
						//敌人key
						String[] enemy = enemies[j].split("\\*");
						paths.add(enemy[0]);
						skillPath.add(enemy[0]);
						fight.add(enemy);
					}
					// "b1" goes only into the enemy load paths, after all enemy keys.
					paths.add("b1");


					// Skill images of every hero are appended after the enemy keys so they are
					// loaded for the fight too.
					for(HeroData hd : Singleton.getIntance().getHeroDatas()){
						for(Integer key : hd.getSkills().keySet()){
							skillPath.add(hd.getSkills().get(key).getString("skill_image"));
						}

					}
					Singleton.getIntance().setLoadEnemyPath(paths);
					Singleton.getIntance().setLoadSkillPath(skillPath);
					GameManager.getIntance().change(new FightScreen(fight, reward, FightOverDialog.JINGYING), LoadType.DISS_LOAD, 2, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
	};
	
	/**
	 * Refresh listener: above the first floor it asks for confirmation, then resets progress to
	 * floor 1.
	 */
	SingleClickListener refresh = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if(Singleton.getIntance().getUserData().getUser_jyrefrash() == 0){
				
			}else{
				// Layer 0 means the map is already at the start, so only a toast is shown.
				if(layer == 0){
					GameManager.getIntance().showToast("您已经在第一层了");
				}else{
					StringBuffer sb = new StringBuffer();
					sb.append("刷新后将从第一层重新开始,\n");
					sb.append("是否刷新?");
					final MessageDialog messageDialog = MessageDialog.make(LoadPubAssets.atlas_public.findRegion("48"),
							LoadPubAssets.atlas_public.findRegion("49"), sb.toString());
					messageDialog.setLeftClickListener(new SingleClickListener() {

						@Override
						public void onClick(InputEvent event, float x, float y) {
							// The post runs off the render thread; its result must be a Boolean or
							// the cast throws.
							new Thread(){
								public void run() {
									layer = 0 ;
									boolean flag = (Boolean) GameManager.getIntance().post("refrashLayer", 0);
									// Only a true result changes user data and the map; on false
									// the field layer is still 0 but user data is untouched.
									if(flag){
										// The map is redrawn on the render thread.
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												layer = 0 ;
												// User data is reset before setPlayer, which reads
												// the layer from it, and the refresh count is zeroed
												// so the button turns grey and later clicks do
												// nothing.
												Singleton.getIntance().getUserData().setUser_layer(0);
												Singleton.getIntance().getUserData().setUser_jyrefrash(0);
												// right() builds a new group, so the old markers and
												// player are removed here first.
												rightGroup.clear();
												refrashLabel();
												setPlayer();
												right();
												refreshButton.setColor(Color.GRAY);
											}
										});
									}
								};
							}.start();
						}
					});
					messageDialog.setRightClickListener(new SingleClickListener() {
						@Override
						public void onClick(InputEvent event, float x, float y) {
							// Cancel only closes the dialog.
							messageDialog.hide();
						}
					});
					messageDialog.show(gameStage);
				}
			}
			
			
		}
	};

	/**
	 * Builds the map: four floor markers, twelve path dots, and the player added last so it draws
	 * above them.
	 */
	private void right() {
		rightGroup = new Group();
		rightGroup.setSize(500, 400);
		rightGroup.setPosition(430, 20);
		uiBackgroud.addActor(rightGroup);
		
		// Slots 2 and 3 put their floor label left of the marker, slots 0 and 1 to the right.
		setRole(0, false);
		setRole(1, false);
		setRole(2, true);
		setRole(3, true);
		
		setPoint(180,10);
		setPoint(230,12);
		setPoint(280,28);
		setPoint(320,55);
		setPoint(250,120);
		setPoint(210,155);
		setPoint(180,190);
		setPoint(195,225);

		setPoint(265,290);
		setPoint(295,310);
		setPoint(330,320);
		setPoint(365,325);
		rightGroup.addActor(player);
	}

	/**
	 * Places one dot at (x, y) in rightGroup, so right() must have created the group first.
	 */
	public void setPoint(int x, int y){
		Image point = new Image(LoadHomeAssets.atlas_home.findRegion("269"));
		point.setPosition(x, y);
		rightGroup.addActor(point);
	}


	private void setPlayer() {
		// Must run before refrashLabel and right(), which both read layer.
		layer = Singleton.getIntance().getUserData().getUser_layer();
		player = Player.create(Singleton.getIntance().getHeroDatas().get(0).getHero_class());
		// rightArea is what getHomeBackgroud returns; it is null until this runs.
		rightArea = new CameraArea(500,400);
		player.setWorld(this);
		player.setId(0);
		player.setScale(0.6f);
		// Same +60 offset as move, so the player stands by the marker of the current slot.
		player.setPosition(xy[layer % 4][0]+60, xy[layer % 4][1]+60);
	}
	
	/**
	 * 位置/层数
	 * @param index	
	 * 		小关序数
	 * @param flag
	 * 		翻转
	 */
	public void setRole(int index, boolean flag){
		Image role = new Image(LoadHomeAssets.atlas_home.findRegion("287"));
		role.setPosition(xy[index][0], xy[index][1]);
		rightGroup.addActor(role);
		
		Division bottom = new Division();
		Division div = new Division();
		
		// pos is the group of four floors shown; e.g. layer 5 gives pos 1, so slots 0 to 3 are
		// labelled floors 5 to 8.
		int pos = layer/4;
		Label label = new Label("第"+(pos*4 + index+1)+"层", LoadPubAssets.skin, "orange");
		label.setFontScale(0.8f);
		div.add(label).top().padBottom(6);
		bottom.add(div, true).colspan(2);
		// A marker is greyed when its floor number is above layer; with layer 5, floor 5 keeps its
		// colour and floors 6 to 8 turn grey.
		if((pos*4 + index + 1) > layer){
			role.setColor(Color.GRAY);
		}
		
		if(flag){
			bottom.setPosition(role.getX() - 50, role.getY() + 60);
		}else{
			bottom.setPosition(role.getX() + 180, role.getY() + 60);
		}
		
		rightGroup.addActor(bottom);
	}

	/**
	 * index must be 0 to 3; the target uses the same offset as setPlayer.
	 */
	public void move(int index){
		player.walkTo(xy[index][0]+60, xy[index][1]+60, 0, null);
	}
	
	
	public void refrashLabel(){
		// Floors are keyed from 1 while layer starts at 0, so layer 0 shows floor 1; if no row
		// exists the labels and id keep their previous values.
		JSONObject floor = Singleton.getIntance().jingying.jingyingMap.get(layer+1);
		if(floor != null){
			try {
				weizhiLabel.setText("第"+floor.getString("id")+"层");
				id = floor.getInt("id");
				// reward is comma-separated as experience, silver, then the amount on yeuhunLabel,
				// so it needs at least three items.
				String[] reward = floor.getString("reward").split(",");
				// design must be at least six characters long; its leading six, the start of the
				// first enemy entry, select the monster name.
				String regionName  = floor.getString("design").substring(0, 6);
				monsterLabel.setText(monsterNames.get(regionName)+"...");
				yeuhunLabel.setText(reward[2]+"月魄");
				moneyLabel.setText(reward[1]+"银币");
				expLabel.setText(reward[0]+"经验");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public Group setGroup(String key,Label label){
		HorizontalGroup g = new HorizontalGroup();
		g.setGravity(4);
		// key must be non-null, since equals is called on it below; keys "1" and "2" get no
		// leading icon, only a trailing one.
		if(key != null && !key.equals("1") && !key.equals("2")){
			g.addActor(new Image(LoadHomeAssets.atlas_home.findRegion(key)));
		}
		
		Division div = new Division(LoadHomeAssets.atlas_home.findRegion("93"));
		div.add(label).center();
		if(key.equals("289")){
			Image img = new Image(LoadHomeAssets.atlas_home.findRegion("202"));
			img.setPosition(120, -10);
			div.addActor(img);
		}else if(key.equals("1")){
			Image img = new Image(LoadHomeAssets.atlas_home.findRegion("201"));
			img.setPosition(120, -10);
			div.addActor(img);
		}else if(key.equals("2")){
			Image img = new Image(LoadHomeAssets.atlas_home.findRegion("203"));
			img.setPosition(120, -10);
			div.addActor(img);
		}
		g.addActor(div);
		g.setWidth(300);
		return g;
	}

	@Override
	protected void build() {
		super.build();
		// Filled first because left() calls refrashLabel, which reads this map.
		for(int i=0;i<code.length;i++){
			monsterNames.put(code[i], name[i]);
		}
		// Before left() and right(): both read layer, and right() adds the player created here.
		setPlayer();
		// The labels must exist before left(), since refrashLabel writes into them.
		weizhiLabel = new Label("", LoadPubAssets.skin, "orange");
		monsterLabel = new Label("", LoadPubAssets.skin, "orange");
		yeuhunLabel = new Label("", LoadPubAssets.skin, "orange");
		yeuhunLabel.setAlignment(Align.center);
		yeuhunLabel.setWidth(150);
		moneyLabel = new Label("", LoadPubAssets.skin, "orange");
		moneyLabel.setAlignment(Align.center);
		moneyLabel.setWidth(150);
		expLabel = new Label("", LoadPubAssets.skin, "orange");
		expLabel.setWidth(200);
		expLabel.setAlignment(Align.left);
		left();
		right();

	}

	@Override
	public void close() {
		// Closing always returns to a new HomeScreen.
		GameManager.getIntance().change(new HomeScreen(), false);
	}

	@Override
	protected void loadData() {
		super.loadData();
	}

	@Override
	public boolean shut() {
		return true;
	}

	@Override
	public CameraArea getHomeBackgroud() {
		// Null until setPlayer has run in build.
		return rightArea;
	}

	@Override
	public TextureRegionDrawable setBackgroudDrawable() {
		return new TextureRegionDrawable(LoadHomeAssets.atlas_home.findRegion("1"));
	}

	/**
	 * Like update, removeRole, death, bornth, dropBlood, shengji and showSkillName below, this
	 * IWorld callback does nothing on this screen.
	 */
	@Override
	public void kaiqi(int index) {
		
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.xueyezhitaFont;
	}

	@Override
	public void update() {
		
	}

	@Override
	public void removeRole(Role role) {
		
	}

	@Override
	public void death(Role role) {
		
	}

	@Override
	public void bornth(Role role, float scale) {
		
	}

	@Override
	public List<Role> findRoles(int camp) {
		// The lookups and getters from here to the end return null or 0 rather than real data.
		return null;
	}

	@Override
	public Role findRole(Integer id) {
		return null;
	}

	@Override
	public int getGensuiId() {
		return 0;
	}

	@Override
	public void dropBlood(float x, float y, String text, String style) {
		
	}

	@Override
	public void shengji() {
		
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public SceneType getSceneType() {
		return null;
	}

	@Override
	public FightScreen.GameStatus getGameStatus() {
		return null;
	}

	@Override
	public void showSkillName(String name) {
		
	}


}
