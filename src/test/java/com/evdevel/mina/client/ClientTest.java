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
	private static Client client;

	@BeforeClass
	public static void connect() throws Exception {
		File testClasses = new File(ClientTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File db = File.createTempFile("xzly_server", ".sqlite");
		db.deleteOnExit();
		Files.copy(new File(testClasses.getParentFile(), "assets/xzly_server.sqlite").toPath(), db.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		client = new Client("org.sqlite.JDBC", "jdbc:sqlite:" + db, ClassFind.getClasses("com.evdevel.xzly.services"));
		assertTrue(client.connect(""));
	}

	private static JSONObject login(String name, String password) throws Exception {
		return (JSONObject) client.post("login", new JSONObject().put("user_loginname", name).put("user_password", password));
	}

	private static JSONObject quickRegist() throws Exception {
		JSONObject regist = (JSONObject) client.post("quickRegist", new JSONObject());
		assertEquals(0, regist.getInt("code"));
		return regist.getJSONObject("data");
	}

	/** selectRole then login, as SelectRoleDialog does it after a registration. */
	private static JSONObject selectRoleAndLogin(JSONObject account) throws Exception {
		client.post("selectRole", new JSONObject().put("role", 0).put("nickname", "tester").put("user", account));
		JSONObject login = login(account.getString("user_loginname"), account.getString("user_password"));
		assertEquals(0, login.getInt("code"));
		return login.getJSONObject("data");
	}

	@Test
	public void quickRegistSelectRoleLogin() throws Exception {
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
			JSONObject buy = (JSONObject) client.post("buyItem", new JSONObject().put("goods_code", "DJ081")
					.put("goods_count", 1).put("money", i == 0 ? 100 : 900).put("type", 0).put("equipType", 8));
			assertEquals(0, buy.getInt("mess"));
		}
		JSONArray bag = (JSONArray) client.post("getBag", new JSONObject());
		assertEquals(1, bag.length());
		assertEquals("DJ081", bag.getJSONObject(0).getString("goods_code"));
		assertEquals(2, bag.getJSONObject(0).getInt("count"));
		JSONObject user = login(account.getString("user_loginname"), account.getString("user_password"))
				.getJSONObject("data").getJSONObject("user");
		assertEquals(0, user.getInt("user_mcoin"));
		// a later login keeps the full stamina
		assertEquals(300, user.getInt("user_tili"));
	}

	/** The daily reset (the server's midnight task): a claimed login day counts on, an unclaimed one starts over. */
	@Test
	public void dailyResetCountsClaimedLoginDays() throws Exception {
		JSONObject account = quickRegist();
		assertEquals(0, selectRoleAndLogin(account).getJSONObject("user").getInt("denglu_tianshu"));
		assertEquals(0, client.post("lingQuDenglu", new JSONObject().put("qian", "500").put("goods_code", "").put("yuehun", "")));
		Method daily24Task = LoginService.class.getDeclaredMethod("daily24Task");
		daily24Task.setAccessible(true);
		for (int expected : new int[] { 1, 0 }) {
			daily24Task.invoke(new LoginService());
			JSONObject user = login(account.getString("user_loginname"), account.getString("user_password"))
					.getJSONObject("data").getJSONObject("user");
			assertEquals(expected, user.getInt("denglu_tianshu"));
		}
	}

	public static class BuyScreen {
		final BlockingQueue<String> results = new ArrayBlockingQueue<String>(1);

		@Request("buyresult")
		public void buyresult(@Param("code") Integer code, @Param("goods_id") Integer goods_id) {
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
			assertEquals("2:0", screen.results.poll(10, TimeUnit.SECONDS));
		} finally {
			client.unregist(screen);
		}
	}
}
