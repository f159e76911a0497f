/*
 * NvXiXueGuiSangShi enemy with Datas.putong0 stats and its display name.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0103 extends NvXiXueGuiSangShi {

	public GW0103() {
		super();
		data = Datas.putong0;
		rolename = "女吸血鬼丧尸";
	}
}
