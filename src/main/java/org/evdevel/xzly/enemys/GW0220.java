/*
 * KeLaiMenTing enemy using Datas.putong1 stats, named 鬼导师.
 */
package org.evdevel.xzly.enemys;

import org.evdevel.xzly.datas.Datas;

public class GW0220 extends KeLaiMenTing {

	public GW0220() {
		super();
		data = Datas.putong1;
		rolename = "鬼导师";
	}
}
