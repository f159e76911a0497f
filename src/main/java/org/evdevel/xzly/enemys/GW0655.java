/*
 * Elite-tier MrQ that uses the Datas.jingying2 stats; setSkills gets two skills by handing
 * addSkills a query on two codes.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 罗伯特
 * 
 */
public class GW0655 extends MrQ {

	public GW0655() {
		super();
		data = Datas.jingying2;
		rolename = "罗伯特";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// A JSONException is only printed, so the enemy can continue without these skills.
			addSkills("select * from skill where code in ('JN0410','JN1110')");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
