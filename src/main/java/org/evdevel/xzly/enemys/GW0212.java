/*
 * NanHaiXiXueGui enemy using Datas.putong1 stats, named 魔化幼童.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0212 extends NanHaiXiXueGui {

	public GW0212() {
		super();
		data = Datas.putong1;
		rolename = "魔化幼童";
	}
}
