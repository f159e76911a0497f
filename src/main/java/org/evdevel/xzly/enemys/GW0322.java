/*
 * Regular-tier variant of ChunZhongXiXueGuiNan that keeps the parent's visuals but uses the
 * Datas.putong2 stats, its own display name, and a single skill fetched by code.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 魔人吸血鬼
 */
public class GW0322 extends ChunZhongXiXueGuiNan {

	public GW0322() {
		super();
		data = Datas.putong2;		
		rolename = "魔人吸血鬼";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Only the first row of the query result is added; if the lookup throws, the skill
			// list is left unchanged.
			skills.add(GameManager.getIntance().getListener().getJson("select * from skill where code = 'JN0205'").getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
