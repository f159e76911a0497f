/*
 * Shows a hidden, non-touchable popup for a skill from a JSONObject, centred on the point given at
 * construction. The gray FrameDivision puts the name and the level on one row and the description
 * on a second row spanning both columns. show fills the labels, packs the frame and makes the box
 * visible.
 */
package com.evdevel.gdx.core.ui;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Group;

/**
 * 浮动框
 * 
 */
public class SkillBox extends Group {
	public float x;
	public float y;
	public FrameDivision division;
	public Label desc;
	public Label property;
	public Label lev;

	public SkillBox() {

	}

	public SkillBox(float x, float y) {
		this.x = x;
		this.y = y;
		

		division = new FrameDivision(LoadPubAssets.skin,"gray");
		division.pad(10);

		property = new Label("", LoadPubAssets.skin, "blue");
		lev = new Label("", LoadPubAssets.skin, "orange");
		desc = new Label("",LoadPubAssets.skin, "orange");
		
		division.add(property).center();
		division.add(lev).row();
		division.add(desc).left().colspan(2);

		
		addActor(division);

		setVisible(false);
		// 触摸不生效
		setTouchable(Touchable.disabled);
	}

	public void hidden() {
		setVisible(false);
	}

	public void show(JSONObject jsonObject) {
		try {
			property.setText(jsonObject.getString("name")+"  ");
			StringBuffer result=new StringBuffer();
			// A teach of 0 marks the skill as not learned, and that text is shown in red.
			// Otherwise the level line shows "LV." plus lev in white.
			if(jsonObject.getInt("teach")==0){
				result.append("未习得\n");
			}else{
				result.append("LV."+jsonObject.getInt("lev")+"\n");
			}
			lev.setText(result.toString());
			if(jsonObject.getInt("teach")==0){
				lev.setColor(Color.RED);
			}else{
				lev.setColor(Color.WHITE);
			}
			String descStr=jsonObject.getString("desc");
			result=new StringBuffer();
			// A description longer than 15 chars breaks once: a 20-char text gives 15 chars, a
			// newline, then the last 5.
			if(descStr.length()>15){
				result.append(descStr.substring(0, 15)+"\n");
				result.append(descStr.substring(15));
			}else{
				result.append(descStr);
			}
			desc.setText(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		division.layout();
		division.pack();
		setSize(division.getWidth(), division.getHeight());
		// Centres the box on (x, y) by offsetting it by half its size.
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		setVisible(true);
	}

}
