package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 克莱门汀
 * 
 */
public class GW0657 extends KeLaiMenTing {

	public GW0657() {
		super();
		// Otherwise identical to GW0328, which uses putong2.
		data = Datas.jingying2;
		rolename = "克莱门汀";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Each row of the three-code result becomes a skill.
			JSONArray array = GameManager.getIntance().getListener()
					.getJson("select * from skill where code in ('JN0410','JN1110','JN1310')");
			for (int i = 0; i < array.size(); i++)
				skills.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
