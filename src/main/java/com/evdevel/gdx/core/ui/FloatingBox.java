/*
 * Shows a hidden, non-touchable popup that describes an equipment item from a JSONObject: its
 * name, its level and one stat line, centred on the point given at construction. The constructor
 * builds a padded nine-patch Division that holds one label. show fills that label, packs the
 * Division, sizes the group to it and makes it visible. hidden only hides it.
 */
package com.evdevel.gdx.core.ui;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;

import org.evdevel.xzly.enums.EquipProperty;

/**
 * 浮动框
 * 
 */
public class FloatingBox extends Group {
	public float x;
	public float y;
	public Division division;
	public Label desc;
	public Label property;

	public FloatingBox() {

	}

	public FloatingBox(float x, float y) {
		this.x = x;
		this.y = y;

		// Color(0, 0, 0, 0.8f) tints the patch black at 80% alpha.
		NinePatch ninePatch = new NinePatch(Assets.transition, new Color(0, 0,
				0, 0.8f));
		division = new Division(ninePatch);
		division.pad(10);

		property = new Label("", LoadPubAssets.skin, "orange");
		property.setAlignment(12);
		division.add(property);

		addActor(division);

		setVisible(false);
		// 触摸不生效
		setTouchable(Touchable.disabled);
	}

	public void hidden() {
		setVisible(false);
	}

	/**
	 * roleIndex picks the key role_0 to role_2. Any other roleIndex leaves the key empty, so the equipped branch
	 * then throws JSONException.
	 */
	public void show(JSONObject jsonObject, int roleIndex) {
		StringBuffer result = new StringBuffer();
		try {
			String role = "";
			switch (roleIndex) {
			case 0:
				role = "role_0";
				break;
			case 1:
				role = "role_1";
				break;
			case 2:
				role = "role_2";
				break;
			}
			result.append("名称:" + jsonObject.getString("name") + "\n");
			// strong_lev is shown one higher, so a stored 2 reads "Lv 3".
			result.append("等级:" + "Lv " + (jsonObject.getInt("strong_lev") + 1)
					+ "\n");
			String strongType = jsonObject.getString("strong_type");
			// strong_type is upper-cased to match the enum constant names. A value that names no
			// constant makes valueOf throw IllegalArgumentException, which the JSONException catch
			// does not handle.
			EquipProperty equipProperty = EquipProperty
					.valueOf(strongType.toUpperCase());
			switch (equipProperty) {
			case DEFENSE:
				// An empty hero_id string stops the test before getInt. An empty or 0 hero_id
				// shows the base_data level; any other hero_id shows the value under the role key.
				// Every case below repeats this test.
				if (jsonObject.getString("hero_id").equals("") || jsonObject.getInt("hero_id") == 0) {
					result.append("防御等级+" + jsonObject.getInt("base_data"));
				} else {
					result.append("防御+" + jsonObject.getInt(role));
				}
				break;
			case ATTACK:
				if (jsonObject.getString("hero_id").equals("") || jsonObject.getInt("hero_id") == 0) {
					result.append("攻击等级+" + jsonObject.getInt("base_data"));
				} else {
					result.append("攻击+" + jsonObject.getInt(role));
				}
				break;
			case HIT:
				if (jsonObject.getString("hero_id").equals("") || jsonObject.getInt("hero_id") == 0) {
					result.append("命中等级+" + jsonObject.getInt("base_data"));
				} else {
					result.append("命中+" + jsonObject.getInt(role));
				}
				break;
			case SPEED:
				if (jsonObject.getString("hero_id").equals("") || jsonObject.getInt("hero_id") == 0) {
					result.append("速度等级+" + jsonObject.getInt("base_data"));
				} else {
					result.append("速度+" + jsonObject.getInt(role));
				}
				break;
			case HP:
				if (jsonObject.getString("hero_id").equals("") || jsonObject.getInt("hero_id") == 0) {
					result.append("生命等级+" + jsonObject.getInt("base_data"));
				} else {
					result.append("生命+" + jsonObject.getInt(role));
				}
				break;
			}
			property.setText(result.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		division.layout();
		division.pack();
		setSize(division.getWidth(), division.getHeight());
		// Centres the box on (x, y): a width of 120 with x at 300 puts the left edge at 240.
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		setVisible(true);
	}

}
