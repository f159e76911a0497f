/*
 * Elite-tier DuFuWang with the Datas.jingying2 stats and its own name; setSkills passes addSkills
 * a query on two skill codes.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 狂化石像鬼
 * 
 */
public class GW0654 extends DuFuWang {

	public GW0654() {
		super();
		// This runs after super(), so it replaces any stats the parent constructor set.
		data = Datas.jingying2;
		rolename = "狂化石像鬼";
	}
	
	@Override
	public void setSkills(HeroData data) {
		try {
			addSkills("select * from skill where code in ('JN0510','JN1110')");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
