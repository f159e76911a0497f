/*
 * A process-wide cache of read-only SQLite databases copied from the app's assets. initManager
 * must run before getManager, which returns null until then. getDatabase copies an asset into the
 * database directory on first use, opens it read-only and caches it by name.
 */
package org.evdevel.xzly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the read-only databases shipped in the assets: each is copied once into the app's
 * database directory and kept open by name.
 */
public class AssetsDatabaseManager {
	/**
	 * Replaced on each initManager call, which drops the previous cache.
	 */
	private static AssetsDatabaseManager manager;
	private Context context;
	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static void initManager(Context context) {
		manager = new AssetsDatabaseManager(context);
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	/**
	 * Synchronized so two threads cannot copy or open the same database twice.
	 */
	public synchronized SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db != null) {
			return db;
		}
		File file = context.getDatabasePath(name);
		try {
			// Copies only when the file is absent, so an existing file is never refreshed from the
			// asset.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				InputStream is = context.getAssets().open(name);
				FileOutputStream out = new FileOutputStream(file);
				byte[] b = new byte[1024];
				int len;
				while ((len = is.read(b)) != -1) {
					out.write(b, 0, len);
				}
				out.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy returns null and caches nothing, so the next call tries again.
			return null;
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		databases.put(name, db);
		return db;
	}
}
