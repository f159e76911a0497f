/*
 * ChunZhongXiXueGuiNan subclass whose constructor swaps data to Datas.jingying0 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0435 extends ChunZhongXiXueGuiNan {

	public GW0435() {
		super();
		data = Datas.jingying0;
		rolename = "吸血奴仆";
	}
}
