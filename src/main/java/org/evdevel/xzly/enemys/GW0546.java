/*
 * DuFuWang subclass; after super() it swaps data to Datas.jingying1 and sets rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0546 extends DuFuWang {

	public GW0546() {
		super();
		data = Datas.jingying1;
		rolename = "毒蝠王";
	}
}
