/*
 * ChunZhongXiXueGuiNan enemy with Datas.putong0 stats, named 吸血奴仆.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0106 extends ChunZhongXiXueGuiNan {

	public GW0106() {
		super();
		data = Datas.putong0;
		rolename = "吸血奴仆";
	}
}
