/*
 * Runs one battle from entrance to result. build() creates a background stage holding a scrolling
 * CameraArea and the heroes, plus a HUD stage, and starts the heroes walking in. Both walk-in
 * callbacks count arrivals in the shared loadcount and set screenMove/screenDir. render() pans the
 * camera right, spawns enemies, pans back, and then starts a script dialogue or sets FIGHT.
 * death() counts down each side, and the first side to reach zero leads to win() or lost(). Those
 * report a "fightOver" JSON through the controller and show a FightOverDialog.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.LLabel;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.IWorld;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.RoleData;
import org.evdevel.xzly.dialogs.FightOverDialog;
import org.evdevel.xzly.drawables.CameraArea;
import org.evdevel.xzly.drawables.DropBlood;
import org.evdevel.xzly.drawables.GamePause;
import org.evdevel.xzly.drawables.HPSprite;
import org.evdevel.xzly.drawables.PlayerWarUI;
import org.evdevel.xzly.enums.SceneType;
import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Player;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * 战斗界面
 */
public class FightScreen extends GameScreen implements IWorld {
	/**
	 * READY covers entrances and dialogue, FIGHT is the only state in which findRoles returns
	 * roles, and OVER marks a decided battle so death() cannot report twice.
	 */
	public enum GameStatus {
		READY, FIGHT, OVER
	}

	/**
	 * Keyed by the ids bornth hands out from roleid, which only counts up, so ids are never reused
	 * within one screen.
	 */
	protected Map<Integer, Role> rolesMap = new HashMap<Integer, Role>();
	protected Integer roleid = 0;
	protected CameraArea fightBackgroud;
	
	protected Role selectRole;
	/**
	 * Arrival counter shared by both entrance phases; the delayed runnables reset it to 0 so the
	 * enemy phase counts from zero again.
	 */
	protected int loadcount = 0;
	protected GameStatus status = GameStatus.READY;
	TextImageButton pause;

	int conversationIndex = 0;
	protected int playercount;
	/**
	 * Runs once per hero when its walk ends; when the count reaches playercount it waits one
	 * second on the leader (selectRole) and then starts the rightward pan.
	 */
	private Runnable playerMoveCallback = new Runnable() {
		@Override
		public void run() {
			loadcount++;
			if (loadcount == playercount) {
				// 主角入场完毕后，镜头向右移动，敌人入场
				selectRole.addAction(Actions.delay(1f, Actions.run(new Runnable() {
					@Override
					public void run() {
						screenMove = true;
						screenDir = 1;
						loadcount = 0;
					}
				})));
			}
		}
	};

	protected int enemycount;
	/**
	 * Same counting as the hero callback, but screenDir 0 pans back left, and reaching the left
	 * stop starts dialogue or the fight.
	 */
	protected Runnable enemyMoveCallback = new Runnable() {
		@Override
		public void run() {
			loadcount++;
			if (loadcount == enemycount) {
				selectRole.addAction(Actions.delay(1f, Actions.run(new Runnable() {
					@Override
					public void run() {
						screenMove = true;
						screenDir = 0;
						loadcount = 0;
					}
				})));
			}
		}
	};
	protected boolean screenMove;// 镜头是否在移动
	/**
	 * 1 pans right, 0 pans left, -1 means idle after a pan ends.
	 */
	protected int screenDir;// 镜头移动方向
	/**
	 * Parity picks the side each skill banner slides out to, so successive banners alternate.
	 */
	protected int skillIndex;
	/**
	 * Reward string handed to XzlyTools.getJiangli when the battle is won.
	 */
	protected String rewards;

	// 出生  
	@Override
	public void bornth(Role role, float scale) {
		// Gives the role the next id and scales its current scale by the factor. For example, the
		// first three roles get ids 0, 1 and 2, and a role at scale 0.8 born with 1 stays at 0.8.
		synchronized (rolesMap) {
			role.setId(roleid);
			role.setWorld(this);
			role.setScale(role.getScaleX() * scale, role.getScaleY() * scale);
			rolesMap.put(roleid++, role);
			fightBackgroud.addActor(role);
		}

	}
	/**
	 * Shows dialogue entry conversationIndex as a portrait plus a typing label and chains itself
	 * through the label's onEnd. After a 0.7 s pause it loads the next entry and only then removes
	 * the current one. Past the last entry it clears the flag, removes the table and runs the
	 * callback.
	 */
	private void loadConversation(final Table table, final Runnable runnable) {
		if (conversationIndex < Singleton.getIntance().currentMisson.scriptConversationaArray.size()) {
			try {
				JSONObject jsonObject = Singleton.getIntance().currentMisson.scriptConversationaArray.getJSONObject(conversationIndex);
			
				// Advanced before the widgets are built, so the recursive call from onEnd reads
				// the following entry.
				conversationIndex++;
				final Image image = new Image(LoadPubAssets.atlas_public.findRegion(jsonObject.getString("name")));
				table.addActor(image);
				final LLabel ll = new LLabel(jsonObject.getString("content"), LoadPubAssets.skin);
				ll.setOnEnd(new Runnable() {
					@Override
					public void run() {
						ll.addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
							public void run() {
								loadConversation(table, runnable);
								image.remove();
								ll.remove();
							}
						})));
					}
				});
				ll.setDelay(1);
				ll.setSize(500, 200);
				ll.setWrap(true);
				table.addActor(ll);
				if (jsonObject.getString("dir").equals("player")) {
					// Centering the origin makes the -1 x scale mirror the portrait in place
					// rather than around its left edge.
					image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
					image.setScaleX(-1);
					ll.setPosition(400, 20);
				} else {
					image.setX(table.getWidth() - image.getWidth());
					ll.setPosition(100, 20);
					table.addActor(ll);
				}
			
			
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			isscriptConversationa = false;
			table.remove();
			runnable.run();
		}
	}

	protected void loadData() {

	}

	/**
	 * Places each hero relative to playercount, and the leader (isleade 1) becomes selectRole.
	 * With 3 heroes the x values are 0, -180 and -360; with 2 they are -180 and -360. Each hero
	 * then walks 470 units right over 5 s.
	 */
	private void loadPlayer() {
		List<HeroData> lists = Singleton.getIntance().getHeroDatas();
		playercount = lists.size();
		for (int index = 0; index < playercount; index++) {
			HeroData userHeroData = lists.get(index);
			Role player = Player.create(userHeroData.getHero_class());

			// 玩家位置
			player.setPosition(-(index + 3 - playercount) * 180, fightBackgroud.getHeight() * 0.15f);
			if (userHeroData.getIsleade() == 1) {
				selectRole = player;
			}
			player.setRoleData(userHeroData.getRoleData());
			player.setSkills(userHeroData);
			player.setLev(userHeroData.getHero_lev());
			bornth(player, 1);

			PlayerWarUI hpSprite = new PlayerWarUI(player, userHeroData);
			// sendWin looks up the panel named "h0" to update the level text.
			hpSprite.setName("h" + index);
			hpSprite.setPosition(index * (hpSprite.getWidth()), gameStage.getHeight() - hpSprite.getHeight());
			gameStage.addActor(hpSprite);

			// 　入场
			player.setOldPosition(player.getX() + 470, player.getY());
			player.walkTo(player.getX() + 470, player.getY(), 5f, playerMoveCallback);

		}
	}

	/**
	 * Set by the constructor and cleared when the dialogue chain ends; render() reads it when the
	 * leftward pan finishes.
	 */
	public boolean isscriptConversationa;

	/**
	 * 主线剧情对话
	 */
	private void scriptConversation() {
		// Builds a full-screen table on the HUD stage with a 200-unit half-transparent black strip
		// at its bottom for the dialogue. The fight starts only after the last line.
		final Table backTable = new Table();
		Image topBgImage = new Image(new NinePatch(Assets.transition, new Color(0, 0, 0, 0.5f)));
		topBgImage.setSize(BaseConstant.BASE_WIDTH, 200);

		backTable.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		backTable.addActor(topBgImage);
		gameStage.addActor(backTable);
		loadConversation(backTable, new Runnable() {
			@Override
			public void run() {
				status = GameStatus.FIGHT;
			}
		});

	}

	/**
	 * Each entry holds an enemy id and a 1-based level string, whose row in getData() supplies hp,
	 * att, def, spd and hit in that order. A level of 0 or beyond the table's rows fails on the
	 * array index. With 3 enemies the start x values are width+180, +360 and +540, and each walks
	 * 610 units left.
	 */
	protected void loadEnemy() {
		enemycount = enemyLists.size();

		for (int index = 0; index < enemycount; index++) {
			String[] enemyList = enemyLists.get(index);
			String enemyid = enemyList[0];
			int lev = Integer.parseInt(enemyList[1]);
			Role enemy = Enemy.create(enemyid);
			enemy.setPosition(fightBackgroud.getWidth() + (index + 4 - enemycount) * 180, fightBackgroud.getHeight() * 0.15f);

			RoleData data = new RoleData();
			int[] stats = enemy.getData()[lev - 1];
			data.setHp(stats[0]);
			data.setAtt(stats[1]);
			data.setDef(stats[2]);
			data.setSpd(stats[3]);
			data.setHit(stats[4]);
			enemy.setRoleData(data);
			enemy.setSkills(null);

			// 设置等级
			enemy.setLev(lev);
			bornth(enemy, 1f);

			HPSprite hpSprite = new HPSprite(enemy, "blood3");
			// HP bars run along the bottom, spaced by bar width plus 10, with the name centered 5
			// units above each bar.
			hpSprite.setPosition(15 + index * (hpSprite.getWidth() + 10), hpSprite.getHeight());
			gameStage.addActor(hpSprite);

			Label nameLabel = new Label(enemy.rolename, LoadPubAssets.skin, "orange");
			nameLabel.setPosition(hpSprite.getX() + (hpSprite.getWidth() - nameLabel.getWidth()) / 2, hpSprite.getY() + hpSprite.getHeight() + 5);
			gameStage.addActor(nameLabel);

			enemy.setOldPosition(enemy.getX() - 610f, enemy.getY());
			enemy.walkTo(enemy.getX() - 610f, enemy.getY(), 5f, enemyMoveCallback);
		}
	}

	@Override
	protected void build() {
		// Enemies are not created here; render() spawns them once the first pan reaches the right
		// stop.
		backStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT, true);
		gameStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT, true);

		fightBackgroud = new CameraArea(backStage.getWidth(), backStage.getHeight(), LoadFightingAssets.atlas_b.findRegion("1"), LoadFightingAssets.atlas_b.findRegion("2"));
		backStage.addActor(fightBackgroud);
		loadPlayer();
		addButtons();
	}


	/**
	 * The pause menu's listener parses the clicked actor's name as an integer: 2 closes the menu,
	 * and 3 records a loss without a dialog and leaves for the screen matching type. A non-numeric
	 * name throws NumberFormatException.
	 */
	public void addButtons() {
		pause = new TextImageButton(LoadFightingAssets.atlas_fight.findRegion("240"), LoadPubAssets.skin, "button");

		pause.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {

				final GamePause gp = new GamePause();
				gp.setClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						switch (Integer.parseInt(event.getListenerActor().getName())) {
						case 2:
							gp.hide();

							break;
						case 3:
							sendLost(false);

							switch (type) {
							case FightOverDialog.NORMAL:
								XzlyTools.isFuBen = true;
							
								GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3, true);
								break;
							case FightOverDialog.PK:
								GameManager.getIntance().change(new FriendsScreen(false), LoadType.DISS_LOAD, 3, true);
								break;
							case FightOverDialog.JINGYING:
								GameManager.getIntance().change(new XueYeZhiTaScreen(false), LoadType.DISS_LOAD, 3, true);
								break;
							case FightOverDialog.TIAOZHAN:
								GameManager.getIntance().change(new JingjichangScreen(false), LoadType.DISS_LOAD, 3, true);
								break;

							default:
								GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3, true);
								break;
							}

							break;

						default:
							break;
						}
					}
				});
				gp.show(gameStage);

			}
		});

		HorizontalGroup hb = new HorizontalGroup();
		hb.setWidth(200);
		hb.setMargin(20);
		hb.setGravity(5);
		// The group sits at the bottom right, two button widths plus 50 in from the edge.
		hb.setPosition(gameStage.getWidth() - pause.getWidth() * 2 - 50, 10);
		hb.addActor(pause);

		// PK and TIAOZHAN fights get no skip button. Otherwise it is added only for a NORMAL stage
		// below the user's progress or a JINGYING layer not above user_layer1.
		if (type != FightOverDialog.PK && type != FightOverDialog.TIAOZHAN) {

			final TextImageButton tiaoguo = new TextImageButton(LoadFightingAssets.atlas_fight.findRegion("238"), LoadPubAssets.skin, "button");
			tiaoguo.setPosition(gameStage.getWidth() - pause.getWidth() - 10, 10);
			tiaoguo.setTouchable(Touchable.disabled);
			// A zero delay still defers enabling the button and attaching its listener until the
			// button first acts on the stage.
			tiaoguo.addAction(Actions.delay(0f, Actions.run(new Runnable() {
				@Override
				public void run() {
					tiaoguo.setTouchable(Touchable.enabled);
					tiaoguo.addListener(new SingleClickListener() {
						int clickCount;

						@Override
						public void onClick(InputEvent event, float x, float y) {
							// Skipping removes every role actor from the stage but not from
							// rolesMap, and forces OVER. The nonzero enemycount keeps win() from
							// sending again, and clickCount limits sendWin(true) to the first
							// click.
							for (Role role : rolesMap.values()) {
								role.remove();
							}
							status = GameStatus.OVER;
							enemycount = 10;
							if (clickCount == 0)
								sendWin(true);
							clickCount++;
						}
					});
				}
			})));

			if (type == FightOverDialog.NORMAL) {
				if (XzlyTools.layer < Singleton.getIntance().getUserData().getUser_progress()) {
					hb.addActor(tiaoguo);
				}
			} else if (type == FightOverDialog.JINGYING) {
				if (XzlyTools.layer <= Singleton.getIntance().getUserData().getUser_layer1()) {
					hb.addActor(tiaoguo);

				}
			}

		}
		gameStage.addActor(hb);

	}

	@Override
	public void death(Role role) {
		synchronized (rolesMap) {
			role.remove();
			if (role.getRole() == Role.PLAYER) {
				playercount--;
				if (playercount == 0 && status != GameStatus.OVER) {
					status = GameStatus.OVER;
					lost();
				}
			} else {
				enemycount--;
				if (enemycount == 0 && status != GameStatus.OVER) {
					status = GameStatus.OVER;
					win();
				}
			}
		}

	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * The floating text starts at scale 2 and settles to 1.5 in 0.2 s. It then rises 100 units
	 * while fading out over 0.8 s and removes itself, about 1 s in total.
	 */
	@Override
	public void dropBlood(float x, float y, String text, String style) {
		final DropBlood label = new DropBlood(text, LoadPubAssets.skin, style);
		label.setScale(2);
		label.setPosition(x, y);
		fightBackgroud.addActor(label);
		label.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f, Interpolation.sineOut), Actions.parallel(Actions.moveTo(x, 100 + y, 0.8f), Actions.alpha(0, 0.8f)), Actions.run(new Runnable() {

			@Override
			public void run() {
				label.remove();
			}
		})));
	}

	@Override
	public Role findRole(Integer entityId) {
		synchronized (rolesMap) {
			return rolesMap.get(entityId);
		}
	}

	/*
	 * 找出所有的玩家或怪物
	 */
	@Override
	public List<Role> findRoles(int side) {
		// Returns an empty list unless status is FIGHT, so targeting finds nobody during
		// entrances, dialogue or after the end.
		List<Role> list = new ArrayList<Role>();

		synchronized (rolesMap) {
			if (status != GameStatus.FIGHT)
				return list;
			for (Role role : rolesMap.values()) {
				if (role.getRole() == side)
					list.add(role);
			}
			return list;
		}

	}

	

	@Override
	public GameStatus getGameStatus() {
		return status;
	}

	@Override
	public int getGensuiId() {
		// Takes the first player in the map's iteration order and returns -1 when there is none or
		// the fight is not running.
		List<Role> lists = findRoles(Role.PLAYER);

		return lists.size() > 0 ? lists.get(0).getId() : -1;
	}


	

	@Override
	public CameraArea getHomeBackgroud() {
		return fightBackgroud;
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.BATTLEFIELD;
	}

	@Override
	public void kaiqi(int runid) {

	}

	@Override
	public void removeRole(Role role) {
		// Drops the role from the map so findRole and findRoles stop returning it; the actor
		// itself is not touched here.
		rolesMap.remove(role.getId());
	}

	@Override
	public void render(float delta) {

		super.render(delta);
		// The pan freezes while the game is paused.
		if (screenMove && !Singleton.getIntance().isPause()) {

			OrthographicCamera oc = fightBackgroud.getCamera();

			switch (screenDir) {
				case 0:
					
					// The left stop is half of fightBackgroud.w. Each frame moves at most 1000
					// units per second, clamped so the camera lands exactly on the stop. For
					// example, delta 0.016 gives 16 units, but with 10 left it moves 10.
					float minX = fightBackgroud.w * 0.5f;
					if (oc.position.x > minX) {
						oc.translate(Math.max(-1000 * delta, minX - oc.position.x), 0);
					} else {

						screenMove = false;
						screenDir = -1;
						
						// Dialogue runs only for NORMAL fights whose flag was set; its callback
						// then sets FIGHT.
						if (isscriptConversationa && type == FightOverDialog.NORMAL) {
							scriptConversation();
						}else{
							status = GameStatus.FIGHT;
						}
						

					}
					break;
				case 1:

					// Mirrors the left stop; arriving here spawns the enemies, whose arrivals
					// later trigger the pan back.
					float maxX = fightBackgroud.getWidth() - fightBackgroud.w * 0.5f;
					if (oc.position.x < maxX) {
						oc.translate(Math.min(1000 * delta, maxX - oc.position.x), 0);
					} else {
						screenMove = false;
						screenDir = -1;
						loadEnemy();
					}
					break;
				default:
					break;
			}

		}
	}

	/**
	 * Resets the target, the status flags and the color for one side. It goes through findRoles,
	 * so it reaches roles only while status is FIGHT.
	 */
	protected void setRoleDefault(int roleType) {
		List<Role> finds = findRoles(roleType);
		for (Role role : finds) {
			role.setMubiao(null);
			role.kuangluan = false;
			role.duhua = false;
			role.shihua = false;
			role.xuanyun = false;
			role.setColor(255, 255, 255, 255);
		}
	}

	int type;
	List<String[]> enemyLists;

	/**
	 * Dialogue is enabled only when all of these hold: the chosen progress equals the user's
	 * progress, the mission's motion stack is non-empty with its top equal to the current
	 * XzlyTools.getXiaoGuan(), and the conversation array is non-empty. The global pause is also
	 * cleared here.
	 */
	public FightScreen(List<String[]> enemyLists, String rewards, int type) {
		this.type = type;
		this.enemyLists = enemyLists;
		this.rewards = rewards;

		if ((Singleton.getIntance().getProgress() == Singleton.getIntance().getUserData().getUser_progress()) 
				&& Singleton.getIntance().currentMisson.motion.size != 0 && XzlyTools.getXiaoGuan() == Singleton.getIntance().currentMisson.motion.peek().intValue()	&&  Singleton.getIntance().currentMisson.scriptConversationaArray.size() != 0) {
			isscriptConversationa = true;
		} else {
			isscriptConversationa = false;
		}
		Singleton.getIntance().setPause(false);
		if (type == FightOverDialog.NORMAL)
			GameManager.getIntance().showToast("进入副本,减少五点体力!");

	}

	@Override
	public int getType() {
		return type;
	}

	// 胜利
	protected void win() {
		System.out.println("胜利");
		setRoleDefault(Role.PLAYER);
		pause.setTouchable(Touchable.disabled);
		
		if (enemycount == 0) {
			sendWin(false);
		}
	}

	// 失败
	protected void lost() {
		System.out.println("失败");
		setRoleDefault(Role.ENEMY);
		sendLost(true);

	}

	/**
	 * Updates local user data before sending: a TIAOZHAN loss adds a loss and resets lscount, and
	 * NORMAL costs 5 stamina. With isshow the dialog and sound follow after 1.5 s; the pause-menu
	 * quit passes false.
	 */
	protected void sendLost(boolean isshow) {
		JSONObject result = new JSONObject();

		try {
			result.put("type", type);
			result.put("isSuccess", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (type == FightOverDialog.TIAOZHAN) {
			Singleton.getIntance().getUserData().setUser_lose(Singleton.getIntance().getUserData().getUser_lose() + 1);
			Singleton.getIntance().getUserData().setLscount(0);
		} else if (type == FightOverDialog.NORMAL) {
			Singleton.getIntance().getUserData().setUser_tili(Singleton.getIntance().getUserData().getUser_tili() - 5);
		}
		GameManager.getIntance().controller.send("fightOver", result, false);

		if (isshow) {
			final FightOverDialog ov = new FightOverDialog(false, type, result);

			backStage.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					ov.show(gameStage);
					LoadPubAssets.soundPool.play(LoadPubAssets.sound_lost);
				}
			})));
		}

	}

	/**
	 * The getJiangli list is read as experience at index 0, coins at index 1 and a code at index
	 * 2, with the code also added as yuehun for JINGYING. A non-numeric entry throws
	 * NumberFormatException, which the JSONException handler does not catch.
	 */
	protected void sendWin(boolean isShow) {
		ArrayList<String> list = XzlyTools.getJiangli(type, rewards);
		JSONObject result = new JSONObject();

		try {
			if (type == FightOverDialog.NORMAL) {
				Singleton.getIntance().getUserData().setUser_tili(Singleton.getIntance().getUserData().getUser_tili() - 5);
				int user_progress = Singleton.getIntance().getUserData().getUser_progress();
				int nextprogress = XzlyTools.getNextProgress(Singleton.getIntance().getProgress());
				// Progress advances only when replaying the furthest unlocked stage, and the
				// mission is marked status 2 when its motion top matches the current stage.
				// "user_progress" is still sent as nextprogress either way.
				if (Singleton.getIntance().getProgress() == user_progress) {
					if ((Singleton.getIntance().currentMisson.motion.size != 0 && XzlyTools.getXiaoGuan() == Singleton.getIntance().currentMisson.motion.peek().intValue())) {
						result.put("user_mission_status", 2);
						Singleton.getIntance().getUserData().setUser_mission_status(2);
						 Singleton.getIntance().currentMisson.setTargetNpc();
					}
					Singleton.getIntance().getUserData().setUser_progress(nextprogress);
					
				}
				result.put("user_progress", nextprogress);
			
				
			} else if (type == FightOverDialog.TIAOZHAN) {
				// "change" is true only when the player's rank number is larger than the
				// opponent's.
				if (XzlyTools.myrank > XzlyTools.rank) {
					result.put("change", true);
				} else {
					result.put("change", false);
				}
				result.put("enemyID", XzlyTools.enemyID);
				result.put("status", XzlyTools.status);
				result.put("mystatus", XzlyTools.mystatus);
				
				Singleton.getIntance().getUserData().setUser_win(Singleton.getIntance().getUserData().getUser_win() + 1);
				Singleton.getIntance().getUserData().setLscount(Singleton.getIntance().getUserData().getLscount() + 1);
			} else if (type == FightOverDialog.JINGYING) {
				// Each layer counter rises by at most one per win, and only while below the
				// current layer.
				if (Singleton.getIntance().getUserData().getUser_layer() < XzlyTools.layer) {
					result.put("layer", true);
					Singleton.getIntance().getUserData().setUser_layer(Singleton.getIntance().getUserData().getUser_layer() + 1);
				}
				if (Singleton.getIntance().getUserData().getUser_layer1() < XzlyTools.layer) {
					result.put("layer1", true);
					Singleton.getIntance().getUserData().setUser_layer1(Singleton.getIntance().getUserData().getUser_layer1() + 1);
				}
				Singleton.getIntance().getUserData().setUser_yuehun(Singleton.getIntance().getUserData().getUser_yuehun() + Integer.valueOf(list.get(2)));
				Singleton.getIntance().getUserData().setLscount(Singleton.getIntance().getUserData().getLscount() + 1);
			}

			result.put("type", type);
			result.put("isSuccess", true);
			result.put("jingyan", Integer.valueOf(list.get(0)));
			result.put("mcoin", Integer.valueOf(list.get(1)));
			Singleton.getIntance().getUserData().setUser_mcoin(Singleton.getIntance().getUserData().getUser_mcoin() + result.getInt("mcoin"));
			result.put("code", list.get(2));

			JSONObject heroLevel = new JSONObject();
			boolean isLev = false;

			final JSONObject levInfo = new JSONObject();
			levInfo.put("isLev", false);

			// Adds the won experience to each hero and compares XzlyTools.getLevNum of the new
			// total with its stored level. A hero that rises has its new level recorded under its
			// hero id and its role data rebuilt. A leading hero also plays the level-up sound and
			// updates panel "h0".
			for (int i = 0; i < Singleton.getIntance().getHeroDatas().size(); i++) {
				int userExp = Singleton.getIntance().getHeroDatas().get(i).getHero_exp();
				int newExp = userExp + result.getInt("jingyan");// 获取当前经验值

				int newLevel = XzlyTools.getLevNum(newExp);
				Singleton.getIntance().getHeroDatas().get(i).setIsLev(newLevel > Singleton.getIntance().getHeroDatas().get(i).getHero_lev());
				if (newLevel > Singleton.getIntance().getHeroDatas().get(i).getHero_lev()) {
					// 记录升级的英雄及其新等级
					heroLevel.put("" + Singleton.getIntance().getHeroDatas().get(i).getHero_id(), newLevel);

					if (Singleton.getIntance().getHeroDatas().get(i).getIsleade() == 1) {
						LoadPubAssets.soundPool.play(LoadPubAssets.sound_shengji);
						levInfo.put("isLev", true);
						PlayerWarUI leaderUI = (PlayerWarUI) gameStage.getRoot().findActor("h0");
						leaderUI.levLabel.setText(newLevel+"");
					}
					isLev = true;
					System.out.println("oldLevel" + Singleton.getIntance().getHeroDatas().get(i).getHero_lev());
					System.out.println("newLevel" + newLevel);

					Singleton.getIntance().getHeroDatas().get(i).setHero_lev(newLevel);
				
					Singleton.getIntance().getHeroDatas().get(i).setRoleData(true);

				}

				Singleton.getIntance().getHeroDatas().get(i).setHero_exp(newExp);

				if (Singleton.getIntance().getHeroDatas().get(i).getIsleade() == 1) {
					
					// The user's experience is replaced by the leader's hero experience plus the
					// mission's rewardExp, not added to its previous value.
					Singleton.getIntance().getUserData().setUser_exp(Singleton.getIntance().getHeroDatas().get(i).getHero_exp() + Singleton.getIntance().currentMisson.rewardExp);
					Singleton.getIntance().getUserData().setUser_lev(Singleton.getIntance().getHeroDatas().get(i).getHero_lev());
					
					
				}

			}
			result.put("isLev", isLev);
			result.put("lev_hero", heroLevel);

			GameManager.getIntance().controller.send("fightOver", result, false);
			final FightOverDialog ov = new FightOverDialog(true, type, result);

			// The skip path shows the dialog at once; a normal win waits 1.5 s on backStage,
			// matching sendLost.
			if (isShow) {

				ov.show(gameStage);
				try {
					if (levInfo.getBoolean("isLev")) {
						GameManager.getIntance().showToast("恭喜升级!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				backStage.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
					@Override
					public void run() {
						ov.show(gameStage);
						try {

							if (levInfo.getBoolean("isLev")) {
								GameManager.getIntance().showToast("恭喜升级!");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				})));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void update() {

	}

	@Override
	public void showSkillName(final String skillName) {
		// The anonymous subclass skips act() while paused, so the banner's animation freezes with
		// the game.
		final Image image = new Image(LoadFightingAssets.atlas_fight.findRegion(skillName)) {

			@Override
			public void act(float delta) {
				if (Singleton.getIntance().isPause())
					return;
				super.act(delta);

			}

		};
		if (image != null) {
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			image.setScale(1.5f);
			image.setPosition((gameStage.getWidth() - image.getWidth()) / 2, (gameStage.getHeight() - image.getHeight()) / 2 + 100);

			// The banner shrinks from 1.5 to 1 in 0.2 s and then slides fully off screen in 1.5 s:
			// left for an even skillIndex, right for an odd one. It removes itself at the end.
			image.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.sineOut), Actions.moveTo(skillIndex % 2 == 0 ? -image.getWidth() : gameStage.getWidth(), image.getY(), 1.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					image.remove();
				}
			})));
			gameStage.addActor(image);
		}
		skillIndex++;
	}

	@Override
	public void shengji() {
		
	}
}
