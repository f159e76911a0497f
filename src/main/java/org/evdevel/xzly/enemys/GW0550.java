/*
 * Keeps XueGuiWang's three-hit attack and reach 250, with Datas.jingying1 data and its own
 * rolename.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0550 extends XueGuiWang {

	public GW0550() {
		super();
		data = Datas.jingying1;
		rolename = "血鬼王分身";
	}
}
