/*
 * ChunZhongJingYingXiXueGui subclass; after super() it swaps data to Datas.jingying1 and sets
 * rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0545 extends ChunZhongJingYingXiXueGui {

	public GW0545() {
		super();
		data = Datas.jingying1;
		rolename = "狂化公爵";
	}
}
