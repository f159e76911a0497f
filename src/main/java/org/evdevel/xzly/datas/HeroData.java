/*
 * Holds one hero's level, role, skill map and equipment map, and derives the hero's combat stats
 * from them. setRoleData takes the base stat row for hero_role and hero_lev from Datas, adds each
 * equipment bonus, and writes the sums into a RoleData that is kept across calls. When asked, it
 * also adds the change in that RoleData's getZhanli to the user total held by Singleton, with an
 * optional toast. getSkills marks each skill entry as trainable or locked using hasskills and the
 * skilllev table. upSkill replaces one skill entry with the next-level row fetched through the
 * game listener's query.
 */
package org.evdevel.xzly.datas;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.Toast;

import java.util.Map;

import org.evdevel.xzly.enums.EquipProperty;
import org.evdevel.xzly.utils.Singleton;

public class HeroData {
	/**
	 * Each row pairs a skill name with the hero level that unlocks it. hasskills uses row
	 * hero_role for a leader (isleade 1) and row hero_role+2 for anyone else.
	 */
	private static String[][][] skilllev = {
		{{"祭月","1"},{"僵化","10"},{"圣光","20"},{"嗜血","30"}},
		{{"祭月","1"},{"毒化","10"},{"圣光","20"},{"嗜血","30"}},
		{{"破晓","1"},{"无坚不摧","10"},{"狼嚎","20"},{"圣光","30"}},
		{{"天雷","1"},{"治疗","10"},{"僵化","20"}},
		{{"破晓","1"},{"守护之盾","10"}}
	};
	private boolean isLev = false;
	private int hero_id;
	private int user_id;
	private int isleade;// 判断是不是领队，是则为1，否则为0
	private String hero_class;
	private int hero_lev;// 等级
	private int hero_exp;// 当前经验
	private int hero_role;// 属于第几个role
	private Map<Integer, JSONObject> skills;
	private Map<Integer, JSONObject> equips;
	private RoleData roleData;

	public HeroData() {
	}

	
	public Map<Integer, JSONObject> getEquips() {
		return equips;
	}
	public String getHero_class() {
		return hero_class;
	}

	public int getHero_exp() {
		return hero_exp;
	}

	public int getHero_id() {
		return hero_id;
	}

	public int getHero_lev() {
		return hero_lev;
	}

	public int getHero_role() {
		return hero_role;
	}

	public boolean getIsLev() {
		return isLev;

	}

	public int getIsleade() {
		return isleade;
	}


	public RoleData getRoleData() {
		return roleData;
	}

	/**
	 * Edits each JSONObject in place and returns the same map, so callers see the teach flags. A
	 * trainable skill gets teach 1. A locked one gets teach 0 plus levelskill set to its unlock
	 * level. skills must already be set. A JSONException ends the loop, so later entries keep
	 * their old flags.
	 */
	public Map<Integer, JSONObject> getSkills() {
		try {
			for(Integer id : skills.keySet()){
				JSONObject j = skills.get(id);
				int i = hasskills(j.getString("name"));
				if(i==0){
					j.put("teach", 1);// 能修炼
				}else{
					j.put("teach", 0);
					j.put("levelskill", i);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return skills;
	}

	public int getUser_id() {
		return user_id;
	}
	public int getZhanli(){
		return roleData != null ? roleData.getZhanli() : 0;
	}

	/**
	 * Returns the unlock level while the hero is below it, else 0. Example: a leader with
	 * hero_role 0 and hero_lev 5 asks for 僵化. Row 0 lists it at 10, and 5 < 10, so the method
	 * returns 10. At level 10 or higher, or for a name not in the row, it returns 0.
	 */
	public int hasskills(String hasskill) {// 0,可以修炼，其他数为将要解锁等级
		int i = 0;
		int rowOffset = isleade != 1 ? 2 : 0;
		for(String[] entry : skilllev[hero_role+rowOffset]){
			if(entry[0].equals(hasskill)){
				if(hero_lev<Integer.parseInt(entry[1])){
					i = Integer.parseInt(entry[1]);
					break;
				}
			}
		}
		return i;
	}


	public void setEquips(Map<Integer, JSONObject> equips) {
		this.equips = equips;
	}
	

	public void setHero_class(String hero_class) {
		this.hero_class = hero_class;
	}

	
	public void setHero_exp(int hero_exp) {
		this.hero_exp = hero_exp;
	}


	public void setHero_id(int hero_id) {
		this.hero_id = hero_id;
	}


	public void setHero_lev(int hero_lev) {
		this.hero_lev = hero_lev;
	}


	public void setHero_role(int hero_role) {
		this.hero_role = hero_role;
	}
	public void setIsLev(boolean isLev) {
		this.isLev = isLev;
	}


	public void setIsleade(int isleade) {
		this.isleade = isleade;
	}
	

	/**
	 * Same as the two-argument form with the toast enabled.
	 */
	public void setRoleData(boolean change) throws JSONException {
		setRoleData(change,true);
	}
	/**
	 * hero_role must be 0, 1 or 2 to pick a table. hero_lev is 1-based, so level 1 reads row 0.
	 * equips must be set before this is called.
	 */
	public void setRoleData(boolean change,boolean showToast) throws JSONException {
		int att = 0, def = 0, spd = 0, hit = 0,hp = 0;
		int[][] roledatas = null;
		switch (hero_role) {
		case 0:
			roledatas = Datas.role0;
			break;
		case 1:
			roledatas = Datas.role1;
			break;
		case 2:
			roledatas = Datas.role2;
			break;
		}
		int[] baseStat = roledatas[hero_lev - 1];
		hp = baseStat[0];
		att = baseStat[1];
		def = baseStat[2];
		spd = baseStat[3];
		hit = baseStat[4];
		
		for (int id : equips.keySet()) {// 加上装备属性
			JSONObject j = equips.get(id);
			// Each equipment row stores a separate bonus per role under keys role_0, role_1 and so
			// on. strong_type, upper-cased, must name an EquipProperty constant, otherwise valueOf
			// throws IllegalArgumentException.
			int bonus = j.getInt("role_"+hero_role);
			EquipProperty e = EquipProperty.valueOf(j.getString("strong_type").toUpperCase());
			switch (e) {
			case ATTACK:
				att += bonus;
				break;
			case SPEED:
				spd += bonus;
				break;
			case DEFENSE:
				def += bonus;
				break;
			case HP:
				hp += bonus;
				break;
			case HIT:
				hit += bonus;
				break;
			}
		}

		// On the first call no RoleData exists, so oldzhanli stays 0 and the whole new zhanli
		// counts as the change.
		int oldzhanli = 0;
		if(this.roleData == null){
			this.roleData = new RoleData();
		}else{
			oldzhanli = this.roleData.getZhanli();
		}

		//组装roleData类
		this.roleData.setHp(hp);
		this.roleData.setAtt(att);
		this.roleData.setDef(def);
		this.roleData.setSpd(spd);
		this.roleData.setHit(hit);

		int zhanli = this.roleData.getZhanli();
		int diff = zhanli - oldzhanli;
		// Only the change is added to the user total. Example: old 100, new 130 adds 30 and shows
		// 战力+30. A drop of 20 shows 战力-20, since diff keeps its sign.
		if(change){
			Singleton.getIntance().getUserData().setUser_zhanli(Singleton.getIntance().getUserData().getUser_zhanli()+ zhanli-oldzhanli);
			if(showToast){
				if(diff > 0){
					Toast.makeText(GameManager.getIntance().prospectsStage,"战力+"+diff , false, "zhanlijia").show(0, "zhanli");
				}else if(diff < 0){
					Toast.makeText(GameManager.getIntance().prospectsStage,"战力"+diff , false, "zhanlijian").show(0, "zhanli");
				}
			}
		}
	}

	public void setSkills(Map<Integer, JSONObject> skills) {
		this.skills = skills;
	}


	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	/**
	 * The first four characters of the skill's code are kept as a prefix, and the next level is
	 * appended as two digits. Example: lev 4 gives the suffix 05, and lev 9 gives 10. The query
	 * fetches only that one code. The returned row replaces the entry under the same skillevid.
	 */
	public void upSkill(int skillevid){
		try {
			JSONObject j = skills.get(skillevid);
			String c = j.getString("code").substring(0, 4);
			int i = j.getInt("lev") +1;// 要升级的技能等级
			String jj = c + (i<10 ? "0"+i : i);
			 c = c + (i<10 ? "0"+i : i);
				jj = "('"+jj+"')";
			Map<String , JSONObject> map= GameManager.getIntance().getListener().getMapForJson("select * from skill where code in"+jj, "code", String.class);
			j = map.get(c);
			j.put("skill_id", skillevid);
			// skill_image is set to the prefix, so it is the same for every level of the skill.
			j.put("skill_image", c.substring(0, 4));
			skills.put(skillevid, j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
