/*
 * MrQ enemy with Datas.putong1 stats and its display name.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0218 extends MrQ {

	public GW0218() {
		super();
		data = Datas.putong1;
		rolename = "Mr.Q幽魂";
	}
}
