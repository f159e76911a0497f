/*
 * Regular-tier DuFuWang that uses the Datas.putong2 stats and gets two skills by handing addSkills
 * a query on two codes.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 毒蝠王
 * 
 */
public class GW0325 extends DuFuWang {

	public GW0325() {
		super();
		// The assignment comes after super() returns, so it replaces any stats the parent
		// constructor set.
		data = Datas.putong2;
		rolename = "毒蝠王";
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
