/*
 * Runs raw SQL against the asset-backed database and returns each row as a JSON object keyed by
 * column name, with every value read as a string.
 */
package org.evdevel.xzly;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

public class Dao {
	private SQLiteDatabase session;
	public Dao(){
		// AssetsDatabaseManager.initManager must already have run, as MainActivity.initDatabase
		// does before creating this object.
		session = AssetsDatabaseManager.getManager().getDatabase("zieckey.db");
	}

	public JSONArray getJson(String sql) {
		JSONArray array = null;
		// Null or empty SQL returns null instead of an empty array.
		if(sql != null && !"".equals(sql)){
			array = new JSONArray();
			Cursor cursor = session.rawQuery(sql, null);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				int columnCount = cursor.getColumnCount();
				JSONObject jsonObject = new JSONObject();
				for(int i=0;i<columnCount;++i){
					String key = cursor.getColumnName(i);
					try {
						jsonObject.put(key, cursor.getString(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				array.put(jsonObject);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return array;
	}
}
