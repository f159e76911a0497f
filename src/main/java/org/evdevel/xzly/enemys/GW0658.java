package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 血鬼王
 */
public class GW0658 extends XueGuiWang {

	public GW0658() {
		super();
		// Otherwise matches GW0329, which uses putong2.
		data = Datas.jingying2;
		rolename = "血鬼王";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Only row 0 of the three queried codes is added, and the HeroData argument is unused.
			JSONObject jsonObject = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN1110','JN1310','JN1410')").getJSONObject(0);
			skills.add(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
