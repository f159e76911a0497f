/*
 * Keeps MrQ's ranged attack and its hits at indexes 4 and 8, with Datas.jingying1 data.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0547 extends MrQ {

	public GW0547() {
		super();
		data = Datas.jingying1;
		rolename = "Mr.Q幽魂";
	}
}
