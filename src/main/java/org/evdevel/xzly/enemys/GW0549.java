/*
 * Keeps KeLaiMenTing's ranged attack and death sound, with Datas.jingying1 data and its own
 * rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0549 extends KeLaiMenTing {

	public GW0549() {
		super();
		data = Datas.jingying1;
		rolename = "鬼导师";
	}
}
