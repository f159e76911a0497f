/*
 * Regular-tier XueGuiWang using the Datas.putong2 stats; setSkills passes addSkills a query on
 * three skill codes.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 血鬼王
 */
public class GW0329 extends XueGuiWang {

	public GW0329() {
		super();
		// This runs after super(), so it overrides any stats the XueGuiWang constructor assigned.
		data = Datas.putong2;
		rolename = "血鬼王";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			addSkills("select * from skill where code in ('JN1110','JN1310','JN1410')");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
