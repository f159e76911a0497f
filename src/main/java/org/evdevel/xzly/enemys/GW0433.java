/*
 * Keeps NanHaiXiXueGui's animation, reach and hit, with Datas.jingying0 data and its own rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0433 extends NanHaiXiXueGui {

	public GW0433() {
		super();
		data = Datas.jingying0;
		rolename = "吸血幼童";
	}
}
