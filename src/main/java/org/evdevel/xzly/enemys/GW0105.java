/*
 * NvHaiXiXueGui enemy using Datas.putong0 stats, named 吸血萝莉.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0105 extends NvHaiXiXueGui {

	public GW0105() {
		super();
		data = Datas.putong0;
		rolename = "吸血萝莉";
	}
}
