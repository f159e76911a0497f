/*
 * ChunZhongJingYingXiXueGui enemy with Datas.putong1 stats, named 狂化公爵.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0216 extends ChunZhongJingYingXiXueGui {

	public GW0216() {
		super();
		data = Datas.putong1;
		rolename = "狂化公爵";
	}
}
