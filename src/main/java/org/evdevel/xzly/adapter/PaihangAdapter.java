/*
 * Builds one ranking row with rank, nickname, level, gold and silver columns. Each column is a
 * fixed-width, left-aligned label in an 800 by 40 group, so the columns line up down the list.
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

public class PaihangAdapter extends Adapter<JSONObject>{

	@Override
	public Actor getView(int pos) {
		
		HorizontalGroup group = new HorizontalGroup();
		group.setMargin(50f);
		group.setSize(800f, 40f);
		group.setOffx(20);
		
		JSONObject player = items.get(pos);
		try {
			Label phb = new Label("", LoadPubAssets.skin);
			group.addActor(phb);
			
			// The displayed rank is pos+1, so the first item reads 1.
			Label phb2 = new Label(""+(pos+1), LoadPubAssets.skin, "orange");
			phb2.setWidth(90f);
			group.addActor(phb2);
			
			// 以下各列左对齐
			Label name = new Label(player.getString("nickname"), LoadPubAssets.skin, "orange");
			name.setWidth(120);
			name.setAlignment(Align.left);
			group.addActor(name);
			
			Label dj = new Label("LV."+player.getString("dj"), LoadPubAssets.skin, "orange");
			dj.setWidth(105f);
			dj.setAlignment(Align.left);
			group.addActor(dj);
			
			// Trailing spaces pad the gold and silver text inside their fixed widths.
			Label gold = new Label(player.getString("gold")+"      ", LoadPubAssets.skin, "orange");
			gold.setWidth(110f);
			gold.setAlignment(Align.left);
			group.addActor(gold);
			
			Label silver = new Label(player.getString("silver")+"       ", LoadPubAssets.skin, "orange");
			silver.setWidth(150f);
			silver.setAlignment(Align.left);
			group.addActor(silver);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return group;
	}

}
