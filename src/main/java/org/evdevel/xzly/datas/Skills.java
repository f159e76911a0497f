/*
 * Indexes each row of a JSON array by its string "code" in a public map. Each put is locked on the
 * map, and a duplicate code keeps the last row.
 */
package org.evdevel.xzly.datas;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Skills {
	public  Map<String,JSONObject> skillMap = new HashMap<String, JSONObject>();

	public  void addItem(JSONArray skills) throws Exception {
		int i=0;
		while (i < skills.length()){
			JSONObject row = skills.getJSONObject(i);
			String code = row.getString("code");
			synchronized(skillMap){
				skillMap.put(code, row);
			}
			i++;
		}
	}

}
