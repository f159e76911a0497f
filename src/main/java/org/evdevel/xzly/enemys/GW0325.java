package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 毒蝠王
 * 
 */
public class GW0325 extends DuFuWang {

	public GW0325() {
		super();
		// GW0654 shares this parent and skill query but has its own rolename and uses jingying2.
		data = Datas.putong2;
		rolename = "毒蝠王";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Every row of the query is a skill; a JSONException stops the adding.
			JSONArray array = GameManager.getIntance().getListener().getJson("select * from skill where code in ('JN0510','JN1110')");
			for (int i = 0; i < array.size(); i++)
				skills.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
