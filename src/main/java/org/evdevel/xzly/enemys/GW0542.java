/*
 * NvHaiXiXueGui subclass; after super() it swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0542 extends NvHaiXiXueGui {

	public GW0542() {
		super();
		data = Datas.jingying1;
		rolename = "魔人萝莉";
	}
}
