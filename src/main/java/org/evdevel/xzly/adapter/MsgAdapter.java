/*
 * Builds a message row for a list position as a framed table. The name sits at the left and the
 * date at the right of the first row, and the message text is left-aligned on the second row.
 */
package org.evdevel.xzly.adapter;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.FrameDivision;

public class MsgAdapter extends Adapter<JSONObject>{

	@Override
	public Actor getView(int pos) {
		
		FrameDivision division = new FrameDivision(LoadPubAssets.skin, "126");
		Label name = new Label("张三",LoadPubAssets.skin);
		Label date = new Label("2013-11-11",LoadPubAssets.skin);
		Label what = new Label("dafadfasfs",LoadPubAssets.skin);
		division.add(name).left();
		division.add(date).right().row();
		division.add(what).left();
		
		return division;
	}

}
