/*
 * ChunZhongXiXueGuiNan enemy with Datas.putong1 stats, named 狂化战士.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0214 extends ChunZhongXiXueGuiNan {

	public GW0214() {
		super();
		data = Datas.putong1;
		rolename = "狂化战士";
	}
}
