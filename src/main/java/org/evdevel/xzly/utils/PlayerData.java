/*
 * Turns a player JSON object holding a "heros" array into HeroData objects. Both methods parse
 * each hero the same way. They copy the scalar fields, let a hero with isleade == 1 write its
 * level, role and experience into the UserData, and convert the "equips" and "skills" arrays into
 * maps through Datas. getPlayerData then opens a PropertyScreen with the list, and getZhanli sums
 * the heroes' getZhanli values.
 */
package org.evdevel.xzly.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.screens.PropertyScreen;

public class PlayerData {

	/**
	 * A missing key or wrong type anywhere aborts the whole parse and only logs it. No screen is
	 * pushed, but a leader met earlier has already written into data. If several heroes are
	 * leaders, the last one wins. An empty array still pushes a screen with an empty list.
	 */
	public static void getPlayerData(JSONObject j, UserData data) {
		try {
			JSONArray heros_Array = j.getJSONArray("heros");
			List<HeroData> lists = new ArrayList<HeroData>();
			for (int i = 0; i < heros_Array.length(); i++) {
				JSONObject heros_juser = heros_Array.getJSONObject(i);
				HeroData heroData = new HeroData();
				heroData.setHero_id(heros_juser.getInt("hero_id"));
				heroData.setUser_id(heros_juser.getInt("user_id"));
				heroData.setHero_role(heros_juser.getInt("hero_role"));
				heroData.setHero_class(heros_juser.getString("hero_class"));
				heroData.setHero_lev(heros_juser.getInt("hero_lev"));
				heroData.setHero_exp(heros_juser.getInt("hero_exp"));
				heroData.setIsleade(heros_juser.getInt("isleade"));

				if (heroData.getIsleade() == 1) {
					data.setUser_lev(heroData.getHero_lev());
					data.setUser_role(heroData.getHero_role());
					data.setUser_exp(heroData.getHero_exp());
				}

				// The map is passed in and the returned map is the one kept, so whatever Datas
				// returns becomes the hero's equips.
				Map myequipinfo = new HashMap();
				myequipinfo = Datas.getEquipsByCode(
						heros_juser.getJSONArray("equips"), myequipinfo);

				Map myskillpointinfo = new HashMap();
				myskillpointinfo = Datas.getSkillsByCode(
						heros_juser.getJSONArray("skills"), myskillpointinfo);

				// 人物装备和技能加载完毕
				heroData.setEquips(myequipinfo);
				heroData.setSkills(myskillpointinfo);
				// Heroes built here are flagged true. getZhanli flags its heroes false before
				// reading their values.
				heroData.setRoleData(true);
				lists.add(heroData);
			}
			GameManager.getIntance().push(
					new PropertyScreen(false, data, lists), false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Computes the same per-hero data as getPlayerData but only returns the sum of getZhanli over
	 * all heroes. An empty array gives 0. Any parse error gives 0, even if some heroes were
	 * already added, although a leader parsed before the error has still updated userdata.
	 */
	public static  int getZhanli(JSONObject j,UserData userdata) {
			int zhanli = 0;
			try {
				JSONArray heros_Array = j.getJSONArray("heros");
				List<HeroData> lists = new ArrayList<HeroData>();
				for (int i = 0; i < heros_Array.length(); i++) {
					JSONObject heros_juser = heros_Array.getJSONObject(i);
					HeroData heroData = new HeroData();
					heroData.setHero_id(heros_juser.getInt("hero_id"));
					heroData.setUser_id(heros_juser.getInt("user_id"));
					heroData.setHero_role(heros_juser.getInt("hero_role"));
					heroData.setHero_class(heros_juser.getString("hero_class"));
					heroData.setHero_lev(heros_juser.getInt("hero_lev"));
					heroData.setHero_exp(heros_juser.getInt("hero_exp"));
					heroData.setIsleade(heros_juser.getInt("isleade"));

					if (heroData.getIsleade() == 1) {
						userdata.setUser_lev(heroData.getHero_lev());
						userdata.setUser_role(heroData.getHero_role());
						userdata.setUser_exp(heroData.getHero_exp());
					}

					Map myequipinfo = new HashMap();
					myequipinfo = Datas.getEquipsByCode(
							heros_juser.getJSONArray("equips"), myequipinfo);

					Map myskillpointinfo = new HashMap();
					myskillpointinfo = Datas.getSkillsByCode(
							heros_juser.getJSONArray("skills"), myskillpointinfo);

					// 人物装备和技能加载完毕
					heroData.setEquips(myequipinfo);
					heroData.setSkills(myskillpointinfo);
					heroData.setRoleData(false);
					zhanli += heroData.getZhanli();
					lists.add(heroData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				zhanli = 0;
			}
			return zhanli;
	}
}
