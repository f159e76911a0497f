/*
 * Drives the Client end to end against the in-process server and its service classes, working on a
 * temporary copy of the server database. Each test posts named requests with JSON arguments and
 * checks the code, mess or info value that comes back, then logs in again to read the stored
 * account. A single static client is shared by every test. Requests such as getBag act on
 * whichever account most recently went through selectRole or login. For that reason most tests
 * first register a fresh account, so its balances start at their defaults. The last test checks
 * pushed messages, delivered through client.send to an annotated handler object.
 */
package com.evdevel.mina.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.refect.utils.ClassFind;
import com.evdevel.xzly.services.LoginService;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's post/send into the in-process server and its services, on a copy of the shipped server database.
 */
public class ClientTest {
	/**
	 * This client is created once in connect and reused by every test, so its logged-in session
	 * carries over from one test to the next.
	 */
	private static Client client;

	@BeforeClass
	public static void connect() throws Exception {
		// This resolves the directory of the compiled test classes. The server database is then
		// looked up in the assets folder next to that directory.
		File testClasses = new File(ClientTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The tests write to a temporary copy so the shipped database stays unchanged, and
		// deleteOnExit removes the copy when the JVM exits.
		File db = File.createTempFile("xzly_server", ".sqlite");
		db.deleteOnExit();
		Files.copy(new File(testClasses.getParentFile(), "assets/xzly_server.sqlite").toPath(), db.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The Client is given the JDBC driver class, the database URL and every service class
		// found in the services package.
		client = new Client("org.sqlite.JDBC", "jdbc:sqlite:" + db, ClassFind.getClasses("com.evdevel.xzly.services"));
		assertTrue(client.connect(""));
	}

	private static JSONObject login(String name, String password) throws Exception {
		// A correct password returns code 0 and a wrong one returns code 1, as loginChecksPassword
		// checks.
		return (JSONObject) client.post("login", new JSONObject().put("user_loginname", name).put("user_password", password));
	}

	private static JSONObject quickRegist() throws Exception {
		JSONObject regist = (JSONObject) client.post("quickRegist", new JSONObject());
		assertEquals(0, regist.getInt("code"));
		// The data object holds the generated user_loginname and user_password, which later logins
		// reuse.
		return regist.getJSONObject("data");
	}

	/** selectRole then login, as SelectRoleDialog does it after a registration. */
	private static JSONObject selectRoleAndLogin(JSONObject account) throws Exception {
		// The reply is not checked here; the login that follows is what must succeed.
		client.post("selectRole", new JSONObject().put("role", 0).put("nickname", "tester").put("user", account));
		JSONObject login = login(account.getString("user_loginname"), account.getString("user_password"));
		assertEquals(0, login.getInt("code"));
		return login.getJSONObject("data");
	}

	private static JSONObject user(JSONObject account) throws Exception {
		// This logs in again to read the stored user row, which also moves the shared session to
		// this account.
		return login(account.getString("user_loginname"), account.getString("user_password")).getJSONObject("data")
				.getJSONObject("user");
	}

	private static JSONObject buy(String code, int money, int equipType) throws Exception {
		// The reply's mess field is 0 when the purchase is made and 1 when it is refused.
		return (JSONObject) client.post("buyItem", new JSONObject().put("goods_code", code).put("goods_count", 1)
				.put("money", money).put("type", 0).put("equipType", equipType));
	}

	@Test
	public void quickRegistSelectRoleLogin() throws Exception {
		// A new account given role 0 gets one hero, H001, with four skills, and the first skill is
		// JN01.
		JSONObject data = selectRoleAndLogin(quickRegist());
		assertEquals("tester", data.getJSONObject("user").getString("user_nickname"));
		JSONArray heros = data.getJSONObject("extra").getJSONArray("heros");
		assertEquals(1, heros.length());
		assertEquals("H001", heros.getJSONObject(0).getString("hero_class"));
		JSONArray skills = heros.getJSONObject(0).getJSONArray("skills");
		assertEquals(4, skills.length());
		assertEquals("JN01", skills.getJSONObject(0).getString("skill_code"));
	}

	/** New login names come from the highest user_id: two in a row must not collide. */
	@Test
	public void quickRegistTwice() throws Exception {
		assertNotEquals(quickRegist().getString("user_loginname"), quickRegist().getString("user_loginname"));
	}

	@Test
	public void loginChecksPassword() throws Exception {
		assertEquals(0, login("admin", "admin").getInt("code"));
		assertEquals(1, login("admin", "wrong").getInt("code"));
	}

	@Test
	public void buyConsumableWithSilver() throws Exception {
		JSONObject account = quickRegist();
		selectRoleAndLogin(account);
		// twice: the first purchase adds the row, the second adds to its count and spends the rest of the 1000 silver
		for (int i = 0; i < 2; i++) {
			// The two payments of 100 and 900 add up to exactly the 1000 silver a new account has,
			// so the balance ends at 0.
			assertEquals(0, buy("DJ081", i == 0 ? 100 : 900, 8).getInt("mess"));
		}
		JSONArray bag = (JSONArray) client.post("getBag", new JSONObject());
		assertEquals(1, bag.length());
		assertEquals("DJ081", bag.getJSONObject(0).getString("goods_code"));
		assertEquals(2, bag.getJSONObject(0).getInt("count"));
		JSONObject user = user(account);
		assertEquals(0, user.getInt("user_mcoin"));
		// a later login keeps the full stamina
		assertEquals(300, user.getInt("user_tili"));
	}

	/** The daily reset (the server's midnight task): a claimed login day counts on, an unclaimed one starts over. */
	@Test
	public void dailyResetCountsClaimedLoginDays() throws Exception {
		JSONObject account = quickRegist();
		assertEquals(0, selectRoleAndLogin(account).getJSONObject("user").getInt("denglu_tianshu"));
		// The login-day reward must be claimed before the reset, so that the first reset counts
		// the day.
		assertEquals(0, client.post("lingQuDenglu", new JSONObject().put("qian", "500").put("goods_code", "").put("yuehun", "")));
		Method daily24Task = LoginService.class.getDeclaredMethod("daily24Task");
		// daily24Task is reached by reflection so the test can run the midnight reset at once. The
		// first run follows a claim and gives 1; the second has no claim and gives 0.
		daily24Task.setAccessible(true);
		for (int expected : new int[] { 1, 0 }) {
			daily24Task.invoke(new LoginService());
			assertEquals(expected, user(account).getInt("denglu_tianshu"));
		}
	}

	/** A price of nothing, less than nothing or more than the balance buys nothing. */
	@Test
	public void buyNeedsThePricePaid() throws Exception {
		JSONObject account = quickRegist();
		selectRoleAndLogin(account);
		// The three prices are zero, negative, and 1001, which is one above the starting 1000.
		// Each must be refused, leaving the bag empty and the silver untouched.
		for (int money : new int[] { 0, -100, 1001 }) {
			assertEquals(1, buy("DJ081", money, 8).getInt("mess"));
		}
		assertEquals(0, ((JSONArray) client.post("getBag", new JSONObject())).length());
		assertEquals(1000, user(account).getInt("user_mcoin"));
	}

	/** Another player's account, bag items and heroes stay as they are. */
	@Test
	public void requestsReachOnlyThePlayersOwnRows() throws Exception {
		JSONObject a = quickRegist();
		String heroA = selectRoleAndLogin(a).getJSONObject("extra").getJSONArray("heros").getJSONObject(0).getString("hero_id");
		// Account a buys equipment while it is the session's account, so the bag row and the hero
		// both belong to a.
		buy("ZB01000", 1000, 1);
		int bagA = ((JSONArray) client.post("getBag", new JSONObject())).getJSONObject(0).getInt("bag_id");
		JSONObject b = quickRegist();
		// This selectRole names account a with another nickname; the nickname check further down
		// shows a is not renamed.
		client.post("selectRole", new JSONObject().put("role", 1).put("nickname", "other").put("user", a));
		selectRoleAndLogin(b);
		// Once b is logged in, deleting, equipping or levelling a's rows must be refused or have
		// no effect.
		assertEquals(1, ((JSONObject) client.post("deleteBag", new JSONObject().put("bag_id", bagA).put("isDelete", true))).getInt("mess"));
		assertEquals(1, client.post("equip", new JSONObject().put("old_bag_id", 0).put("new_bag_id", bagA).put("hero_id", heroA)));
		client.post("commitMission", new JSONObject().put("mcoin", 0).put("jingyan", 0).put("lev_hero", new JSONObject().put(heroA, 50)));
		JSONObject dataA = login(a.getString("user_loginname"), a.getString("user_password")).getJSONObject("data");
		assertEquals("tester", dataA.getJSONObject("user").getString("user_nickname"));
		JSONArray herosA = dataA.getJSONObject("extra").getJSONArray("heros");
		assertEquals(1, herosA.length());
		assertEquals(1, herosA.getJSONObject(0).getInt("hero_lev"));
		assertEquals(1, ((JSONArray) client.post("getBag", new JSONObject())).length());
	}

	/** Rewards are the server's to count: the login reward once at the day's amount, the arena reward once, the
	 * demon treasure's silver and upgrade cost by its level. */
	@Test
	public void rewardsCountedAndClaimedOnce() throws Exception {
		JSONObject account = quickRegist();
		selectRoleAndLogin(account);
		// The client asks for 99999 silver, but the server counts the reward amount itself.
		JSONObject claim = new JSONObject().put("qian", "99999").put("goods_code", "").put("yuehun", "");
		assertEquals(0, client.post("lingQuDenglu", claim));
		assertEquals(1, client.post("lingQuDenglu", claim));
		assertEquals(true, client.post("getJJraward", 100));
		// The second claim of the arena reward returns false.
		assertEquals(false, client.post("getJJraward", 100));
		assertEquals(0, client.post("lingQuEMo", new JSONObject().put("qian", 99999)));
		// 40 moon essence, level 0 costs 239
		assertEquals(1, client.post("shengJiEMo", new JSONObject().put("yuehun", 0)));
		JSONObject user = user(account);
		// The expected balance adds server-counted amounts to the starting 1000, not the 99999
		// that was asked for.
		assertEquals(1000 + 200 + 100 + 251, user.getInt("user_mcoin"));
		assertEquals(40, user.getInt("user_yuehun"));
		assertEquals(0, user.getInt("emo_lev"));
	}

	/** Strengthening and a skill upgrade take place only when all of their price is paid. */
	@Test
	public void upgradesNeedThePricePaid() throws Exception {
		JSONObject account = quickRegist();
		int skill = selectRoleAndLogin(account).getJSONObject("extra").getJSONArray("heros").getJSONObject(0)
				.getJSONArray("skills").getJSONObject(0).getInt("skill_id");
		// After this purchase 900 silver remains, which is too little for strengthening at 5000.
		buy("ZB01000", 100, 1);
		int bag = ((JSONArray) client.post("getBag", new JSONObject())).getJSONObject(0).getInt("bag_id");
		assertEquals(1, client.post("strongEquip", new JSONObject().put("bag_id", bag).put("qian", 5000).put("upLev", 1)));
		// the silver is there, the moon essence (40) is not
		JSONObject upskill = (JSONObject) client.post("upskill", new JSONObject().put("skill_id", skill).put("type1", 0)
				.put("type2", 2).put("money1", 500).put("money2", 100));
		// info 0 means the skill upgrade was refused. The skill stays at level 1 and neither
		// currency is taken, because silver and moon essence must both be paid in full.
		assertEquals(0, upskill.getInt("info"));
		assertEquals(0, ((JSONArray) client.post("getBag", new JSONObject())).getJSONObject(0).getInt("goods_lev"));
		JSONObject data = login(account.getString("user_loginname"), account.getString("user_password")).getJSONObject("data");
		assertEquals(900, data.getJSONObject("user").getInt("user_mcoin"));
		assertEquals(40, data.getJSONObject("user").getInt("user_yuehun"));
		assertEquals(1, data.getJSONObject("extra").getJSONArray("heros").getJSONObject(0).getJSONArray("skills")
				.getJSONObject(0).getInt("skill_lev"));
	}

	/** The server's stamina and daily timers start once, however many times players log in. */
	@Test
	public void loginsShareOneTimer() throws Exception {
		assertEquals(0, login("admin", "admin").getInt("code"));
		// java.util.Timer names its threads Timer- followed by a number, so counting those threads
		// shows whether a second login started new timers.
		int timers = timerThreads();
		assertEquals(0, login("admin", "admin").getInt("code"));
		assertEquals(timers, timerThreads());
	}

	private static int timerThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-"))
				count++;
		}
		return count;
	}

	public static class BuyScreen {
		/**
		 * The queue holds one result, and add throws if a second result arrives before the first
		 * is taken.
		 */
		final BlockingQueue<String> results = new ArrayBlockingQueue<String>(1);

		@Request("buyresult")
		public void buyresult(@Param("code") Integer code, @Param("goods_id") Integer goods_id) {
			// The handler receives the request's code and goods_id parameters by the names in
			// @Param, and records them as "goods_id:code".
			results.add(goods_id + ":" + code);
		}
	}

	@Test
	public void pushReachesRegisteredHandler() throws Exception {
		assertEquals(0, login("admin", "admin").getInt("code"));
		BuyScreen screen = new BuyScreen();
		client.regist(screen);
		try {
			client.send("onBuySuccess", new JSONObject().put("goods_id", 2));
			// poll waits up to ten seconds and returns null on timeout, so the assert fails
			// instead of hanging.
			assertEquals("2:0", screen.results.poll(10, TimeUnit.SECONDS));
		} finally {
			// Unregistering in finally stops the shared client from calling this screen in later
			// tests, even when the assert fails.
			client.unregist(screen);
		}
	}
}
