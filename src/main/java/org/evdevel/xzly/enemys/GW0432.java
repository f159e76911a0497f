/*
 * NvXiXueGuiSangShi subclass; after super() it swaps data to Datas.jingying0 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0432 extends NvXiXueGuiSangShi {

	public GW0432() {
		super();
		data = Datas.jingying0;
		rolename = "女吸血鬼丧尸";
	}
}
