/*
 * ChunZhongJingYingXiXueGui enemy with Datas.putong0 stats and its name.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0108 extends ChunZhongJingYingXiXueGui {

	public GW0108() {
		super();
		data = Datas.putong0;
		rolename = "纯种精英吸血鬼";
	}
}
