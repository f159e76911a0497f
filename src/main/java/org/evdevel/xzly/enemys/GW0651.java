/*
 * Elite-tier variant of ChunZhongXiXueGuiNan that keeps the parent's visuals but uses the
 * Datas.jingying2 stats, its own name, and a single skill fetched by code.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

public class GW0651 extends ChunZhongXiXueGuiNan {

	public GW0651() {
		super();
		data = Datas.jingying2;
		rolename = "魔人吸血鬼";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Only the first row of the query result is added; if the lookup throws, nothing is
			// added.
			skills.add(GameManager.getIntance().getListener().getJson("select * from skill where code = 'JN0205'").getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
