/*
 * Runs the mission conversations of main-city NPCs. A tap calls say, which opens a MissionDialog.
 * Its left button depends on the user's mission status (0, 1 or 2) and on whether this NPC's
 * simple class name matches the current mission's targetNpc or startNpc. The step methods
 * fabuMission, midMission, notyetDialog and commitMission rewrite the same dialog and rebind its
 * button, moving the status forward and reporting each change to the server. Each step then either
 * continues in place through fenPeiMission or walks the selected role to the next NPC, whose say
 * restarts the flow. Every NPC shares one static dialog and reads mission state from the
 * Singleton, so update and world.update run after each status change to refresh the tip markers.
 */
package org.evdevel.xzly.roles;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.Constant;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.IWorld;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.xzly.mission.MissionLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.dialogs.FBDialog;
import org.evdevel.xzly.dialogs.MissionDialog;
import org.evdevel.xzly.dialogs.WorldMapDialog;
import org.evdevel.xzly.screens.MenuScreen;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * 主城NPC基类
 */
public abstract class NPC extends Role {
	/**
	 * Marker drawn above the NPC. It starts hidden, and update shows it only on the current target
	 * NPC when the status is 0 or 2, switching its drawable between those two cases.
	 */
	public Image tip;// 提示
	/**
	 * One dialog for every NPC instance. defaultDialog hides the old one before building a new
	 * one, and each step method writes into whichever dialog is current.
	 */
	private static MissionDialog dialog;
	/**
	 * init runs after the Role constructor, so getHeight already holds the height that constructor
	 * set, and the tip can sit on top of the NPC.
	 */
	public NPC(ArcticAction.Anim[] anims, TextureRegion... t) {
		super(anims, t);
		init();
	}

	/**
	 * 创建一个NPC
	 * 
	 * @param npcname
	 * @return
	 */
	public static NPC create(String npcname) {
		// Loads the class with this simple name from the npc package by reflection, which needs a
		// public no-argument constructor. On any failure the trace is printed and null is
		// returned, so callers must check for null. Failures include an unknown name, a class that
		// is not an NPC, and an error in the constructor.
		NPC npc = null;
		try {
			@SuppressWarnings("unchecked")
			Class<NPC> cls = (Class<NPC>) Class
					.forName("org.evdevel.xzly.npc." + npcname);
			npc = cls.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return npc;
	}

	public abstract String getImageName();

	protected void init() {
		// The origin is centred so the endless pulse (0.8 to 1.2 and back, one second each way)
		// scales around the tip's middle, with its lower edge at the NPC's height.
		this.setAsRole(NPC_2);
		tip = new Image(LoadHomeAssets.wenhao);
		tip.setOrigin(tip.getWidth() / 2, tip.getHeight() / 2);
		tip.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1.2f,
				1.2f, 1))));
		tip.setPosition(0, getHeight());
		tip.setScaling(Scaling.fit);
		this.addActor(tip);
		tip.setVisible(false);
	}

	/**
	 * 主角说话
	 */
	public void say(final Role selectRole, final IWorld world) {
		// Clears the auto-walk flag that the walking branches below set before sending a role to
		// an NPC. The NPC named N010 opens an FBDialog instead, so it never offers mission
		// buttons.
		Singleton.getIntance().isAutoWalk = false;
		if (this.getClass().getSimpleName().equals("N010")) {
			FBDialog dialog = new FBDialog();
			dialog.show(GameManager.getIntance().getBaseScreen().getGameStage());
		} else {
			defaultDialog(selectRole, world);
		}
	}

	/**
	 * 默认提示
	 */
	private void defaultDialog(final Role selectRole, final IWorld world){
		// Hiding the open dialog first keeps only one mission dialog on stage when a second NPC is
		// tapped.
		if(dialog != null)
			dialog.hide();
		dialog = new MissionDialog(this);
		// Starts with this NPC's own line. The left button is then chosen by status and by this
		// NPC's part in the current mission, and it is hidden where this NPC has nothing to offer.
		dialog.setConent(getDefaultConversation());
		// Status 0: only the target NPC offers the mission, through fabuMission.
		if (Singleton.getIntance().getUserData().getUser_mission_status() == 0) {
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				dialog.getLeft().setBorder(LoadHomeAssets.kejieMissionFont);
				dialog.setLeftClick(new Runnable() {
					@Override
					public void run() {
						fabuMission(selectRole, world);
					}
				});
			} else {
				dialog.getLeft().setVisible(false);
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_status() == 1) {//已接任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				dialog.getLeft().setBorder(LoadHomeAssets.continueMissionFont);
				dialog.setLeftClick(new Runnable() {
					@Override
					public void run() {
						midMission(selectRole, world);
					}
				});
			} else if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.startNpc)) {
				dialog.getLeft().setBorder(LoadHomeAssets.yijieMissionFont);
				dialog.setLeftClick(new Runnable() {
					@Override
					public void run() {
						notyetDialog(selectRole, world);
					}
				});
			} else {
				dialog.getLeft().setVisible(false);
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_status() == 2) {//完成任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				dialog.getLeft().setBorder(LoadHomeAssets.yijieMissionFont);
				dialog.setLeftClick(new Runnable() {
					@Override
					public void run() {
						commitMission(selectRole, world);
					}
				});
			} else {
				dialog.getLeft().setVisible(false);
			}
		}
		dialog.show(GameManager.getIntance().getBaseScreen().getGameStage());
	}
	/**
	 * 接任务
	 * @param selectRole
	 * @param world
	 */
	private void fabuMission(final Role selectRole, final IWorld world) {
		// Swaps in the start conversation and reward figures, then rebinds the left button so that
		// pressing it accepts the mission.
		dialog.setConent(Singleton.getIntance().currentMisson.startConversation);
		dialog.getJinyan().setText(
				"奖励经验:" + Singleton.getIntance().currentMisson.rewardExp);
		dialog.getYinbi()
				.setText(
						"奖励银币:"
								+ Singleton.getIntance().currentMisson.rewardGold);
		dialog.getLeft().setBorder(LoadHomeAssets.acceptMissionFont);
		dialog.setLeftClick(new Runnable() {
			@Override
			public void run() {
				// Accepting sets status 1 locally, calls setTargetNpc, reports to the server and
				// refreshes the markers, all before targetNpc is parsed below. The branch
				// therefore follows whatever NPC setTargetNpc named.
				Singleton.getIntance().getUserData().setUser_mission_status(1);
				Singleton.getIntance().currentMisson.setTargetNpc();
				GameManager.getIntance().send("user_mission_status", 1);
				world.update();
				update();
				// substring(1) drops the leading letter of targetNpc: for example, "N902" gives
				// 902. A name whose remainder is not a number makes Integer.valueOf throw
				// NumberFormatException.
				int target = Integer
						.valueOf(Singleton.getIntance().currentMisson.targetNpc
								.substring(1));
				switch (target) {
				// 901 and 902 show the world map. Once the actions already on the map finish, it
				// travels to city 1 or 2 and marks the mission done (status 2), so arriving
				// completes the mission.
				case 901:// 前往城市1
					Singleton.getIntance().isAutoWalk = true;
					final WorldMapDialog worldMapDialog1 = new WorldMapDialog();
					worldMapDialog1.show(GameManager.getIntance()
							.getBaseScreen().getGameStage());
					worldMapDialog1.addAction(Actions.after(Actions.run(new Runnable() {
						@Override
						public void run() {
							worldMapDialog1.gotoCity(1);
							Singleton.getIntance().getUserData()
							.setUser_mission_status(2);
							Singleton.getIntance().currentMisson.setTargetNpc();
							GameManager.getIntance().send("user_mission_status", 2);
						}
					})));
					break;
				case 902:// 前往城市2
					Singleton.getIntance().isAutoWalk = true;
					final WorldMapDialog worldMapDialog2 = new WorldMapDialog();
					worldMapDialog2.show(GameManager.getIntance()
							.getBaseScreen().getGameStage());
					worldMapDialog2.addAction(Actions.after(Actions.run(new Runnable() {
						@Override
						public void run() {
							worldMapDialog2.gotoCity(2);
							Singleton.getIntance().getUserData()
									.setUser_mission_status(2);
							Singleton.getIntance().currentMisson
									.setTargetNpc();
							GameManager.getIntance().send(
									"user_mission_status", 2);
						}
					})));
					break;
				// 900 completes at once: status 2, a server report and a marker refresh, then
				// commitMission rebinds this same dialog to the commit button.
				case 900:// 直接完成并提交
					Singleton.getIntance().getUserData()
							.setUser_mission_status(2);
					Singleton.getIntance().currentMisson.setTargetNpc();
					GameManager.getIntance().send("user_mission_status", 2);
					world.update();
					update();
					commitMission(selectRole, world);
					break;
				default:
					// Other values keep only the NPC number through % 100: for example, 105 finds
					// role 5. If that is this NPC, the flow continues here through fenPeiMission.
					// Otherwise the dialog closes and the role walks over with auto-walk on,
					// calling that NPC's say on arrival.
					final NPC nextNpc = (NPC) world.findRole(target % 100);
					if (nextNpc == NPC.this) {// 同一个npc
						fenPeiMission(selectRole, world);
					}else {
						dialog.hide();
						Singleton.getIntance().isAutoWalk = true;
						selectRole.setMubiao(nextNpc.getId());
						selectRole.walkTo(
								nextNpc.getX(),
								nextNpc.getY(),
								Constant.ROLE_WALK_SPEED, new Runnable() {
									@Override
									public void run() {
										nextNpc.say(selectRole, world);
									}
								});
					}
					break;
				}
			}
		});
	}

	/**
	 * 已接任务
	 * 
	 * @param world
	 */
	private void midMission(final Role selectRole, final IWorld world) {
		// Shown by the target NPC while the mission is accepted. Pressing the button finishes it
		// (status 2) and routes on to the new target.
		dialog.setConent(Singleton.getIntance().currentMisson.midConversation);
		dialog.getJinyan().setText(
				"奖励经验:" + Singleton.getIntance().currentMisson.rewardExp);
		dialog.getYinbi()
				.setText(
						"奖励银币:"
								+ Singleton.getIntance().currentMisson.rewardGold);
		dialog.getLeft().setBorder(LoadHomeAssets.finishMissionFont);
		dialog.setLeftClick(new Runnable() {
			@Override
			public void run() {
				Singleton.getIntance().getUserData().setUser_mission_status(2);
				GameManager.getIntance().send("user_mission_status", 2);
				// setTargetNpc runs before targetNpc is read, as in fabuMission, so the parse
				// below sees the NPC named for status 2.
				Singleton.getIntance().currentMisson.setTargetNpc();
				world.update();
				update();
				int target = Integer
						.valueOf(Singleton.getIntance().currentMisson.targetNpc
								.substring(1));
				// The routing is the same as fabuMission's default case. There are no 900-series
				// city codes here: % 100 picks the NPC, the same NPC continues in place, and any
				// other NPC is walked to.
				final NPC nextNpc = (NPC) world.findRole(target % 100);
				if (nextNpc == NPC.this) {// 同一个npc
					fenPeiMission(selectRole, world);
				}else {
					dialog.hide();
					Singleton.getIntance().isAutoWalk = true;
					selectRole.setMubiao( nextNpc.getId());
					selectRole.walkTo(
							nextNpc.getX(),
							nextNpc.getY(),
							Constant.ROLE_WALK_SPEED, new Runnable() {
								@Override
								public void run() {
									nextNpc.say(selectRole, world);
								}
							});
				}
			}
		});
	}

	/**
	 * 未达成任务前置条件
	 * 
	 * @param selectRole
	 * @param world
	 */
	private void notyetDialog(final Role selectRole, final IWorld world) {
		// Shown by the start NPC while the mission is accepted. Its button only guides the player
		// toward the target and never changes the status.
		dialog.setConent(Singleton.getIntance().currentMisson.unConversation);
		dialog.getJinyan().setText(
				"奖励经验:" + Singleton.getIntance().currentMisson.rewardExp);
		dialog.getYinbi()
				.setText(
						"奖励银币:"
								+ Singleton.getIntance().currentMisson.rewardGold);
		dialog.getLeft().setBorder(LoadHomeAssets.continueMissionFont);
		dialog.setLeftClick(new Runnable() {
			@Override
			public void run() {
				// start keeps the full number so that its hundreds digit can name a city. Only
				// start % 100 is used to find the NPC in this world.
				int start = Integer
						.valueOf(Singleton.getIntance().currentMisson.targetNpc
								.substring(1));
				final NPC nextNpc = (NPC) world.findRole(start % 100);
				if (nextNpc == NPC.this) {// 同一个npc
					fenPeiMission(selectRole, world);
				} else {
					dialog.hide();
					Singleton.getIntance().isAutoWalk = true;
					// 按任务进度换算目标城市
					if (start == 10) {
						if (Singleton.getIntance().getUserData()
								.getUser_mission_id() > 19) {
							start = start + 100;
						}
						if (Singleton.getIntance().getUserData()
								.getUser_mission_id() > 49) {
							start = start + 100;
						}
					}
					// If start / 100 equals the user's current city, the role walks to the NPC
					// found above. Otherwise the world map opens and travels to that city once its
					// queued actions finish.
					if (start / 100 == Singleton.getIntance().getUserData()
							.getUser_city()) {
						selectRole.setMubiao(nextNpc.getId());
						selectRole.walkTo(nextNpc.getX(), nextNpc.getY(), Constant.ROLE_WALK_SPEED,
								new Runnable() {
									@Override
									public void run() {
										nextNpc.say(selectRole, world);
									}
								});
					} else {
						// Copied into a final local so the anonymous Runnable can read it.
						final int targetCity = start / 100;
						final WorldMapDialog worldMapDialog = new WorldMapDialog();
						worldMapDialog.show(GameManager.getIntance()
								.getBaseScreen().getGameStage());
						worldMapDialog.addAction((Actions.after(Actions
								.run(new Runnable() {
									@Override
									public void run() {
										worldMapDialog.gotoCity(targetCity);
									}
								}))));
					}
				}
			}
		});
	}

	/**
	 * 分配任务
	 * 
	 * @param selectRole
	 * @param world
	 */
	protected void fenPeiMission(final Role selectRole, final IWorld world) {
		// Jumps straight to the step this NPC should show for the current status, without the
		// default greeting first. The routing steps use it when the next NPC is the one already
		// talking. Any case with no step falls back to defaultDialog.
		if (Singleton.getIntance().getUserData().getUser_mission_status() == 0) {// 未接任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				fabuMission(selectRole, world);
			} else {
				defaultDialog(selectRole, world);
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_status() == 1) {// 已接任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				midMission(selectRole, world);
			} else if(this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.startNpc)){
				notyetDialog(selectRole, world);
			} else {
				defaultDialog(selectRole, world);
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_status() == 2) {// 完成任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				commitMission(selectRole, world);
			} else {
				defaultDialog(selectRole, world);
			}
		}
	}

	/**
	 * 提交任务
	 * 
	 * @param selectRole
	 * @param world
	 */

	private void commitMission(final Role selectRole, final IWorld world) {
		// Shown by the target NPC once the mission is done. Pressing the button applies the
		// rewards locally, posts them, and advances the mission only if the server replies.
		dialog.setConent(Singleton.getIntance().currentMisson.acConversation);
		dialog.getJinyan().setText(
				"奖励经验:" + Singleton.getIntance().currentMisson.rewardExp);
		dialog.getYinbi()
				.setText(
						"奖励银币:"
								+ Singleton.getIntance().currentMisson.rewardGold);
		dialog.getLeft().setBorder(LoadHomeAssets.commitMissionFont);
		dialog.setLeftClick(new Runnable() {
			@Override
			public void run() {
				// One commit a mission: a second tap while the post is pending does nothing.
				dialog.setLeftClick(null);
				// Filled inside the try and read later by the worker thread. A JSONException stops
				// the filling partway, and the object is still posted as it stands.
				final JSONObject sendJson = new JSONObject();
				try {
					// 获得银币
					Singleton.getIntance()
							.getUserData()
							.setUser_mcoin(
									Singleton.getIntance().getUserData()
											.getUser_mcoin()
											+ Singleton.getIntance().currentMisson.rewardGold);

					// 解锁
					if (Singleton.getIntance().currentMisson.opening != null
							&& !Singleton.getIntance().currentMisson.opening
									.equals("")) {
						// getOpening maps the opening name to a type number. A name it does not
						// list yields -1, which is still passed to kaiqi.
						world.kaiqi(getOpening(Singleton
								.getIntance().currentMisson.opening));
					}
					// 升级
					JSONObject levUpJson = new JSONObject();
					// Every hero gains the same rewardExp. When XzlyTools.getLevNum of the new
					// total exceeds the stored level, the new level is applied and recorded in
					// levUpJson under the hero id as a string key. For the leader, this also plays
					// the level-up sound and calls world.shengji.
					for (int i = 0; i < Singleton.getIntance().getHeroDatas()
							.size(); i++) {
						int newexp = Singleton.getIntance().getHeroDatas()
								.get(i).getHero_exp()
								+ Singleton.getIntance().currentMisson.rewardExp;
						int levNum = XzlyTools.getLevNum(newexp);
						if (levNum > Singleton.getIntance().getHeroDatas()
								.get(i).getHero_lev()) {
							levUpJson.put(Singleton.getIntance().getHeroDatas()
									.get(i).getHero_id()
									+ "", levNum);
							Singleton.getIntance().getHeroDatas().get(i)
									.setHero_lev(levNum);
							Singleton.getIntance().getHeroDatas().get(i)
									.setRoleData(true);
							if (Singleton.getIntance().getHeroDatas().get(i)
									.getIsleade() == 1) {
								LoadPubAssets.soundPool
										.play(LoadPubAssets.sound_shengji);
								world.shengji();
							}
						}
						// Experience is stored after the level check, which compared against the
						// old level. The leader's experience and level are copied into UserData.
						Singleton.getIntance().getHeroDatas().get(i)
								.setHero_exp(newexp);
						if (Singleton.getIntance().getHeroDatas().get(i)
								.getIsleade() == 1) {
							Singleton.getIntance().getUserData()
									.setUser_exp(newexp);
							Singleton.getIntance().getUserData()
									.setUser_lev(Singleton.getIntance().getHeroDatas()
											.get(i).getHero_lev());
						}
					}
					// 获得物品
					if (Singleton.getIntance().currentMisson.rewardWuPi != null
							&& getMissionWupi().size() != 0) {
						// Items are sent only when the list is non-empty. getMissionWupi reads the
						// mission id before it is increased later on.
						sendJson.put("code", getMissionWupi());// 任务获得物品
					}
					// 获得好友
					if (Singleton.getIntance().getUserData()
							.getUser_mission_id() == 26) {
						JSONObject friendJson = new JSONObject();
						friendJson.put("hero_role", 1);// 好友职业
						friendJson.put("hero_class", "P002");// 好友模板
						JSONArray skillArray = new JSONArray();
						skillArray.put("JN03");
						skillArray.put("JN08");
						skillArray.put("JN04");
						friendJson.put("skill", skillArray);
						sendJson.put("friend", friendJson);
						GameManager.getIntance().showToast("罗兰加入队伍");
					} else if (Singleton.getIntance().getUserData()
							.getUser_mission_id() == 16) {
						JSONObject friendJson = new JSONObject();
						friendJson.put("hero_role", 2);// 好友职业
						friendJson.put("hero_class", "P003");// 好友模板
						JSONArray skillArray = new JSONArray();
						skillArray.put("JN02");
						skillArray.put("JN07");
						friendJson.put("skill", skillArray);
						sendJson.put("friend", friendJson);
						GameManager.getIntance().showToast("亚瑟加入队伍");
					}
					// Experience, coins and the level-up map are sent whether or not any hero
					// leveled, provided no exception stopped the filling earlier.
					sendJson.put("jingyan",
							Singleton.getIntance().currentMisson.rewardExp);
					sendJson.put("mcoin",
							Singleton.getIntance().currentMisson.rewardGold);
					sendJson.put("lev_hero", levUpJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// post runs on a GameManager thread, and its reply is handed back through
				// Gdx.app.postRunnable because libGDX stage and actor changes belong on the render
				// thread.
				GameManager.getIntance().startThread(new Runnable() {
					
					@Override
					public void run() {
						final JSONObject json = (JSONObject) GameManager
								.getIntance().post("commitMission", sendJson);
						// The reply is shown and the mission advanced on the render thread.
						Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
						// A null reply opens an error box. Its button clears bag data through
						// backMenu and changes to a new MenuScreen.
						if (json != null) {
							// 获得好友
							if (sendJson.has("friend")) {
								// The reply's hero list is loaded only when a friend was
								// requested.
								setLoginExtra(json);
							}
						} else {
							MessageDialog dialog = MessageDialog
									.make(LoadPubAssets.sure, null, "获取好友失败,请退出重新登陆!");
							dialog.show(GameManager
									.getIntance().getBaseScreen().getGameStage());
							dialog.setLeftClickListener(new SingleClickListener() {

								@Override
								public void onClick(InputEvent event, float x,
										float y) {
									backMenu();
									GameManager.getIntance().change(
											new MenuScreen(), LoadType.DISS_LOAD, 1, true);
								}
							});
							// Without the server's reply the mission stays where it was.
							return;
						}
						// 重新加载任务
						int curMission = Singleton.getIntance().getUserData()
								.getUser_mission_id();
						System.out.println("curMission is " + curMission);
						// Moves to the next mission id with status 0, loads its MissionLoad and
						// target NPC, refreshes every marker and closes the shared dialog. For
						// example, committing mission 16 leaves the user on mission 17 with status
						// 0.
						Singleton.getIntance().getUserData()
								.setUser_mission_id(Singleton.getIntance().getUserData().getUser_mission_id()+1);
						Singleton.getIntance().getUserData()
								.setUser_mission_status(0);
						Singleton.getIntance().currentMisson = new MissionLoad(
								Singleton.getIntance().getUserData()
										.getUser_mission_id());
						Singleton.getIntance().currentMisson.setTargetNpc();
						world.update();
						update();
						// This is the shared static dialog. The MessageDialog named dialog above
						// exists only inside the failure branch.
						dialog.hide();
						}
						});
					}
				});
				
			}
		});

	}

	/**
	 * @param opening
	 * @return 返回解锁类型 <br>
	 *         强化装备-3 排行-100 好友-4 每日任务-6 升级魔法-2 恶魔的宝藏-9 血夜之塔-8
	 * 
	 */
	protected int getOpening(String opening) {
		// Matching is exact, with no trimming. An empty or unlisted name returns -1.
		int openType = -1;
		if (opening.equals("每日任务")) {
			openType = 6;
		} else if (opening.equals("强化装备")) {
			openType = 3;
		} else if (opening.equals("好友")) {
			openType = 4;
		} else if (opening.equals("升级魔法")) {
			openType = 2;
		} else if (opening.equals("排行")) {
			openType = 100;
		}else if (opening.equals("恶魔的宝藏")) {
			openType = 9;
		}else if (opening.equals("血夜之塔")) {
			openType = 8;
		}
		return openType;
	}

	/**
	 * 任务获得物品
	 */
	protected JSONArray getMissionWupi() {
		// Chooses item codes by the current mission id. Mission 1 gives one weapon by user role
		// (0, 1 or 2; any other role gets none), missions 2 and 3 give two codes each, and every
		// other mission returns an empty array. Each code shows its toast as it is added.
		JSONArray ary = new JSONArray();
		// 任务1 奖励对应职业武器一把
		if (Singleton.getIntance().getUserData().getUser_mission_id() == 1) {
			switch (Singleton.getIntance().getUserData().getUser_role()) {
			case 0:
				ary.add("ZB010");
				GameManager.getIntance().showToast("获得暗夜之爪,点击背包查看");
				break;
			case 1:
				ary.add("ZB030");
				GameManager.getIntance().showToast("获得暗夜之弓,点击背包查看");
				break;
			case 2:
				ary.add("ZB020");
				GameManager.getIntance().showToast("获得暗夜之刃,点击背包查看");
				break;
			default:
				break;
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_id() == 2) {// 任务2奖励铠甲和鞋子
			ary.add("ZB050");
			GameManager.getIntance().showToast("获得暗夜之甲,点击背包查看");
			ary.add("ZB060");
			GameManager.getIntance().showToast("获得暗夜之履,点击背包查看");
		} else if (Singleton.getIntance().getUserData().getUser_mission_id() == 3) {// 任务3奖励两件装备
			ary.add("ZB040");
			GameManager.getIntance().showToast("获得暗夜之笠,点击背包查看");
			ary.add("ZB070");
			GameManager.getIntance().showToast("获得暗夜之 魂,点击背包查看");
		}
		return ary;
	}

	public abstract String getDefaultConversation();

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Moves the touch point into background space. The left edge of the view is the camera x
		// minus half the background width. For example, camera x 800 and width 960 give cornerX
		// 320, so a touch at x 100 with scale 1 tests x 420. y is also multiplied by getScaleX.
		float cornerX = this.world.getHomeBackgroud().camera.position.x
				- this.world.getHomeBackgroud().w / 2;
		return super.hit(x * getScaleX() + cornerX, y * getScaleX(), touchable);
	}
	
	/**
	 * 更新主线任务
	 */
	public void update() {
		// Hides the tip first, so only the target NPC shows it, with tanhao for status 0 and
		// wenhao for status 2. Status 1 leaves every tip hidden.
		tip.setVisible(false);
		if (Singleton.getIntance().getUserData().getUser_mission_status() == 0) {// 未接任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				tip.setDrawable(LoadHomeAssets.tanhao);
				tip.setVisible(true);
			}
		} else if (Singleton.getIntance().getUserData().getUser_mission_status() == 2) {// 完成任务
			if (this.getClass().getSimpleName()
					.equals(Singleton.getIntance().currentMisson.targetNpc)) {
				tip.setDrawable(LoadHomeAssets.wenhao);
				tip.setVisible(true);
			}
		} 
	}
	
	/**
	 * Rebuilds the hero list from the reply's "heros" array and swaps it into the Singleton only
	 * after the loop. A missing key throws JSONException, which is printed; the old list then
	 * stays, but zhanli has already been reset to 0.
	 */
	private void setLoginExtra(JSONObject json) {
		try {
			JSONArray jary = json
					.getJSONArray("heros");
			Singleton.getIntance().getUserData().setUser_zhanli(0);// 战力
			
			Singleton singleton = Singleton.getIntance();
			UserData userData = Singleton.getIntance().getUserData();
			List<HeroData> heroDatas = new ArrayList<HeroData>();
			for (int i = 0; i < jary.length(); i++) {
				JSONObject hero = jary.getJSONObject(i);
				HeroData heroData = new HeroData();
				heroData.setHero_id(hero.getInt("hero_id"));
				heroData.setUser_id(hero.getInt("user_id"));
				heroData.setHero_role(hero.getInt("hero_role"));
				heroData.setHero_class(hero.getString("hero_class"));
				heroData.setHero_lev(hero.getInt("hero_lev"));
				heroData.setHero_exp(hero.getInt("hero_exp"));
				heroData.setIsleade(hero.getInt("isleade"));
				
				// The hero with isleade 1 copies its level, role and experience into UserData.
				if (heroData.getIsleade() == 1) {
					userData.setUser_lev(heroData.getHero_lev());
					userData.setUser_role(heroData.getHero_role());
					userData.setUser_exp(heroData.getHero_exp());
				}

				// 设置装备
				Map equips = Datas.getEquipsByCode(
						hero.getJSONArray("equips"), new HashMap());
				// 设置技能
				Map skills = Datas.getSkillsByCode(
						hero.getJSONArray("skills"), new HashMap());
				heroData.setEquips(equips);
				heroData.setSkills(skills);
				// Heroes before the last one use setRoleData(true, false). Only the last hero
				// takes the one-argument setRoleData(true).
				if (i < jary.length()-1) {
					heroData.setRoleData(true, false);
				} else {
					heroData.setRoleData(true);
				}
				heroDatas.add(heroData);
			}
			singleton.setHeroDatas(heroDatas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**返回主菜单时*/
	public void backMenu(){
		// Clears bag data when it exists. On a failed commit it runs just before the change to
		// MenuScreen.
		if(Singleton.getIntance().getBagMaps()!=null){
			Singleton.getIntance().getBagMaps().clear();
		}
	}
}
