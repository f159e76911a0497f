/*
 * ChunZhongXiXueGuiNv subclass whose constructor swaps data to Datas.jingying0 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0436 extends ChunZhongXiXueGuiNv {

	public GW0436() {
		super();
		data = Datas.jingying0;
		rolename = "哥特奴隶";
	}
}
