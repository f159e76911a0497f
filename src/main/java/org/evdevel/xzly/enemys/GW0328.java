/*
 * Regular-tier KeLaiMenTing with the Datas.putong2 stats and a display name; setSkills queries
 * three skill codes through addSkills.
 */
package org.evdevel.xzly.enemys;

import atg.taglib.json.util.JSONException;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;

/**
 * 克莱门汀
 * 
 */
public class GW0328 extends KeLaiMenTing {
	public GW0328(){
		super();
		data = Datas.putong2;
		rolename = "克莱门汀";
	}

	@Override
	public void setSkills(HeroData data) {
		try {
			// If the query throws, the error is printed and setSkills returns without rethrowing.
			addSkills("select * from skill where code in ('JN0410','JN1110','JN1310')");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
