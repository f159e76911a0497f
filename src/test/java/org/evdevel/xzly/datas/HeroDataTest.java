/*
 * Checks HeroData.setRoleData: the hero's stats are its level row of Datas.role1 plus each
 * equipment's bonus on the stat its strong_type names, and its zhanli is added to the user held by
 * Singleton, only as a change when recalculated.
 */
package org.evdevel.xzly.datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.evdevel.xzly.utils.Singleton;
import org.junit.Test;

public class HeroDataTest {
	static {
		// Singleton reads its preferences from Gdx.app; null preferences are never used here.
		Gdx.app = (Application) Proxy.newProxyInstance(HeroDataTest.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> null);
	}

	/**
	 * An equipment row whose role_1 value is the bonus expected on the stat named by strong_type;
	 * role_0 is fixed at 1000.
	 */
	private static JSONObject equip(String strongType, int bonus) throws JSONException {
		JSONObject j = new JSONObject();
		j.put("strong_type", strongType);
		j.put("role_1", bonus);
		j.put("role_0", 1000);
		return j;
	}

	@Test
	public void roleDataFromLevelAndEquipmentAddsOnlyTheZhanliChange() throws JSONException {
		UserData user = new UserData();
		user.setUser_zhanli(7);
		Singleton.getIntance().setUserData(user);
		HeroData hero = new HeroData();
		hero.setHero_role(1);
		hero.setHero_lev(1);
		Map<Integer, JSONObject> equips = new HashMap<Integer, JSONObject>();
		equips.put(1, equip("attack", 10));
		equips.put(2, equip("hp", 50));
		equips.put(3, equip("Speed", 3));
		equips.put(4, equip("defense", 4));
		equips.put(5, equip("hit", 5));
		hero.setEquips(equips);

		hero.setRoleData(true, false);
		RoleData rd = hero.getRoleData();
		// Row 0 is level 1; its columns 0 to 4 are compared with hp, att, def, spd and hit.
		int[] base = Datas.role1[0];
		assertEquals(base[0] + 50, rd.getHp());
		assertEquals(base[1] + 10, rd.getAtt());
		assertEquals(base[2] + 4, rd.getDef());
		assertEquals(base[3] + 3, rd.getSpd());
		assertEquals(base[4] + 5, rd.getHit());
		int zhanli1 = hero.getZhanli();
		// The hero had no zhanli before, so the first calculation adds all of it to the user's 7.
		assertEquals(7 + zhanli1, user.getUser_zhanli());

		// A level-up recalculates the same object in place and adds only the difference.
		hero.setHero_lev(2);
		hero.setRoleData(true, false);
		assertSame(rd, hero.getRoleData());
		assertEquals(Datas.role1[1][1] + 10, rd.getAtt());
		// If level 1 gives Z1 and level 2 gives Z2, the user total goes 7, 7+Z1, 7+Z2, never
		// 7+Z1+Z2.
		assertEquals(7 + hero.getZhanli(), user.getUser_zhanli());
	}
}
