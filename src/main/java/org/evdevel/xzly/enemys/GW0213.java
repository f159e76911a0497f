/*
 * NvHaiXiXueGui enemy using Datas.putong1 stats, named 魔人萝莉.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0213 extends NvHaiXiXueGui {

	public GW0213() {
		super();
		data = Datas.putong1;
		rolename = "魔人萝莉";
	}
}
