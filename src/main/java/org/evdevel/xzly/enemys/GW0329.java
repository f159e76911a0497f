package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 血鬼王
 */
public class GW0329 extends XueGuiWang {

	public GW0329() {
		super();
		// Overrides the parent's value.
		data = Datas.putong2;
		rolename = "血鬼王";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Every row of the query is a skill; a JSONException stops the adding.
			JSONArray array = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN1110','JN1310','JN1410')");
			for (int i = 0; i < array.size(); i++)
				skills.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
