/*
 * Indexes each row of a JSON array by its integer "id" in a public map. Each put is locked on the
 * map, and a later row with a duplicate id replaces the earlier one.
 */
package org.evdevel.xzly.datas;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Jingying {
	public Map<Integer, JSONObject> jingyingMap = new HashMap<Integer, JSONObject>();

	public void addItem(JSONArray jingyings) throws Exception {
		int i = 0;
		while (i < jingyings.length()) {
			JSONObject row = jingyings.getJSONObject(i);
			Integer code = row.getInt("id");
			synchronized (jingyingMap) {
				jingyingMap.put(code, row);
			}
			i++;
		}
	}

}
