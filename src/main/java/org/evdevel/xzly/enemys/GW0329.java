package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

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
			// Three codes are queried but only row 0 is kept. The HeroData argument is never read.
			JSONObject jsonObject = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN1110','JN1310','JN1410')").getJSONObject(0);
			skills.add(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
