/*
 * Checks Enemy.create against the client database, opened by JDBC from the build's assets folder.
 * The first test gathers every GW code of Datas.path and of the stage designs with its highest
 * stage level, then creates each with only its own pack's atlas set; the second answers the game's
 * queries through a proxy bridge and counts the skills elite enemies keep. Both overwrite
 * LoadFightingAssets' static atlas fields.
 */
package org.evdevel.xzly.enemys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ShippedAssets;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.roles.Enemy;
import org.evdevel.xzly.roles.Role;
import org.junit.Test;

public class EnemysTest {
	static {
		ShippedAssets.install();
	}

	/**
	 * Every enemy code of Datas.path and of the stages in the client database built into ${buildDir}/assets
	 * creates its enemy through Enemy.create, with only the atlas that its Datas.path pack loads, and has a
	 * data row for the highest level a stage gives it.
	 */
	private static Connection clientDatabase() throws Exception {
		// The code source of the test classes is a directory; assets/zieckey.db sits beside it in
		// the same parent.
		File classes = new File(EnemysTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		return DriverManager.getConnection("jdbc:sqlite:" + new File(classes.getParentFile(), "assets/zieckey.db"));
	}

	@Test
	public void everyPathAndStageCodeCreatesItsEnemy() throws Exception {
		Map<String, Integer> codes = new TreeMap<String, Integer>();
		for (String key : Datas.path.keySet())
			if (key.startsWith("GW"))
				codes.put(key, 1);
		Connection c = clientDatabase();
		ResultSet rs = c.createStatement().executeQuery("select design from putong_cp union all select design from jingying_cp");
		int stages = 0;
		// Each design is a semicolon-separated list of code*level and a code keeps its highest
		// level: A*3;B*5 and then A*2 leaves A at 3. A code missing from Datas.path starts from 1
		// and then fails the pack check below.
		for (; rs.next(); stages++)
			for (String enemy : rs.getString(1).split(";")) {
				String[] d = enemy.split("\\*");
				Integer lev = codes.get(d[0]);
				codes.put(d[0], Math.max(lev == null ? 1 : lev, Integer.parseInt(d[1])));
			}
		c.close();
		// Guards against the loops passing with zero stage rows.
		assertTrue(stages > 0);
		for (Map.Entry<String, Integer> e : codes.entrySet()) {
			String pack = Datas.path.get(e.getKey());
			assertNotNull(e.getKey() + " has no pack", pack);
			// as LoadFightingAssets.getTextures fills them: role/bianfu.pack -> atlas_bianfu
			for (Field f : LoadFightingAssets.class.getFields())
				if (f.getType() == TextureAtlas.class)
					f.set(null, null);
			// After all atlases are nulled only this pack's field is set: role/bianfu.pack loses
			// its first 5 characters and its extension, giving atlas_bianfu, so a create that uses
			// another atlas meets null.
			LoadFightingAssets.class.getField("atlas_" + pack.substring(5, pack.lastIndexOf('.'))).set(null, new TextureAtlas());
			Enemy enemy = Enemy.create(e.getKey());
			assertNotNull(e.getKey(), enemy);
			assertTrue(e.getKey() + " at level " + e.getValue(), enemy.getData().length >= e.getValue());
		}
	}

	/** The bosses and elite enemies that name several skills keep every skill their query names, read from the client database. */
	@Test
	public void eliteEnemiesKeepEverySkillTheyQuery() throws Exception {
		final Connection c = clientDatabase();
		// Every call on the proxy bridge runs its first argument as SQL on the client database and
		// returns only each row's code column.
		new GameManager(null, true).setListener((BridgeListener) Proxy.newProxyInstance(EnemysTest.class.getClassLoader(),
				new Class<?>[] { BridgeListener.class }, (proxy, method, args) -> {
					JSONArray rows = new JSONArray();
					for (ResultSet rs = c.createStatement().executeQuery((String) args[0]); rs.next();)
						rows.put(new JSONObject().put("code", rs.getString("code")));
					return rows;
				}));
		for (Field f : LoadFightingAssets.class.getFields())
			if (f.getType() == TextureAtlas.class)
				f.set(null, new TextureAtlas());
		Field skills = Role.class.getDeclaredField("skills");
		skills.setAccessible(true);
		String[] codes = { "GW0325", "GW0326", "GW0327", "GW0328", "GW0329", "GW0654", "GW0655", "GW0656", "GW0657", "GW0658" };
		int[] counts = { 2, 2, 3, 3, 3, 2, 2, 3, 3, 3 };
		for (int i = 0; i < codes.length; i++) {
			Enemy enemy = Enemy.create(codes[i]);
			enemy.setSkills(null);
			assertEquals(codes[i], counts[i], ((List<?>) skills.get(enemy)).size());
		}
		c.close();
	}
}
