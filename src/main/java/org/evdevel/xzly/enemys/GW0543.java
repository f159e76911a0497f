/*
 * ChunZhongXiXueGuiNan subclass whose constructor swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0543 extends ChunZhongXiXueGuiNan {

	public GW0543() {
		super();
		data = Datas.jingying1;
		rolename = "狂化战士";
	}
}
