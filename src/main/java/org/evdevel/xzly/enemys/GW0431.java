/*
 * NanXiXueGuiSangShi enemy with Datas.jingying0 stats and its display name.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0431 extends NanXiXueGuiSangShi {

	public GW0431() {
		super();
		data = Datas.jingying0;
		rolename = "男吸血鬼丧尸";
	}
}
