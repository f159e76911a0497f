/*
 * ChunZhongXiXueGuiNv enemy with Datas.putong1 stats, named 噬灵鬼.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0215 extends ChunZhongXiXueGuiNv {

	public GW0215() {
		super();
		data = Datas.putong1;
		rolename = "噬灵鬼";
	}
}
