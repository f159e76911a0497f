/*
 * LuYi enemy using Datas.putong1 stats, named 路易.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0219 extends LuYi {

	public GW0219() {
		super();
		data = Datas.putong1;
		rolename = "路易";
	}
}
