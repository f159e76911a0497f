/*
 * Builds one ranking row in an 800 by 40 group with rank, nickname, level, wins and win rate, each
 * in a fixed-width cell. If a read throws JSONException, the row keeps only the columns added
 * before it.
 */
package org.evdevel.xzly.adapter;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.Adapter;

import java.text.DecimalFormat;

public class Paihang3Adapter extends Adapter<JSONObject>{

	@Override
	public Actor getView(int pos) {
		
		HorizontalGroup group = new HorizontalGroup();
		group.setMargin(50f);
		group.setSize(800f, 40f);
		group.setOffx(20);
		
		JSONObject player = items.get(pos);
		try {
			// An empty label placed first, ahead of the rank column.
			Label phb = new Label("", LoadPubAssets.skin);
			group.addActor(phb);
			
			Label phb2 = new Label(""+(pos+1), LoadPubAssets.skin, "orange");
			phb2.setWidth(90f);
			group.addActor(phb2);
			
			HorizontalGroup g2 = new HorizontalGroup();
			g2.setGravity(2);
			Label name = new Label(player.getString("nickname"), LoadPubAssets.skin, "orange");
			g2.setWidth(120);
			g2.addActor(name);
			group.addActor(g2);
			
			HorizontalGroup g3 = new HorizontalGroup();
			g3.setGravity(2);
			Label dj = new Label("LV."+player.getString("dj"), LoadPubAssets.skin, "orange");
			g3.setWidth(130f);
			g3.addActor(dj);
			group.addActor(g3);
			
			HorizontalGroup g4 = new HorizontalGroup();
			g4.setGravity(4);
			Label win = new Label(player.getString("win")+"   ", LoadPubAssets.skin, "orange");
			g4.setWidth(100f);
			g4.addActor(win);
			Label space = new Label("  ", LoadPubAssets.skin, "orange");
			g4.addActor(space);
			group.addActor(g4);
			
			HorizontalGroup g5 = new HorizontalGroup();
			g5.setGravity(4);
			g5.setWidth(90);
			// win is read again, this time as a number. The win rate is w/(w+l)*100; for example,
			// 3 wins and 1 loss give 75.
			double w =player.getDouble("win");
			double l = player.getDouble("lose");
			double sum =w+l;
			double lv = 0;
			// The sum check avoids dividing by zero, so a player with no games shows 0%.
			if(sum>0)
				lv = w/sum*100;
			// The pattern #.## keeps at most two decimals and drops trailing zeros: 1 win and 2
			// losses give 33.33%, and 75.0 prints as 75%.
			DecimalFormat df=new DecimalFormat("#.##"); 
			Label shenglv = new Label(df.format(lv)+"%", LoadPubAssets.skin, "orange");
			g5.addActor(shenglv);
			Label space1 = new Label("   ", LoadPubAssets.skin, "orange");
			g5.addActor(space1);
			group.addActor(g5);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return group;
	}

}
