/*
 * Elite-tier LuYi with the Datas.jingying2 stats and a display name; setSkills hands addSkills a
 * query on three skill codes.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 天魔路易
 * 
 */
public class GW0656 extends LuYi {

	public GW0656() {
		super();
		// The assignment follows super(), so it overrides any stats the LuYi constructor set.
		data = Datas.jingying2;
		rolename = "天魔路易";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			addSkills("select * from skill where code in ('JN0510','JN1110','JN1210')");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
