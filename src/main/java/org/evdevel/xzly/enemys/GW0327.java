package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 天魔路易
 * 
 */
public class GW0327 extends LuYi {
	public  GW0327(){
		super();
		// Paired with GW0656, which uses jingying2 instead.
		data = Datas.putong2;
		rolename = "天魔路易";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Every row of the query is a skill; a JSONException stops the adding.
			JSONArray array = GameManager.getIntance().getListener().getJson("select * from skill where code in ('JN0510','JN1110','JN1210')");
			for (int i = 0; i < array.size(); i++)
				skills.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
