/*
 * DuFuWang enemy with Datas.putong1 stats, named 毒蝠王.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0217 extends DuFuWang {

	public GW0217() {
		super();
		data = Datas.putong1;
		rolename = "毒蝠王";
	}
}
