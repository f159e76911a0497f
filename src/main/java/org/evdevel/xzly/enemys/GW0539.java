/*
 * Keeps NanXiXueGuiSangShi's animation, reach and hit, with Datas.jingying1 data and its own
 * rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0539 extends NanXiXueGuiSangShi {

	public GW0539() {
		super();
		data = Datas.jingying1;
		rolename = "男吸血鬼丧尸";
	}
}
