/*
 * NvXiXueGuiSangShi enemy with Datas.putong1 stats instead of putong0.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0211 extends NvXiXueGuiSangShi {

	public GW0211() {
		super();
		data = Datas.putong1;
		rolename = "女吸血鬼丧尸";
	}
}
