/*
 * ChunZhongXiXueGuiNv subclass whose constructor swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0544 extends ChunZhongXiXueGuiNv {

	public GW0544() {
		super();
		data = Datas.jingying1;
		rolename = "噬灵鬼";
	}
}
