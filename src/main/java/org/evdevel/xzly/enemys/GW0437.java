/*
 * ChunZhongJingYingXiXueGui subclass; after super() it swaps data to Datas.jingying0 and sets
 * rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0437 extends ChunZhongJingYingXiXueGui {

	public GW0437() {
		super();
		data = Datas.jingying0;
		rolename = "纯种精英吸血鬼";
	}
}
