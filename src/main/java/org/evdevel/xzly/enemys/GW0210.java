/*
 * NanXiXueGuiSangShi enemy with Datas.putong1 stats instead of putong0.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0210 extends NanXiXueGuiSangShi {

	public GW0210() {
		super();
		data = Datas.putong1;
		rolename = "男吸血鬼丧尸";
	}
}
