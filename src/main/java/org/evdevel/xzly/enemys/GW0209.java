/*
 * BianFu enemy with Datas.putong1 stats, named 狂暴蝙蝠.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0209 extends BianFu {

	public GW0209() {
		super();
		data = Datas.putong1;
		rolename = "狂暴蝙蝠";
	}
}
