package org.evdevel.xzly.roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.editor.ShippedAssets;
import com.evdevel.gdx.core.interfaces.IWorld;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.evdevel.xzly.datas.RoleData;
import org.evdevel.xzly.effects.Effect;
import org.evdevel.xzly.effects.JN04;
import org.junit.Test;

public class RoleTest {
	static {
		ShippedAssets.install();
	}

	/** What the world was told: dropped texts and removed roles. */
	private final List<String> told = new ArrayList<String>();
	private int type = 1;
	/** The role the world finds for any id. */
	private Role found;
	private final IWorld world = (IWorld) Proxy.newProxyInstance(RoleTest.class.getClassLoader(),
			new Class<?>[] { IWorld.class }, (proxy, method, args) -> {
				if (method.getName().equals("getType"))
					return type;
				if (method.getName().equals("dropBlood"))
					told.add((String) args[2]);
				if (method.getName().equals("removeRole"))
					told.add("removed");
				if (method.getName().equals("findRole"))
					return found;
				return null;
			});

	/** A role built from a shipped role file without drawing, whose rolls are fixed at roll. */
	private Role role(int lev, int hp, int att, int def, int hit, final int roll) {
		Role r = new Role(ArcticAction.load("arc/p1.arc"), new TextureRegion());
		RoleData d = new RoleData();
		d.setHp(hp);
		d.setAtt(att);
		d.setDef(def);
		d.setSpd(500);
		d.setHit(hit);
		r.setRoleData(d);
		r.setLev(lev);
		r.setWorld(world);
		r.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return roll;
			}
		};
		return r;
	}

	@Test
	public void damageShrinksWithDefenceAndEveryLandedHitWoundsUntilDeath() {
		Role attacker = role(1, 1000, 100, 0, 20, 0);
		Role target = role(1, 100, 100, 400, 20, 0);
		// att 100, skill factor 0.5, def 400: 100 * 1.5 * 400 / 800
		assertEquals(75f, attacker.getShangHai(0.5f, target), 0.001f);
		assertEquals(900, attacker.getDelay());

		attacker.onFight(target);
		assertEquals(50f, target.hp, 0.001f);
		assertEquals(25f, attacker.nuqi, 0.001f);
		assertEquals(30f, target.nuqi, 0.001f);
		assertEquals(Role.WOUND, target.getAnimIndex());
		assertEquals("[-50]", told.toString());

		// out of reach: a miss, no wound
		target.setX(attacker.getX() + 301);
		attacker.onFight(target);
		assertEquals(50f, target.hp, 0.001f);
		target.setX(attacker.getX());
		attacker.onFight(target);
		assertEquals(0f, target.hp, 0.001f);
		assertEquals("[-50, 未命中, -50, removed]", told.toString());
		assertEquals(Role.DEATH, target.getAnimIndex());
		// the dead take no more hits
		attacker.onFight(target);
		assertEquals(4, told.size());
	}

	@Test
	public void hitChanceFollowsLevelsAndTheWorldType() {
		// equal levels: 90%, so a roll of 89 hits and 90 misses
		assertTrue(role(5, 1, 1, 1, 20, 89).isMingZhong(role(5, 1, 1, 1, 20, 0)));
		assertFalse(role(5, 1, 1, 1, 20, 90).isMingZhong(role(5, 1, 1, 1, 20, 0)));
		assertEquals("[未命中]", told.toString());
		// level 10 against 15: 75% in world type 1; types 0 and 2 count the attacker's level twice (105%)
		assertFalse(role(10, 1, 1, 1, 20, 80).isMingZhong(role(15, 1, 1, 1, 20, 0)));
		type = 0;
		assertTrue(role(10, 1, 1, 1, 20, 99).isMingZhong(role(15, 1, 1, 1, 20, 0)));
		type = 2;
		assertTrue(role(10, 1, 1, 1, 20, 99).isMingZhong(role(15, 1, 1, 1, 20, 0)));
	}

	@Test
	public void lifeDrainHealsThirtyPercentOfTheDamageDealt() {
		Role attacker = role(1, 1000, 100, 0, 20, 0);
		Role target = role(1, 100, 100, 400, 20, 0);
		attacker.hp = 500;
		// 75 damage, as above: the caster gains 30% of it
		attacker.xixue(target, 0, 0.5f);
		assertEquals(25f, target.hp, 0.001f);
		assertEquals(522.5f, attacker.hp, 0.001f);
	}

	@Test
	public void petrifyingRollsItsHitOnceThoughFrameTwoLastsSeveralTicks() {
		LoadFightingAssets.atlas_jianghua = new TextureAtlas();
		found = role(1, 100, 100, 0, 20, 0);
		// a roll of 99 misses
		Effect effect = new JN04().createEffect(role(1, 100, 100, 0, 20, 99), world).get(0);
		// frames of 80 ms: 8 ticks each, 40 ticks reach frame 4
		for (int i = 0; i < 40; i++)
			effect.act(0.01f);
		assertEquals("[未命中]", told.toString());
	}
}
