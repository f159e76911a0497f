/*
 * LuYi subclass; after super() it swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0548 extends LuYi {

	public GW0548() {
		super();
		data = Datas.jingying1;
		rolename = "路易";
	}
}
