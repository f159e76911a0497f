/*
 * BianFu enemy with Datas.jingying0 stats, named 蝙蝠.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0430 extends BianFu {

	public GW0430() {
		super();
		data = Datas.jingying0;
		rolename = "蝙蝠";
	}
}
