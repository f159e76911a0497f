package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 天魔路易
 * 
 */
public class GW0656 extends LuYi {

	public GW0656() {
		super();
		// GW0327 uses putong2 instead.
		data = Datas.jingying2;
		rolename = "天魔路易";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Three codes are queried. Only row 0 is kept, and a JSONException adds nothing.
			JSONObject jsonObject = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN0510','JN1110','JN1210')").getJSONObject(0);
			skills.add(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
