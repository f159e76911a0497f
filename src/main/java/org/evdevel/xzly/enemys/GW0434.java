/*
 * NvHaiXiXueGui subclass; after super() it replaces data with Datas.jingying0 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0434 extends NvHaiXiXueGui {

	public GW0434() {
		super();
		data = Datas.jingying0;
		rolename = "吸血萝莉";
	}
}
