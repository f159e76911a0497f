/*
 * Controls one fighter sprite through its animation states. act() freezes the role while the game
 * is paused or shihua/xuanyun is set, updates facing and the follow camera, and on the battlefield
 * stores a random opponent's id in mubiao once the attack delay has passed. onUpdate dispatches on
 * the current animation: NORMAL runs normal() to return home, cast a skill or start FIGHT; WALKING
 * advances walk(); FIGHT and SKILL apply their effect on the last frame. onActEnd then calls
 * resetTimes(), which clears the target and restarts the delay clock. Status effects are flags set
 * on the target role and cleared by libGDX Timer tasks.
 */
package org.evdevel.xzly.roles;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.evdevel.gdx.core.assets.Constant;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.interfaces.IWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.evdevel.xzly.datas.EffectData;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.RoleData;
import org.evdevel.xzly.drawables.RoleNameFrame;
import org.evdevel.xzly.effects.Effect;
import org.evdevel.xzly.enums.SceneType;
import org.evdevel.xzly.utils.Singleton;

public class Role extends ArcticAction {
	public enum Fight {
		Near, Far
	};

	/**
	 * Values for the role field; the side to attack is chosen by passing PLAYER or ENEMY to
	 * world.findRoles.
	 */
	public static final int PLAYER = 0;// 主角
	public static final int ENEMY = 1;// 敌人
	public static final int NPC_2 = 2;

	/**
	 * Animation indices passed to playAction and matched in onUpdate and onActEnd.
	 */
	public static final int NORMAL = 0;// 正常
	public static final int WALKING = 1;// 跑动
	public static final int FIGHT = 2;// 攻击
	public static final int WOUND = 3;// 受伤
	public static final int DEATH = 4;// 死亡
	public static final int SKILL = 5;// 放技能
	public RoleData roleData;

	/**
	 * Compared with world.getGensuiId() for camera following, and stored in other roles' mubiao.
	 */
	protected Integer id;// 地图内唯一id

	/** 角色身份 **/
	protected int role;
	/*** 角色名称 ***/
	public String rolename;
	public int lev;

	public RoleNameFrame rolenameLabel;
	protected Runnable runnable;

	public Fight fight = Fight.Near;
	/**
	 * Set only by playAction(DEATH); once true, playAction and zhiliao do nothing.
	 */
	protected boolean death = false;

	protected IWorld world;

	public Random random = new Random();

	protected int historyFrameIndex = -1;

	/**
	 * Remaining distance in world units; walkTo sets it and walk() counts it down to zero.
	 */
	protected float walkdis = 0;
	/**
	 * Scaled by delta*100 each frame, so 3 at delta 0.016 moves 4.8 units.
	 */
	protected float walkspeed = 3;
	/**
	 * Home position; normal() walks back here when x is more than 1 unit away.
	 */
	public float px, py;

	/**
	 * Time in milliseconds of the last reset; 0 means not started, and act() initialises it.
	 */
	protected long lastfight;

	public float hp, maxhp;
	public float nuqi, maxnuqi;

	/**
	 * Stored as an id and resolved through world.findRole each time, so a null lookup means the
	 * target is gone.
	 */
	protected Integer mubiao;// 自己的敌人

	protected float attdis = 300;

	/**
	 * Unit direction of the current walk, normalised in walkTo.
	 */
	protected Vector2 dir = new Vector2(0, 0);
	/**
	 * Non-null while a skill is pending; normal() fills it and onSkill() spawns and clears it.
	 */
	protected List<Effect> currenteffect;

	public boolean kuangluan;// 是否狂乱
	public boolean xuanyun;// 是否眩晕
	public boolean duhua;// 是否毒化
	public boolean tigaofangyu;
	public boolean shihua;

	protected List<JSONObject> skills = new ArrayList<JSONObject>();

	public Role(Anim[] anim, TextureRegion... tr) {
		super(anim, tr);
		drawScale = 0.5f;
		setSpeed(120);
	}

	@Override
	public void act(float delta) {
		if (Singleton.getIntance().isPause() || shihua || xuanyun)
			return;
		// Moving right gives a negative scaleX and moving left a positive one, the same convention
		// resetDir uses.
		if (getAnimIndex() != NORMAL) {// 移动
			if (walkdis > 0 && dir != null) {
				if (dir.x > 0)
					setScaleX(-Math.abs(getScaleX()));
				else if (dir.x < 0)
					setScaleX(Math.abs(getScaleX()));
			}
		}
		// Keeps the camera centre within [w/2, width - w/2]: with w 800 and width 2000, a role at
		// x 100 puts the camera at 400.
		if(id==world.getGensuiId()){
			if(getAnimIndex() != NORMAL)
			if(getX()>=world.getHomeBackgroud().w*0.5f&&getX()<=world.getHomeBackgroud().getWidth()-world.getHomeBackgroud().w/2){
				world.getHomeBackgroud().camera.position.x = getX();
			}else{
				if(getX()<world.getHomeBackgroud().w*0.5f)
					world.getHomeBackgroud().camera.position.x = world.getHomeBackgroud().w*0.5f;
				else
				world.getHomeBackgroud().camera.position.x = world.getHomeBackgroud().getWidth()-world.getHomeBackgroud().w/2;
			}
		}

		if (world.getSceneType() == SceneType.BATTLEFIELD) {
			if (lastfight == 0)
				lastfight = System.currentTimeMillis();
			// If no opponents are found, mubiao stays null and normal() walks the role home.
			if (System.currentTimeMillis() - lastfight >= getDelay()) {
				if (mubiao == null) {
					List<Role> players = null;
					// 狂乱时攻击己方
					if(kuangluan)
						players = world.findRoles(role==PLAYER? PLAYER:ENEMY);
					else
						players = world.findRoles(role==PLAYER? ENEMY:PLAYER);
					
					if (players.size() > 0)
						mubiao = players.get(random.nextInt(players.size()))
								.getId();
				}
			}
		}
		// The early return above skips this call too, so the animation does not advance while the
		// role is stunned.
		super.act(delta);
	}

	public float dis(Role role) {
		return Math.abs(getX() - role.getX());
	}

	/**
	 * Only applies the poison. The timer runs (int)time*2 + 1 times at 0.5 s intervals; for time
	 * 3, the first six runs each remove 1% of maxhp and the sixth clears the flag, so the total is
	 * 6%.
	 */
	public void duhua(final Role role, float delta, final float time) {
		if (role.duhua || role.death)
			return;
		if (delta <= attdis && isMingZhong(role)) {
			role.duhua = true;
			role.setColor(Color.GREEN);
			Timer timer = new Timer();
			timer.scheduleTask(new Timer.Task() {
				int count = 0;

				@Override
				public void run() {
					if (!role.death) {
						if (role.duhua) {
							role.onWound(role.maxhp * 0.01f);
						}
						count++;
						if (count == (int) time * 2) {
							role.duhua = false;
							role.setColor(255, 255, 255, 255);
						}
					}
				}
			}, 0, 0.5f, (int) time * 2);
		}
	}

	/**
	 * Only the last frame of the FIGHT animation deals damage.
	 */
	protected void fight(Role role, int index, int total) {
		if (index == total - 1)
			onFight(role);
	}

	/**
	 * 强制下达某种动作
	 */
	public void forceAction(int action) {
		// Calls the base method directly and skips this class's death and wound checks.
		super.playAction(action);
	}
	
	public int[][] getData(){
		return new int[][] {new int[5]};
	}

	/**
	 * Example: spd 500 gives 1^0.3*0.9*1000 = 900 ms, and spd 250 gives about 1108 ms, so a higher
	 * spd attacks sooner.
	 */
	public long getDelay() {
		return Math
				.round((Math.pow(500f / roleData.getSpd(), 0.3f) * 0.9f * 1000));
	}

	public Integer getId() {
		return id;
	}

	public Integer getMubiao() {
		return mubiao;
	}

	public int getRole() {
		return role;
	}

	/**
	 * 攻击者伤害计算公式
	 */
	public float getShangHai(float dmg, Role role) {
		// Example: att 100, dmg 0.5, target def 400 gives 100*1.5*0.5 = 75; defence lowers damage
		// but never reaches full reduction.
		return roleData.getAtt()
				* (1 + dmg)
				* (1 - role.roleData.getDef() * 1f
						/ (role.roleData.getDef() + 400));
	}

	/**
	 * 是否命中
	 */
	public boolean isMingZhong(Role role) {
		boolean result = false;

		// Example: level 10 against 12 with world type 1 gives 0.84, which hits when nextInt(100)
		// is below 84.
		float chanche = 0.9f;
		int type = world.getType();
		if (type != 0 && type != 2) {
			chanche += (lev - role.lev) * 0.03f;

		} else
			chanche += (lev * 2 - role.lev) * 0.03f;
		chanche += (roleData.getHit() - role.roleData.getHit()) / 1000;

		if (chanche * 100 > random.nextInt(100)) {
			result = true;
		} else {
			result = false;
			world.dropBlood(getX(), getY() + getHeight() - 20, "未命中", "blue");
		}
		return result;
	}

	/**
	 * Unlike the other skill hits, there is no range check against attdis.
	 */
	public void jineng(Role role, float delta, float dmg) {
		if (role.death)
			return;
		if (isMingZhong(role)) {
			role.onWound(getShangHai(dmg, role));
		}
	}

	public void kuangluan(final Role role, float delta, float dmg) {
		if (role.death)
			return;
		if (delta <= attdis && isMingZhong(role)) {
			role.onWound(getShangHai(dmg, role));
			// Damage is dealt on every call, but the 5 s flag and red tint start only when the
			// target is not already affected.
			if (!role.kuangluan) {
				role.kuangluan = true;
				role.setColor(Color.RED);
				Timer timer = new Timer();
				timer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						role.kuangluan = false;
						role.setColor(255, 255, 255, 255);
					}
				}, 5f);
			}
		}
	}

	public void normal() {
		if (world.getSceneType() == SceneType.BATTLEFIELD) {

			if (mubiao == null) {
				// 没有目标时回到原位
				if (!(getX() < px - 1) && !(getX() > px + 1)) {
					resetDir(null);
				} else {
					walkTo(px, py, Constant.ROLE_WALK_SPEED, new Runnable() {
						@Override
						public void run() {
							resetDir(null);
						}
					});
				}
			} else {
				Role role = world.findRole(mubiao);
				if (role != null) {
					if (dis(role) <= attdis) {
						try {
							resetDir(role);

							// 技能优先放
							for (int i = 0; i < skills.size(); i++) {
								JSONObject json = skills.get(i);
								float xiaohao = json.getInt("xiaohao");
								if (xiaohao <= nuqi) {
									if (Float
											.valueOf(json
													.getString("shifanggailv")) * 100 > random
											.nextInt(100)) {
										nuqi -= xiaohao;
										if (currenteffect == null) {
											EffectData ed = EffectData
													.create(json
															.getString("code")
															.substring(0, 4));
											ed.setData(Float.valueOf(json
													.getString("shanghaixishu")));
											currenteffect = ed.createEffect(
													this, world);
											playAction(SKILL);
											ed.playSkillSound();
											return;
										}
									}
								}
							}

							// 普通攻击
							playAction(FIGHT);

						} catch (Exception e) {
							// The JSON getters throw checked exceptions; catching them lets the
							// frame carry on.
							e.printStackTrace();
						}
					} else
						walkTo(role.getX(), role.getY(), Constant.ROLE_WALK_SPEED, null);
				} else {// 目标已死
					// A replacement is taken from the opposite side whether or not kuangluan is
					// set.
					mubiao = null;
					List<Role> players = world.findRoles(this.role==PLAYER? ENEMY:PLAYER);
					if (players.size() > 0)
						mubiao = players.get(random.nextInt(players.size()))
								.getId();
				}
			}
		}

	}

	@Override
	protected void onActEnd(int animIndex, float animTime) {

		switch (animIndex) {
		case WOUND:
			playAction(NORMAL);
			break;
		case FIGHT:
			// Ending an attack clears mubiao and restarts the delay, so the next target is picked
			// again in act().
			resetTimes();
			break;
		case SKILL:
			resetTimes();
			break;
		case DEATH:
			world.death(this);
			break;
		default:
			break;
		}
	}

	protected void onFight(Role role) {
		onFight(role, attdis);
	}

	/**
	 * @param role
	 *            目标
	 * @param attdis
	 *            攻击距离
	 */
	protected void onFight(Role role, float attdis) {
		if (role.death)
			return;
		if (dis(role) <= attdis) {
			if (isMingZhong(role)) {
				resetDir(role);
				// The gain is capped at maxnuqi: at 97 it adds 3.
				nuqi += Math.min(maxnuqi - nuqi, 5);
				role.onWound(getShangHai(0, role));

				playAttSound();
			}
		} else {
			// Out of range counts as a miss and shows the same text as a failed hit roll.
			world.dropBlood(getX(), getY() + getHeight() - 20, "未命中", "blue");

		}
	}

	/**
	 * 技能攻击
	 */
	public void onSkill(int frameIndex, int total) {
		if (frameIndex == total - 1 && currenteffect != null) {
			String ename = null;
			for (Effect ae : currenteffect) {
				ae.setPos();
				this.getParent().addActor(ae);
				if (ename == null) {
					// The name comes from the first effect's class: a nested Bolt$1 becomes
					// "bolt".
					ename = ae.getClass().getName()
							.replace("org.evdevel.xzly.effects.", "")
							.replace("$1", "").toLowerCase();
				}
			}
			if (ename != null)
				world.showSkillName(ename);
			currenteffect.clear();
			currenteffect = null;
		}
	}

	@Override
	protected void onUpdate(float delta, int animIndex, int frameIndex,
			int totalTime, boolean first) {
		switch (animIndex) {
		case NORMAL:
			normal();
			break;
		case WALKING:
			walk(delta);
			break;
		case FIGHT:
			Role role = world.findRole(mubiao);
			// Damage and effect spawning run only when first is set.
			if (role != null && first)
				fight(role, frameIndex, totalTime);
			break;
		case SKILL:
			if (first) {
				onSkill(frameIndex, totalTime);
			}
			break;
		default:
			break;
		}
	}

	protected void onWound(float hurt) {
		hp -= hurt;
		// Being hit adds up to 10 nuqi, capped at maxnuqi.
		nuqi += Math.min(maxnuqi - nuqi, 10);
		world.dropBlood(getX(), getY() + getHeight() - 20, "-"
				+ (int) Math.floor(hurt), "jianxue");
		System.out.println(rolename + " 受伤 " + hurt);
		// Example: hp 30 hit for 45.7 shows "-45", sets hp to 0, removes the role from the world,
		// clears every status and plays DEATH.
		if (hp <= 0) {
			hp = 0;
			world.removeRole(this);
			// 状态重置
			setMubiao(null);
			kuangluan = false;
			duhua = false;
			shihua = false;
			xuanyun = false;
			setColor(255, 255, 255, 255);
			playAction(DEATH);
			playDeadSound();
		} else
			playAction(WOUND);
	}

	public float ovaldis(Role role){
		float x = getX()-role.getX();
		float y = getY()-role.getY();
		// A result of 1 or less means the other role is inside an ellipse 120 wide by 50 high;
		// offsets of 60 and 25 give 0.5.
		return x*x/(120f*120f)+y*y/(50*50);
	}

	@Override
	public void playAction(int action) {
		if (death)
			return;

		// 攻击、放技能或异常状态时不播放受伤动作
		if (action == WOUND
				&& (getAnimIndex() == SKILL || getAnimIndex() == FIGHT
						|| duhua || shihua || xuanyun))
			return;

		// This latch makes every later playAction call a no-op.
		if (action == DEATH)
			death = true;
		super.playAction(action);
	}

	public void playAttSound() {

	}

	public void playDeadSound() {
	}

	/**
	 * 改变方向(面向目标)
	 * 
	 * @param role
	 */
	public void resetDir(Role role) {
		// With no target the role faces its side's default; otherwise it faces the target.
		if (role == null) {

			setScaleX(this.role == PLAYER ? -Math.abs(getScaleX()) : Math
					.abs(getScaleX()));

		} else
			setScaleX(getX() <= role.getX() ? -Math.abs(getScaleX()) : Math
					.abs(getScaleX()));
	}

	/**
	 * 重置所有信息
	 */
	public void resetTimes() {
		// Restarting lastfight here delays the next target pick by getDelay().
		lastfight = System.currentTimeMillis();
		resetDir(null);
		setMubiao(null);
		playAction(NORMAL);
	}

	public void setAsRole(int role) {
		this.role = role;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLev(int lev) {
		this.lev = lev;
	}

	public void setMubiao(Integer mubiao) {
		this.mubiao = mubiao;
	}

	/**
	 * 设置旧坐标
	 */
	public void setOldPosition(float x, float y) {
		px = x;
		py = y;
	}

	/**
	 * 设置角色信息
	 */
	public void setRoleData(RoleData roleData) {
		this.roleData = roleData;
		this.hp = roleData.getHp();
		this.maxhp = this.hp;
		// Every role starts with 20 of 100 nuqi.
		this.nuqi = 20;
		this.maxnuqi = 100;
	}
	
	public void setSkills(HeroData hd){
	}

	public void setWorld(IWorld world) {
		this.world = world;
	}

	public void shihua(final Role role, float delta, final float time) {
		// The target's act() returns early until the timer clears shihua after time seconds.
		if (role.shihua || role.death || delta > attdis
				|| !isMingZhong(role))
			return;
		role.shihua = true;
		role.setColor(Color.DARK_GRAY);
		Timer timer = new Timer();
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				role.shihua = false;
				role.setColor(255, 255, 255, 255);
			}
		}, time);
	}

	public void tigaofangyuli(float per) {
		// A second call while the flag is set does nothing, so the bonus does not stack: per 0.2
		// turns def 300 into 360.
		if (tigaofangyu)
			return;
		tigaofangyu = true;
		roleData.setDef((int) (roleData.getDef() * (1 + per)));
	}

	protected void walk(float delta) {
		Role role = world.findRole(mubiao);
		// In the city, walking stops once the target is inside the ovaldis ellipse.
		if (world.getSceneType() == SceneType.CITY && role != null && ovaldis(role)<=1) {
				walkdis = 0;
		}

		if (walkdis <= 0) {
			walkdis = 0;
			// The callback runs once and is cleared before returning to NORMAL.
			if (runnable != null) {
				runnable.run();
				runnable = null;
			}
			playAction(NORMAL);
		} else {
			float dis = walkspeed * delta * 100;
			// The final step moves only the remaining distance, so the role lands exactly on the
			// destination.
			if (walkdis <= dis) {// 最后一步
				setX(getX() + walkdis * dir.x);
				setY(getY() + walkdis * dir.y);
			} else {
				setX(getX() + dir.x * dis);
				setY(getY() + dir.y * dis);
			}
			walkdis -= dis;
			
			if (world.getSceneType() == SceneType.BATTLEFIELD) {
				if (role != null) {
					if (role.dis(this) < attdis) {// 如果碰上拉 自己攻击
						walkdis = 0;
					}
					// Calling normal() every frame either attacks when in range or re-aims walkTo
					// at the target's current position.
					normal();
				} else if (mubiao != null) {
					mubiao = null;
						List<Role> players = world.findRoles(this.role==PLAYER?ENEMY:PLAYER);
						if (players.size() > 0)
							mubiao = players.get(random.nextInt(players.size()))
									.getId();
					normal();
				}
			}
		}
	}

	@Override
	public void walkTo(float x, float y, float speed, Runnable runnable) {
		if (speed > 0)
			this.walkspeed = speed;
		// The raw offset must be measured before nor() shortens it: from (0,0) to (30,40), walkdis
		// is 50 and dir is (0.6,0.8).
		dir.x = x - getX();
		dir.y = y - getY();
		walkdis = dir.len();
		dir.nor();
		if (getAnimIndex() != Role.WALKING)
			playAction(Role.WALKING);
		// Any pending callback is replaced, including with null.
		this.runnable = runnable;
	}

	public void xixue(Role role, float delta, float dmg) {
		if (role.death)
			return;
		if (delta <= attdis && isMingZhong(role)) {
			float sh = getShangHai(dmg, role);
			role.onWound(sh);
			// zhiliao multiplies by maxhp, so this heals 30% of the damage: a 50 damage hit heals
			// 15.
			zhiliao(sh * 0.3f / maxhp);
		}
	}

	public void xuanyun(final Role role, float delta, float dmg) {
		if (role.xuanyun || role.death || delta > attdis
				|| !isMingZhong(role))
			return;
		role.onWound(getShangHai(dmg, role));
		// The stun always lasts 2 s, and unlike the other effects it does not tint the target.
		role.xuanyun = true;
		Timer timer = new Timer();
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				role.xuanyun = false;
			}
		}, 2);
	}

	public void zhiliao(float hurt) {
		if (death)
			return;
		// The argument is a fraction of maxhp; the result is capped at maxhp below.
		float zl = maxhp * hurt;
		hp += zl;

		world.dropBlood(getX(), getY() + getHeight() - 20, "+"
				+ (int) Math.floor(zl), "jiaxue");

		if (hp > maxhp)
			hp = maxhp;

	}
}
