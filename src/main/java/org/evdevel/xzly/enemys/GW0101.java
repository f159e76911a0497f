/*
 * BianFu enemy with Datas.putong0 stats, named 蝙蝠.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0101 extends BianFu {

	public GW0101() {
		super();
		data = Datas.putong0;
		rolename = "蝙蝠";
	}
}
