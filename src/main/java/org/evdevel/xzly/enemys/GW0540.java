/*
 * Same parent and rolename as GW0432; only the data differs, Datas.jingying1 instead of jingying0.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0540 extends NvXiXueGuiSangShi {

	public GW0540() {
		super();
		data = Datas.jingying1;
		rolename = "女吸血鬼丧尸";
	}
}
