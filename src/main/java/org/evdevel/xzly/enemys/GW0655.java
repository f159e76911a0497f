package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 罗伯特
 * 
 */
public class GW0655 extends MrQ {

	public GW0655() {
		super();
		// GW0326 uses putong2 instead.
		data = Datas.jingying2;
		rolename = "罗伯特";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Both matching codes are added to skills.
			JSONArray array = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN0410','JN1110')");
			for (int i = 0; i < array.size(); i++)
				skills.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
