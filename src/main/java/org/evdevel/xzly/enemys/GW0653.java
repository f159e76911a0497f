/*
 * Elite-tier variant of ChunZhongJingYingXiXueGui that uses the Datas.jingying2 stats, a display
 * name, and a single skill looked up by code.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

public class GW0653 extends ChunZhongJingYingXiXueGui {

	public GW0653() {
		super();
		data = Datas.jingying2;
		rolename = "魔人领主";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			// Only the first matching row is added; if the lookup throws, the skill list stays as
			// it was.
			skills.add(GameManager.getIntance().getListener().getJson("select * from skill where code = 'JN0405'").getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
