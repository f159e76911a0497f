package com.evdevel.xzly.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.screens.FightScreen;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;
import org.junit.BeforeClass;
import org.junit.Test;

/** Plays the main mission chain 1..73 through MissionLoad, as the NPCs, FBDialog and FightScreen follow it. */
public class MissionLoadTest {
	static { com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; }

	private static final UserData user = new UserData();

	@BeforeClass
	public static void setUpGdx() {
		// internal files are read from the assets folder; no preferences are needed here
		Gdx.files = proxy(Files.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return m.getName().equals("internal") ? new FileHandle(new File("src/main/assets", (String) a[0])) : null;
			}
		});
		Gdx.app = proxy(Application.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				return null;
			}
		});
		Singleton.getIntance().setUserData(user);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler h) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, h);
	}

	/** The putong_cp stage ids of the client database built into ${buildDir}/assets. */
	private static Set<Integer> stages() throws Exception {
		File classes = new File(MissionLoadTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(classes.getParentFile(), "assets/zieckey.db"));
		Set<Integer> ids = new HashSet<Integer>();
		ResultSet rs = c.createStatement().executeQuery("select id from putong_cp");
		while (rs.next())
			ids.add(rs.getInt(1));
		c.close();
		return ids;
	}

	/** A town NPC that HomeScreen creates in the city: N + city + 0 + 1..6 (1..7 in city 2), with its class. */
	private static void assertTownNpc(int mission, String npc, int city) throws Exception {
		int n = city == 2 ? 7 : 6;
		assertTrue(mission + ": " + npc, npc.matches("N" + city + "0[1-" + n + "]"));
		Class.forName("org.evdevel.xzly.npc." + npc, false, MissionLoadTest.class.getClassLoader());
	}

	@Test
	public void chainFrom1To73CanBePlayed() throws Exception {
		Set<Integer> stages = stages();
		int progress = 101;// user_progress of a new user
		for (int id = 1; id <= 73; id++) {
			user.setUser_mission_id(id);
			user.setUser_mission_status(0);
			MissionLoad m = new MissionLoad(id);// throws if the file or a reward is missing or not GBK
			assertEquals(String.valueOf(id), m.mID);
			assertEquals(m.startNpc, m.targetNpc);
			// the general N010 and every NPC of the mission stand in the city the code gives the mission id
			int city = id > 49 ? 2 : id > 19 ? 1 : 0;
			assertTownNpc(id, m.startNpc, city);
			int mid = Integer.valueOf(m.midNpc.substring(1));
			if (m.motion.size > 0) {// 通关（N）: the frontier stage N of the current chapter, reached stage by stage
				assertEquals(id + ": goal", "N010", m.midNpc);
				assertTrue(id + ": general shown", progress / 100 / 2 <= city);
				int goal = progress / 100 * 100 + m.motion.peek();
				assertTrue(id + ": goal behind the frontier", goal >= progress);
				for (; progress <= goal; progress++)
					assertTrue(id + ": stage " + progress, stages.contains(progress));
				progress = XzlyTools.getNextProgress(goal);
				assertTownNpc(id, m.finalNpc, city);
			} else if (mid >= 900) {// 900 hands in at once, 901/902 travel to that city
				assertTrue(id + ": " + m.midNpc, mid <= 902);
				assertTownNpc(id, m.finalNpc, mid == 900 ? city : mid - 900);
				if (mid == 900)
					assertEquals(m.startNpc, m.finalNpc);
			} else {
				assertTownNpc(id, m.midNpc, city);
				assertTownNpc(id, m.finalNpc, city);
			}
			if (!m.scriptConversation.equals("\u2014\u2014"))
				for (int i = 0; i < m.scriptConversationaArray.size(); i++)
					assertTrue(id + ": speaker", m.scriptConversationaArray.getJSONObject(i).has("name"));
		}
		assertEquals("all five chapters cleared", 601, progress);
	}

	@Test
	public void frontierFightDuringATalk() {
		user.setUser_progress(101);
		Singleton.getIntance().setProgress(101);
		Singleton.getIntance().currentMisson = new MissionLoad(1);// a talk: no stage to clear
		new FightScreen(new ArrayList<String[]>(), "", 1);
	}
}
