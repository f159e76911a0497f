/*
 * NanHaiXiXueGui enemy using Datas.putong0 stats, named 吸血幼童.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0104 extends NanHaiXiXueGui {

	public GW0104() {
		super();
		data = Datas.putong0;
		rolename = "吸血幼童";
	}
}
