/*
 * XueGuiWang enemy using Datas.putong1 stats, named 血鬼王分身.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0221 extends XueGuiWang {

	public GW0221() {
		super();
		data = Datas.putong1;
		rolename = "血鬼王分身";
	}
}
