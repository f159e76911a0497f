/*
 * NanXiXueGuiSangShi enemy with Datas.putong0 stats and its display name.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0102 extends NanXiXueGuiSangShi {

	public GW0102() {
		super();
		data = Datas.putong0;
		rolename = "男吸血鬼丧尸";
	}
}
