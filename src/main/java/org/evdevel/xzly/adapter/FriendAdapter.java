/*
 * Builds one list row per friend JSON object. The row is a gray frame holding an unchecked
 * checkbox, followed by a column with the nickname bar above a level bar labelled LV. plus dj.
 */
package org.evdevel.xzly.adapter;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.CheckedDivision;
import com.evdevel.gdx.core.ui.FrameDivision;

public class FriendAdapter extends Adapter<JSONObject> {

	@Override
	public Actor getView(int pos) {
		JSONObject friend = items.get(pos);
		HorizontalGroup group = new HorizontalGroup();
		
		FrameDivision division = new FrameDivision(LoadPubAssets.skin, "gray");
		division.setSize(320, 100);
		// If a getString call throws, the stack trace is printed and the frame is returned with
		// only the parts added before the failure, so a bad record still yields a row.
		try {
			
			CheckedDivision cb = new CheckedDivision(LoadPubAssets.skin);
			cb.setChecked(false);
			division.add(cb).padRight(10);
			
			Division d1 = new Division();
			d1.setSize(200, 100);
			
			
			FrameDivision division3 = new FrameDivision(LoadPubAssets.skin, "bar");
			division3.setSize(200, 40);
			division3.add(new Label(friend.getString("nickname") , LoadPubAssets.skin, "blue"));
			d1.add(division3,true).expand().padBottom(5).row();
			
			FrameDivision division2 = new FrameDivision(LoadPubAssets.skin, "bar");
			division2.setSize(200, 40);
			division2.add(new Label("LV."+friend.getString("dj") , LoadPubAssets.skin, "orange"));
			d1.add(division2,true).expand();
			
			// d1 joins the frame only after both reads have succeeded.
			division.add(d1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		group.addActor(division);
		
		return group;
	}
	
}
