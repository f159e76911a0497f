/*
 * NanHaiXiXueGui subclass; after super() it swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0541 extends NanHaiXiXueGui {

	public GW0541() {
		super();
		data = Datas.jingying1;
		rolename = "魔化幼童";
	}
}
