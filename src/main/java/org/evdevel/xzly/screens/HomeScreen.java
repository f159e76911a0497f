/*
 * Runs the city scene. build() fills two stages: backStage holds a horizontally scrolling
 * CameraArea with the player and the city's NPCs, and gameStage holds the HUD (head panel, map
 * panel, combat power, a top-right activity strip, a collapsible bottom-right menu, mission panel,
 * guide arrow and auto-walk badge). Touches on the background walk the player inside the city
 * polygon, and NPC clicks walk to the NPC and then open its dialogue. bornth hands out sequential
 * ids into rolesMap, which findRole reads under the same lock. update() refreshes the HUD and the
 * current mission's NPC; it needs every HUD field built, so build must run before show, loadData
 * or update.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.SrcParam;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.interfaces.ICity;
import com.evdevel.gdx.core.interfaces.IFix;
import com.evdevel.gdx.core.interfaces.IWorld;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.MoveHorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.actor.MissionInfoPan;
import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.dialogs.ChatDialog;
import org.evdevel.xzly.dialogs.EMoBaoZangDialog;
import org.evdevel.xzly.dialogs.SetMenuDialog;
import org.evdevel.xzly.dialogs.WorldMapDialog;
import org.evdevel.xzly.drawables.CameraArea;
import org.evdevel.xzly.drawables.Levup;
import org.evdevel.xzly.drawables.PlayerHeadUI;
import org.evdevel.xzly.drawables.RoleNameFrame;
import org.evdevel.xzly.enums.SceneType;
import org.evdevel.xzly.roles.NPC;
import org.evdevel.xzly.roles.Player;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * 房子场景
 */
public class HomeScreen extends GameScreen implements IWorld, ICity,IFix {

	/**
	 * Set by the "sendmsg" push and cleared by offAction; loadManage checks it so a pending
	 * message starts the friend icon blinking.
	 */
	protected boolean hasmsg;
	/**
	 * Next id given out by bornth. Because it is post-incremented, the player gets 0 and the city
	 * NPCs get 1 upward in creation order.
	 */
	protected Integer roleid = 0; // 当前的角色Id
	protected Map<Integer, Role> rolesMap;
	protected Role selectRole;
	protected boolean isManager = false;
	/**
	 * Read from the singleton once, when the screen is constructed; other code reads the
	 * singleton's user data again on each use.
	 */
	protected UserData userData = Singleton.getIntance().getUserData();
	protected PlayerHeadUI playerHeadUI;
	protected Label zhanliLabel;
	protected MoveHorizontalGroup manage, fight;
	protected ImageButton managerButton;
	/**
	 * friendmsg is assigned only when getVeticalGroup2 builds entry 4, so it can still be null
	 * when MsgtoMe runs.
	 */
	protected Image friendmsg, titleImage;
	private Image jingjiImage;
	protected ChatDialog chatDialog;
	protected CameraArea homeBackgroud;
	VerticalGroup verticalGroup;

	/**
	 * On touchDown it collapses the menu and cancels auto-walk; on touchUp it turns the touch into
	 * a walk target.
	 */
	ClickListener backgroudClickListener = new SingleClickListener() {// 屏幕点击事件

		@Override
		public void onClick(InputEvent event, float x, float y) {
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Puts managerButton back in its collapsed position and rotation, the same as the
			// collapse branch of its own click handler.
			manage.end();
			arrow.setVisible(false);
			// Clearing this flag hides the auto-walk badge on the next render.
			Singleton.getIntance().isAutoWalk = false;
			managerButton.setY(10);
			managerButton.setX(BaseConstant.BASE_WIDTH - managerButton.getWidth());
			managerButton.getImage().addAction(Actions.rotateTo(0, 0.3f, Interpolation.circleOut));
			// Returning true claims the touch, so scene2d also sends the matching touchUp to this
			// listener.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Converts x to background coordinates by adding the camera's left edge. Example:
			// camera at 1200 with w 800 gives an edge of 800, so a touch at 100 becomes 900. Only
			// x is shifted; y is used as is.
			x += homeBackgroud.camera.position.x - homeBackgroud.w / 2;
			// Touches outside the current city's walkable polygon are ignored.
			if (XzlyTools.isInPolygon(x, y, userData.getUser_city()) && selectRole != null) {
				// 走向目的地并添加走路的特效
				selectRole.walkTo(x, y, 5f, null);
				// Clears any NPC target left by an earlier NPC click.
				selectRole.setMubiao(null);
				// Footprint marker played once at the tapped point.
				ArcticAction aa = new ArcticAction(ArcticAction.load("arc/lujing.arc"), LoadHomeAssets.atlas_npc.findRegion("lujing")) {
					@Override
					public float getOrderY() {// 重写Y轴排序，使特效永远显示在屏幕最下边
						return this.getY() + this.getHeight();
					}
				};
				aa.drawScale = 0.5f;
				aa.setPosition(x, y);
				homeBackgroud.addActor(aa);
				// One loop, and the callback below removes the marker when that loop ends, so
				// markers do not pile up.
				aa.setLoopCount(1);
				aa.setSpeed(120);
				aa.setCallback(new ArcticAction.ActionCallback() {// 特效播放完后移除特效
							@Override
							public boolean onActionEnd(ArcticAction action, int loopCount) {
								action.remove();
								return true;
							}
						});
			}
		}

	};
	/**
	 * Handles the top-right strip buttons, whose names 6 to 9 are set by getVeticalGroup. Every
	 * button using this listener needs a numeric name, or parseInt throws.
	 */
	public ClickListener menuClickListener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			arrow.setVisible(false);
			Actor actor = event.getListenerActor();
			int name = Integer.parseInt(actor.getName());
			if (actor instanceof TextImageButton) {
				((TextImageButton) actor).setEffect(false);
			}
			switch (name) {
			case 6:
				// change is used here instead of push.
				GameManager.getIntance().change(new JingjichangScreen(false), false);// 竞技
				break;
			case 7:
					// Daily login reward; it can only be claimed while lingqu_denglu is 0.
					if (Singleton.getIntance().getUserData().getLingqu_denglu() == 0) {
						// The server call runs through startThread instead of inside the click
						// handler.
						GameManager.getIntance().startThread(new Runnable() {
							public void run() {
								try {
									JSONObject obj = new JSONObject();
									// The row of Datas.denglu is chosen by the login day count.
									// Columns 0, 1 and 2 supply silver, goods code and moon soul,
									// and all three are posted to the server.
									obj.put("qian", Datas.denglu[Singleton.getIntance().getUserData().getDenglu_tianshu()][0]);
									obj.put("goods_code", Datas.denglu[Singleton.getIntance().getUserData().getDenglu_tianshu()][1]);
									obj.put("yuehun", Datas.denglu[Singleton.getIntance().getUserData().getDenglu_tianshu()][2]);
									int result = (Integer) GameManager.getIntance().post("lingQuDenglu", obj);
									// A result of 0 counts as success; any other value only shows
									// a failure toast.
									if (result == 0) {
										String message = "恭喜你获得:银币" + obj.getString("qian") + "个";
										Singleton.getIntance().getUserData()
												.setUser_mcoin(Singleton.getIntance().getUserData().getUser_mcoin() + Integer.valueOf(obj.getString("qian")));
										// An empty goods code means the reward has no item.
										if (!obj.getString("goods_code").equals(""))
											message += ",体力包(小)";
										if (!obj.getString("yuehun").equals("")) {
											message += ",月魄" + obj.getString("yuehun") + "个";
											Singleton.getIntance().getUserData()
													.setUser_yuehun(Singleton.getIntance().getUserData().getUser_yuehun() + Integer.valueOf(obj.getString("yuehun")));
										}
										message += ".";
										GameManager.getIntance().showToast(message);
										Singleton.getIntance().getUserData().setLingqu_denglu(1);
										// Removes the reward button's whole vertical group from
										// the strip, so it does not show again this session.
										fight.remove(actor.getParent());
										update();
									} else {
										GameManager.getIntance().showToast("领取失败!");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					} else {
						GameManager.getIntance().showToast("已领取奖励!");
					}
				break;
			case 8:
				GameManager.getIntance().change(new XueYeZhiTaScreen(false), false);
				break;
			case 9:
				// The dialog's callback refreshes the head panel after it changes the player's
				// currency.
				EMoBaoZangDialog mbz = new EMoBaoZangDialog();// 恶魔宝藏
				mbz.show(gameStage);
				mbz.setQianInterface(new EMoBaoZangDialog.SetQianInterface() {
					@Override
					public void setQian() {
						playerHeadUI.update();
					}
				});
				break;
			}
		}
	};

	/**
	 * Handles bottom-right menu entries named 0 to 5. The name is read from the vertical group,
	 * because getVeticalGroup2 names and listens on the group itself.
	 */
	public ClickListener menuClickListener2 = new SingleClickListener(true) {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			arrow.setVisible(false);
			Actor actor = event.getListenerActor();
			int name = Integer.parseInt(actor.getName());
			GameScreen screen;
			switch (name) {
			case 0:
				screen = new PropertyScreen(true);
				// push is used for most entries, while case 4 uses change.
				GameManager.getIntance().push(screen, false);
				break;
			case 1:
				screen = new BagScreen(false);
				GameManager.getIntance().push(screen, false);
				break;
			case 2:
				screen = new MagicScreen(false);
				GameManager.getIntance().push(screen, false);
				break;
			case 3:
				screen = new EquipStrengthenScreen(false);
				GameManager.getIntance().push(screen, false);
				break;
			case 4:
				// Stops the friend icon blinking before leaving the screen, if it is blinking.
				if (friendmsg.getActions().size > 0)
					offAction();
				screen = new FriendsScreen(false);
				GameManager.getIntance().change(screen, false);
				break;
			case 5:
				screen = new ShopScreen(false);
				GameManager.getIntance().push(screen, false);
				break;
			}
		}

	};
	/**
	 * Stores the NPC as the player's target, walks to the NPC's position, and starts its dialogue
	 * on arrival.
	 */
	ClickListener npcClickListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			final NPC npc = (NPC) event.getListenerActor();
			selectRole.setMubiao(npc.getId());
			selectRole.walkTo(npc.getX(), npc.getY(), 5f, new Runnable() {
				@Override
				public void run() {// 当角色走到npc面前时激活对话框
					npc.say(selectRole, HomeScreen.this);
				}
			});
		}
	};

	/** 任务信息条 */
	private MissionInfoPan missionInfoPan;
	/**
	 * Guide arrow that kaiqi points at a newly unlocked button; any menu click hides it again.
	 */
	private Image arrow;// 箭头
	/**
	 * Auto-walk badge; render sets its visibility each frame.
	 */
	private Image zidong;

	/** 加载右上角 */
	private void loadFight() {
		fight = new MoveHorizontalGroup();
		fight.setGravity(MoveHorizontalGroup.Dir.RIGHT);
		fight.setMargin(2);
		// Only slots 2 and 3 are added, once the mission id passes 12 and 15. Slot i gets the name
		// i+6, icon i+182 and label i+193, so slot 2 is named "8" and uses regions "184" and
		// "195".
		for (int i = 0; i < 4; i++) {
			if (i == 0 && Singleton.getIntance().getUserData().getUser_mission_id() <= 5)
				continue;
			if (i == 1 && Singleton.getIntance().getUserData().getLingqu_denglu() != 0)
				continue;
			else if (i == 2 && Singleton.getIntance().getUserData().getUser_mission_id() > 12)
				fight.addActor(getVeticalGroup(i + 6, i + 182, i + 193, false));
			else if (i == 3 && Singleton.getIntance().getUserData().getUser_mission_id() > 15)
				fight.addActor(getVeticalGroup(i + 6, i + 182, i + 193, false));
		}
		// Places the strip just left of the "maps" panel, 96 below the top. build must therefore
		// add "maps" before calling this method.
		fight.setPosition(gameStage.getWidth() - gameStage.getRoot().findActor("maps").getWidth() - fight.getWidth(), gameStage.getHeight()
				- 96);
		fight.start();
		gameStage.addActor(fight);
	}

	/** 加载右边 */
	private void loadManage() {
		manage = new MoveHorizontalGroup();
		manage.setGravity(MoveHorizontalGroup.Dir.RIGHT);
		manage.setMargin(0);
		// Uses region 179 flipped horizontally as the drag handle, which sits at index 0 of
		// manage.
		TextureRegion region = new TextureRegion(LoadHomeAssets.atlas_home.findRegion("179"));
		region.flip(true, false);
		Image img = new Image(region);
		Group handle = new Group();
		handle.addActor(img);
		handle.setWidth(20);
		handle.setTouchable(Touchable.enabled);
		manage.addActor(handle);
		// Entries 0, 1 and 5 are always added, entry 2 after mission 11 and entry 3 after mission
		// 7. Entry i uses icon i+173 and label i+187, so entry 3 uses "176" and "190".
		for (int i = 0; i < 6; i++) {
			if (i == 2 && Singleton.getIntance().getUserData().getUser_mission_id() > 11)
				manage.addActor(getVeticalGroup2(i, i + 173, i + 187));
			else if (i == 3 && Singleton.getIntance().getUserData().getUser_mission_id() > 7)
				manage.addActor(getVeticalGroup2(i, i + 173, i + 187));
			else if (i == 0 || i == 1 || i == 5)
				manage.addActor(getVeticalGroup2(i, i + 173, i + 187));
		}
		// Anchored to the right edge, 5 above the bottom.
		manage.setPosition(gameStage.getWidth() - manage.getWidth(), 5);
		gameStage.addActor(manage);

		managerButton = new ImageButton(LoadPubAssets.skin, "manager1");
		// Sets the pivot for the 0 and 180 degree rotations used for the collapsed and expanded
		// states.
		managerButton.getImage().setOrigin(26, 33);
		managerButton.setPosition(gameStage.getWidth() - managerButton.getWidth() - 2, 10);
		managerButton.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				arrow.setVisible(false);
				// When toggle() returns true, the button moves left by MoveHorizontalGroup.w and
				// rotates to 180. Otherwise it returns to the right edge at 0.
				if (manage.toggle()) {
					managerButton.setY(10);
					managerButton.setX(BaseConstant.BASE_WIDTH - MoveHorizontalGroup.w - managerButton.getWidth());
					managerButton.getImage().addAction(Actions.rotateTo(180, 0.3f, Interpolation.circleOut));
				} else {
					managerButton.setY(10);
					managerButton.setX(BaseConstant.BASE_WIDTH - managerButton.getWidth());
					managerButton.getImage().addAction(Actions.rotateTo(0, 0.3f, Interpolation.circleOut));
				}
			}

		});
		gameStage.addActor(managerButton);
		// Restarts the blink for a message that arrived while hasmsg was set.
		if (hasmsg)
			MsgtoMe();
	}

	@Override
	public void Fix_Cancle() {
	}

	@Override
	public void Fix_Fail(JSONObject obj) {
	}

	@Override
	public void Fix_Success(JSONObject obj) {
		GameManager.getIntance().showToast("成功修改密码");
	}

	/**
	 * Each cycle snaps the friend icon to white and fades it to red over one second, and this
	 * repeats until offAction clears the actions.
	 */
	public void MsgtoMe() {
		// 好友图标可能未加载
		if (friendmsg == null)
			return;
		friendmsg.addAction(Actions.forever(Actions.parallel(Actions.color(new Color(1, 1, 1, 1)), Actions.color(Color.RED, 1))));
	}

	/**
	 * Registers the role under the next id, links it to this world, and adds it and a name frame
	 * to the background. The scale multiplies the role's current scale.
	 */
	@Override
	public void bornth(Role role, float scale) {
		// Locks on the same map as findRole, so ids and map entries stay consistent.
		synchronized (rolesMap) {
			role.setId(roleid);
			role.setWorld(this);
			rolesMap.put(roleid++, role);
			RoleNameFrame ui = new RoleNameFrame(role.rolename, LoadPubAssets.skin, role, scale) {
				// Makes the name frame sort by its role's y, so it layers at the same depth as the
				// role.
				@Override
				public float getOrderY() {
					return role.getY();
				}
			};
			homeBackgroud.addActor(role);
			homeBackgroud.addActor(ui);
			role.setScale(role.getScaleX() * scale, role.getScaleY() * scale);
			role.rolenameLabel = ui;
		}
	}

	/**
	 * Order matters here: homeBackgroud must exist before bornth, "maps" before loadFight, and
	 * manage (from loadManage) before MissionInfoPan, which takes it.
	 */
	@Override
	protected void build() {
		hasmsg = false;
		Singleton.getIntance().setPause(false);
		rolesMap = new HashMap<Integer, Role>();
		backStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT, true);
		gameStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT, true);
		chatDialog = new ChatDialog();// 聊天

		TextureAtlas atlas = null;
		// Cities 0 to 2 pick an atlas. Any other value leaves atlas null, and the next line then
		// fails.
		switch (userData.getUser_city()) {
		case 0:
			atlas = LoadHomeAssets.atlas_c0;
			break;
		case 1:
			atlas = LoadHomeAssets.atlas_c1;
			break;
		case 2:
			atlas = LoadHomeAssets.atlas_c2;
			break;
		}
		homeBackgroud = new CameraArea(backStage.getWidth(), backStage.getHeight(), atlas.findRegion("1"), atlas.findRegion("2"));
		homeBackgroud.addListener(backgroudClickListener);
		backStage.addActor(homeBackgroud);

		// 出生人物
		selectRole = Player.create(Singleton.getIntance().getHeroDatas().get(0).getHero_class());
		selectRole.rolename = userData.getUser_nickname();
		bornth(selectRole, 0.7f);
		selectRole.setPosition(400, 50);
		selectRole.setTouchable(Touchable.disabled);

		// 出生NPC
		int npcCount = 6;
		int user_city = Singleton.getIntance().getUserData().getUser_city();
		if (user_city == 2)
			npcCount = 7;
		for (int i = 0; i < npcCount; i++) {
			Role role = NPC.create("N" + user_city + "0" + (i + 1));
			bornth(role, 0.7f);
			role.addListener(npcClickListener);
			homeBackgroud.addActor(role);
		}

		// 出生魔将
		Role role = NPC.create("N010");
		bornth(role, 1f);
		rolesMap.put(10, role);
		role.addListener(npcClickListener);
		role.setPosition(homeBackgroud.getWidth() - role.getWidth(), backStage.getHeight() * 0.25f);
		homeBackgroud.addActor(role);
		// 副本判断
		if (XzlyTools.getDaGuan() / 2 > Singleton.getIntance().getUserData().getUser_city()) {
			role.setVisible(false);
			role.rolenameLabel.setVisible(false);
		}

		// 加载角色信息界面
		{
			playerHeadUI = new PlayerHeadUI();
			playerHeadUI.setPosition(0, gameStage.getHeight() - playerHeadUI.getHeight());
			gameStage.addActor(playerHeadUI);
		}

		// Named so loadFight can find it with findActor("maps").
		Division maps = new Division();
		maps.setName("maps");
		Image mapsBg = new Image(LoadHomeAssets.atlas_home.findRegion("13"));
		// The title region is city + 16, so city 1 uses "17".
		titleImage = new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf(userData.getUser_city()+16)));
		titleImage.setPosition((mapsBg.getWidth()-titleImage.getWidth())/2, (mapsBg.getHeight()+titleImage.getHeight())/2);
		TextImageButton worldMap = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("19"), LoadPubAssets.skin, "gamemenu");
		worldMap.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				new WorldMapDialog().show(gameStage);// 世界地图
			}
		});
		TextImageButton setMenu = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("20"), LoadPubAssets.skin, "gamemenu");
		setMenu.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				new SetMenuDialog(HomeScreen.this).show(gameStage);// 菜单栏
			}
		});
		// The background spans both columns. The title is added as a free actor, not a table cell,
		// so its position comes from the line above.
		maps.add(mapsBg).colspan(2).row();
		maps.addActor(titleImage);
		maps.add(worldMap).right().padTop(-15);
		maps.add(setMenu).left().padTop(-15);
		maps.pack();
		maps.setPosition(gameStage.getWidth() - maps.getWidth(), gameStage.getHeight() - maps.getHeight());
		gameStage.addActor(maps);

		// "900" is only a placeholder; update() replaces it with the user's combat power.
		zhanliLabel = new Label("900", LoadPubAssets.skin, "zhanlijia");
		zhanliLabel.setFontScale(0.6f);
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(-18);
		Division tip = new Division(LoadHomeAssets.atlas_home.findRegion("186"));
		ArcticAction aa = new ArcticAction(ArcticAction.load("arc/mofa.arc"), LoadHomeAssets.atlas_mofa.findRegion("mofa"));
		aa.setY(16);
		tip.addActor(aa);
		tip.add(zhanliLabel).padTop(-20);
		vg.addActor(tip);
		vg.addActor(new Image(LoadHomeAssets.atlas_home.findRegion("197")));
		vg.setPosition(playerHeadUI.getWidth(), gameStage.getHeight() - vg.getHeight());
		gameStage.addActor(vg);

		// loadFight reads the "maps" panel added above.
		loadFight();
		loadManage();

		missionInfoPan = new MissionInfoPan(selectRole, this, manage);
		missionInfoPan.setPosition(gameStage.getWidth() - missionInfoPan.getWidth() - 10, 300);
		gameStage.addActor(missionInfoPan);
		
		// arrow is created after loadManage, but the listeners that use it only run on later
		// clicks.
		arrow = new Image(LoadHomeAssets.atlas_home.findRegion("364"));
		arrow.setVisible(false);
		gameStage.addActor(arrow);
		zidong = new Image(LoadHomeAssets.atlas_home.findRegion("365"));
		zidong.setVisible(false);
		zidong.setPosition((gameStage.getWidth()-zidong.getWidth())/2,(gameStage.getHeight()-zidong.getHeight())/2);
		gameStage.addActor(zidong);
	}

	/**
	 * 有人发消息
	 */
	@Request("sendmsg")
	public void chat(@SrcParam int value) {
		hasmsg = true;
		MsgtoMe();
	}

	/**
	 * 收到好友聊天消息
	 */
	@Request("chat")
	public void chat(@Param("user_name") String user_name, @Param("time") String time, @Param("content") String content) {
		chatDialog.getMessage(user_name, time, content);
	}

	@Override
	public void death(Role role) {

	}

	@Override
	public void dropBlood(float x, float y, String text, String style) {

	}

	/**
	 * Reads under the lock used by bornth, so a lookup never overlaps a registration.
	 */
	@Override
	public Role findRole(Integer roleid) {
		synchronized (rolesMap) {
			return rolesMap.get(roleid);
		}
	}

	@Override
	public List<Role> findRoles(int group) {
		return null;
	}

	@Override
	public FightScreen.GameStatus getGameStatus() {
		return null;
	}

	@Override
	public int getGensuiId() {
		return 0;
	}

	@Override
	public CameraArea getHomeBackgroud() {
		return homeBackgroud;
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.CITY;
	}

	@Override
	public int getType() {
		return 0;
	}

	/**
	 * Builds a strip button named i above a label image. The glow ring is switched on only when
	 * tag is true: kaiqi passes true and loadFight passes false.
	 */
	public Group getVeticalGroup(int i, int icon, int img, boolean tag) {
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(0);
		TextImageButton button = new TextImageButton(LoadHomeAssets.atlas_home.findRegion(String.valueOf(icon)), LoadPubAssets.skin);
		ArcticAction effect = new ArcticAction(ArcticAction.load("arc/guangquan.arc"), LoadHomeAssets.atlas_guangquan.findRegion("guangquan"));
		effect.setSpeed(100);
		button.setArcticAction(effect, 0, 0);
		button.setName(String.valueOf(i));
		button.addListener(menuClickListener);
		button.setEffect(tag);
		Image bg = new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf(img)));
		button.setIconZIndex(-1);
		vg.addActor(button);
		vg.addActor(bg);
		return vg;
	}

	/**
	 * Builds a menu entry as an icon over a label, with 20 extra height. The name and listener sit
	 * on the group, not the icon.
	 */
	public Group getVeticalGroup2(int i, int icon, int img) {
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(0);
		Image action = new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf(icon)));
		vg.setName(String.valueOf(i));
		vg.addListener(menuClickListener2);
		Image bg = new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf(img)));
		vg.addActor(action);
		vg.addActor(bg);
		vg.setHeight(action.getHeight() + bg.getHeight() + 20);
		// The entry-4 icon becomes the blink target for MsgtoMe and offAction.
		if (i == 4) {
			if (friendmsg != null) {
				friendmsg = null;
			}
			friendmsg = action;
		}
		return vg;
	}

	/**
	 * Ids 4, 6 and 100 show nothing. Other ids show a popup that grows to 1.2 over 0.4 s, drifts
	 * up 20 over 1.6 s while fading out in 0.8 s, and then removes itself.
	 */
	@Override
	public void kaiqi(int i) {
		if (i == 4 || i == 6 || i == 100)
			return;
		Image kaiqi = new Image(LoadHomeAssets.atlas_home.findRegion("373"));
		kaiqi.setOrigin(kaiqi.getWidth() / 2, kaiqi.getHeight());
		kaiqi.setPosition((gameStage.getWidth() - kaiqi.getWidth()) / 2, (gameStage.getHeight() - kaiqi.getHeight()) / 2 + 100);
		gameStage.addActor(kaiqi);
		kaiqi.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.sineOut),
				Actions.parallel(Actions.moveTo(kaiqi.getX(), kaiqi.getY() + 20, 1.6f), Actions.alpha(0, 0.8f)), Actions.run(new Runnable() {
					public void run() {
						kaiqi.remove();
					}
				})));
		switch (i) {
		case 2:
		case 3:
		{
			final Group g = getVeticalGroup2(i, i + 173, i + 187);
			// i/2+2 is 3 for both 2 and 3. Index 0 is the handle and entries 0 and 1 sit at 1 and
			// 2, so the new entry lands right after entry 1.
			manage.addActorAt(i / 2 + 2, g);
			manage.start();

			// Shows the button in its expanded state, matching the open menu.
			managerButton.setY(10);
			managerButton.setX(BaseConstant.BASE_WIDTH - MoveHorizontalGroup.w - managerButton.getWidth());
			managerButton.getImage().addAction(Actions.rotateTo(180, 0.3f, Interpolation.circleOut));
			arrow.setVisible(true);
			// The arrow stays transparent until manage.speed - 0.5 s have passed. It is then
			// placed above the group, using where the group sits at that moment.
			arrow.getColor().a = 0;
			arrow.addAction(Actions.delay(manage.speed-0.5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					arrow.getColor().a = 1;
					arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -10, 0.5f), Actions.moveBy(0, 10, 0.5f))));
					Vector2 v = new Vector2();
					// Converting (0,0) gives the group's bottom-left corner on the stage.
					g.localToStageCoordinates(v);
					arrow.setPosition(v.x + (g.getWidth()-arrow.getWidth())/2, v.y + g.getHeight());
				}
			})));
		}
			break;
		case 8:
		case 9:// 恶魔宝藏
		{
			Group g = getVeticalGroup(i, i + 176, i + 187, true);
			// Index i-6 puts 8 at slot 2 and 9 at slot 3. It uses the same regions as loadFight,
			// since 8+176 = 2+182 = 184.
			fight.add(g, i - 6);
			arrow.setVisible(true);
			arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -10, 0.5f), Actions.moveBy(0, 10, 0.5f))));
			arrow.setOrigin(arrow.getWidth()/2, arrow.getHeight()/2);
			// The arrow is turned upside down and placed below the button, because the strip sits
			// at the top of the screen.
			arrow.setRotation(180);
			Vector2 v = new Vector2();
			g.localToStageCoordinates(v);
			arrow.setPosition(v.x + (g.getWidth()-arrow.getWidth())/2, v.y - arrow.getHeight());
		}
			break;
		}
	}

	// 前往场景的短对话,前往到某地开始对话
	@Override
	protected void loadData() {
		update();
		if (Singleton.getIntance().isAutoWalk) {
			final NPC npc = (NPC) findRole(Integer.valueOf(Singleton.getIntance().currentMisson.targetNpc.substring(1)) % 100);
			selectRole.setMubiao(npc.getId());
			selectRole.walkTo(npc.getX(), npc.getY(), 5f, new Runnable() {
				@Override
				public void run() {// 当角色走到npc面前时激活对话框
					npc.say(selectRole, HomeScreen.this);
				}
			});
		}
		// After a dungeon, puts the player at x 1820 and sets the camera to width - w/2, so the
		// view's right edge meets the background's right edge. The flag is then cleared so this
		// happens only once.
		if (XzlyTools.isFuBen) {
			selectRole.setPosition(1820, 80);
			homeBackgroud.camera.position.x = homeBackgroud.getWidth() - homeBackgroud.w / 2;
			XzlyTools.isFuBen = false;
		}
	}

	/**
	 * Resets the friend icon to white and drops the forever action that made it blink.
	 */
	public void offAction() {// 关闭获得消息提示
		hasmsg = false;
		friendmsg.setColor(new Color(1f, 1f, 1f, 1f));
		friendmsg.getActions().clear();
	}

	@Override
	public void removeRole(Role role) {

	}
	
	@Override
	public void render(float delta) {
		// The badge follows isAutoWalk every frame, so turning the flag off anywhere hides it.
		if (Singleton.getIntance().isAutoWalk)
			zidong.setVisible(true);
		else
			zidong.setVisible(false);
		super.render(delta);
	}

	@Override
	public void shengji() {
		// Plays the level-up effect 20 below the player, inside the scrolling background.
		new Levup().show(selectRole.getX(), selectRole.getY() - 20, homeBackgroud);
	}

	@Override
	public void show() {
		super.show();
		update();
	}

	@Override
	public void showSkillName(String name) {

	}

	@Override
	public void update() {
		// Refreshes the head panel and the combat power label.
		playerHeadUI.update();
		zhanliLabel.setText(String.valueOf(userData.getUser_zhanli()));// 战力更新
		// 重新加载npc
		if (Singleton.getIntance().getUserData().getUser_mission_id() <= 73) {
			int npcid = Integer.valueOf(Singleton.getIntance().currentMisson.targetNpc.substring(1));
			if (npcid / 100 == userData.getUser_city()) {
				NPC npc = (NPC) findRole(npcid % 100);
				npc.update();
			}
		}
		missionInfoPan.update();
	}

}
