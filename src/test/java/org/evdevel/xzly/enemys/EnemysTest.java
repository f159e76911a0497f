package org.evdevel.xzly.enemys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.editor.ShippedAssets;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Map;
import java.util.TreeMap;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.roles.Enemy;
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
	@Test
	public void everyPathAndStageCodeCreatesItsEnemy() throws Exception {
		Map<String, Integer> codes = new TreeMap<String, Integer>();
		for (String key : Datas.path.keySet())
			if (key.startsWith("GW"))
				codes.put(key, 1);
		File classes = new File(EnemysTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(classes.getParentFile(), "assets/zieckey.db"));
		ResultSet rs = c.createStatement().executeQuery("select design from putong_cp union all select design from jingying_cp");
		int stages = 0;
		for (; rs.next(); stages++)
			for (String enemy : rs.getString(1).split(";")) {
				String[] d = enemy.split("\\*");
				Integer lev = codes.get(d[0]);
				codes.put(d[0], Math.max(lev == null ? 1 : lev, Integer.parseInt(d[1])));
			}
		c.close();
		assertTrue(stages > 0);
		for (Map.Entry<String, Integer> e : codes.entrySet()) {
			String pack = Datas.path.get(e.getKey());
			assertNotNull(e.getKey() + " has no pack", pack);
			// as LoadFightingAssets.getTextures fills them: role/bianfu.pack -> atlas_bianfu
			for (Field f : LoadFightingAssets.class.getFields())
				if (f.getType() == TextureAtlas.class)
					f.set(null, null);
			LoadFightingAssets.class.getField("atlas_" + pack.substring(5, pack.lastIndexOf('.'))).set(null, new TextureAtlas());
			Enemy enemy = Enemy.create(e.getKey());
			assertNotNull(e.getKey(), enemy);
			assertTrue(e.getKey() + " at level " + e.getValue(), enemy.getData().length >= e.getValue());
		}
	}
}
