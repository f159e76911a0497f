/*
 * BianFu subclass; after super() it swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0538 extends BianFu {

	public GW0538() {
		super();
		data = Datas.jingying1;
		rolename = "狂暴蝙蝠";
	}
}
