/*
 * ChunZhongXiXueGuiNv enemy with Datas.putong0 stats, named 哥特奴隶.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0107 extends ChunZhongXiXueGuiNv {

	public GW0107() {
		super();
		data = Datas.putong0;
		rolename = "哥特奴隶";
	}
}
