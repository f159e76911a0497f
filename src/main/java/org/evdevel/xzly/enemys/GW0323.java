/*
 * Regular-tier variant of ChunZhongXiXueGuiNv that keeps the parent's visuals but uses the
 * Datas.putong2 stats, its own display name, and one skill looked up by code.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 异元鬼母
 * 
 */
public class GW0323 extends ChunZhongXiXueGuiNv {

	public GW0323() {
		super();
		data = Datas.putong2;
		rolename = "异元鬼母";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// Only the first object of the returned array is added; if the lookup throws, the
			// stack trace is printed and no skill is added.
			skills.add(GameManager.getIntance().getListener()
					.getJson("select * from skill where code = 'JN0305'").getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
