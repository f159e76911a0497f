/*
 * Turns one ranking JSON object into an 800 by 40 row of four labels: rank, nickname, level and
 * shengwang. Each label gets a fixed width so the columns line up across rows.
 */
package org.evdevel.xzly.adapter;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.Adapter;

public class Paihang2Adapter extends Adapter<JSONObject>{

	@Override
	public Actor getView(int pos) {
		
		HorizontalGroup group = new HorizontalGroup();
		group.setMargin(0f);
		group.setSize(800f, 40f);
		
		JSONObject player = items.get(pos);
		try {
			// The rank is pos+1 after four spaces, so position 0 shows as 1.
			Label phb = new Label("    "+(pos+1), LoadPubAssets.skin, "orange");
			phb.setWidth(160f);
			group.addActor(phb);
			HorizontalGroup group1 =new HorizontalGroup();
			group1.setGravity(2);
			Label name = new Label("        "+player.getString("nickname"), LoadPubAssets.skin, "orange");
			group1.setWidth(260f);
			group1.addActor(name);
			group.addActor(group1);
			
			Label dj = new Label("  LV."+player.getString("dj"), LoadPubAssets.skin, "orange");
			dj.setWidth(220f);
			group.addActor(dj);
			// Trailing spaces widen the text. A getString that throws stops the row at whatever
			// columns were already added.
			Label shengwang = new Label(player.getString("shengwang") + "           ", LoadPubAssets.skin, "orange");
			shengwang.setWidth(180f);
			// 左对齐
			shengwang.setAlignment(Align.left);
			group.addActor(shengwang);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return group;
	}

}
