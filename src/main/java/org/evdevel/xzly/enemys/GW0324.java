/*
 * Regular-tier variant of ChunZhongJingYingXiXueGui that keeps the parent's visuals but swaps in
 * the Datas.putong2 stats, a display name, and a single skill fetched by code.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

public class GW0324 extends ChunZhongJingYingXiXueGui {

	public GW0324() {
		super();
		data = Datas.putong2;
		rolename = "魔人领主";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Only the first matching row is added; if the lookup throws, the enemy keeps its
			// earlier skill list.
			skills.add(GameManager.getIntance().getListener().getJson("select * from skill where code = 'JN0405'").getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
