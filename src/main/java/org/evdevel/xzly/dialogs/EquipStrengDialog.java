/*
 * Builds a dialog for raising an equipment item by several levels at once. It shows the current
 * level, a minus/plus counter starting at 1, the total silver cost and sure/cancel buttons. The
 * constructor builds the widgets, then starts a thread that loads the matching equip rows into
 * equipMap, keyed by code. Each plus or minus press replaces equipInfo with the neighbouring
 * record and adjusts the running cost qian. Sure is ignored until loading ends; sure and cancel
 * then hide the dialog and forward the click to the left or right listener.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.HashMap;

import org.evdevel.xzly.utils.Singleton;

public class EquipStrengDialog extends Dialog {

	private SingleClickListener leftClickListener;
	private SingleClickListener rightClickListener;
	/**
	 * goods_lev of the record the dialog opened with; the label shows it plus one, and the plus
	 * button uses it to keep lev + count below 99.
	 */
	public int lev;
	public Label needLabel;
	public Label numLabel;

	/**
	 * Running silver cost for the chosen number of levels. It starts at the opened record's
	 * up_mcoin, grows by each next record's up_mcoin on plus, and shrinks on minus.
	 */
	public int qian;
	/**
	 * Record for the level currently chosen; each plus or minus step replaces it with a record
	 * taken from equipMap.
	 */
	public JSONObject equipInfo;
	HashMap<String, JSONObject> equipMap;
	/**
	 * Written by the loader thread and read on the UI thread; volatile makes the write visible
	 * there.
	 */
	volatile boolean loaded;

	/**
	 * equipMap is filled by loadData on a separate thread started after build(). The plus, minus
	 * and sure buttons, which read records from that map, do nothing until loaded is set.
	 */
	public EquipStrengDialog(JSONObject equipInfo){
		super("", LoadPubAssets.skin);
		this.equipInfo = equipInfo;
		equipMap = new HashMap<String, JSONObject>();
		build();
		GameManager.getIntance().startThread(new Runnable() {
			
			@Override
			public void run() {
				loadData();
			}
		});
		
		
	}

	private void build() {
		FrameDivision division = new FrameDivision(LoadPubAssets.skin);
		division.setSize(418, 256);
		// The cell is 20 taller than the frame and padded by 20 on top.
		add(division).width(division.getWidth()).height(division.getHeight()+20).padTop(20);
		try {
			lev = equipInfo.getInt("goods_lev");
			Label label = new Label("装备当前等级:Lv"+(equipInfo.getInt("goods_lev")+1), LoadPubAssets.skin, "orange");
			qian = equipInfo.getInt("up_mcoin");
			label.setPosition(30, 220);
			division.addActor(label);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HorizontalGroup group = new HorizontalGroup();
		group.setMargin(10);
		ImageButton jianButton = new ImageButton(LoadPubAssets.skin, "manager1");
		jianButton.setName("1");
		jianButton.addListener(listener);
		FrameDivision division2 = new FrameDivision(LoadPubAssets.skin,"gray");
		numLabel = new Label("1", LoadPubAssets.skin);
		numLabel.setFontScale(1.3f);
		division2.setSize(100, 40);
		numLabel.setAlignment(Align.center);
		numLabel.setWidth(50);
		numLabel.setPosition((division2.getWidth() - numLabel.getWidth()) / 2,
				(division2.getHeight() - numLabel.getHeight()) / 2+3);
		division2.addActor(numLabel);
		
		Group group2 = new Group();
		ImageButton jiaButton = new ImageButton(LoadPubAssets.skin, "manager1");
		jiaButton.setName("2");
		jiaButton.addListener(listener);
		group2.setSize(jiaButton.getWidth(), jiaButton.getHeight());
		group2.addActor(jiaButton);
		group2.setOrigin(jiaButton.getWidth() / 2, jiaButton.getHeight() / 2+2);
		// Both arrow buttons use the same "manager1" style; a scale of -1 about the centred origin
		// mirrors the plus arrow in place.
		group2.setScale(-1);
		group.addActor(new Label("提升等级:", LoadPubAssets.skin,"orange"));
		group.addActor(jianButton);
		group.addActor(division2);
		group.addActor(group2);
		group.setPosition(30, 130);
		division.addActor(group);
		needLabel = new Label("需要" + qian + "个银币", LoadPubAssets.skin,
				"red");
		needLabel.setWidth(400);
		needLabel.setAlignment(Align.center);
		needLabel.setPosition((division.getWidth() - needLabel.getWidth()) / 2,
				80);
		division.addActor(needLabel);

		HorizontalGroup group3 = new HorizontalGroup();
		group3.setMargin(100);
		TextImageButton sure = new TextImageButton(LoadPubAssets.sure, LoadPubAssets.skin,"button");
		sure.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				if (!loaded)
					return;
				hide();
				if (leftClickListener != null) {
					leftClickListener.clicked(event, x, y);
				}
			}
		});
		TextImageButton cancle = new TextImageButton(LoadPubAssets.cancel, LoadPubAssets.skin,"button");
		cancle.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
				if (rightClickListener != null) {
					rightClickListener.clicked(event, x, y);
				}
			}
		});
		group3.addActor(sure);
		group3.addActor(cancle);
		group3.setPosition((division.getWidth() - group3.getWidth()) / 2, 20);
		division.addActor(group3);
	}
	
	/**
	 * Handles both arrow buttons and tells them apart by actor name: "1" is minus, "2" is plus.
	 */
	SingleClickListener listener = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if (!loaded)
				return;
			int i = Integer.valueOf(event.getListenerActor().getName());
			// The count shown in numLabel is the only store of how many levels are chosen.
			int num  = Integer.valueOf(numLabel.getText().toString());
			switch (i) {
			case 1:
				// The count never drops below 1. A minus step also sets isLev back to true, which
				// unlocks plus after a refusal.
				if (num>1) {
					jianSetInfo(equipInfo);
					numLabel.setText((num-1)+"");
					isLev = true;
				}
				break;

			case 2:
				if (lev+num<99) {
					// Compares the cost so far, not the cost after this step; jiaSetInfo then
					// checks the step itself.
					if (qian<=Singleton.getIntance().getUserData().getUser_mcoin()) {
						if(isLev){
							jiaSetInfo(equipInfo);
							// Checked again because jiaSetInfo may have just cleared isLev; in
							// that case the count stays as it was.
							if(isLev)numLabel.setText((num+1)+"");
						}
						}else {
							GameManager.getIntance().showToast("银币余额不足,请少升一级!");
						}
				}
				break;
			}
		}
	};
	/**
	 * Set to false when jiaSetInfo refuses a step for cost or level cap. While false, plus does
	 * nothing until a minus press.
	 */
	boolean isLev = true;
	
	private void jiaSetInfo(JSONObject info){
		try {
			// Characters 3 to 6 of code hold the number. For example, "ZB01234" gives 1234, so the
			// next key is "ZB0" + 1235 = "ZB01235".
			int code = Integer.valueOf(info.getString("code").substring(3, 7));
			String index = (code+1)+"";
			index = "ZB0"+index;
			JSONObject json = equipMap.get(index);
			// Per-item fields (bag, count, hero) move from the current record onto the next one,
			// and goods_lev goes up by one.
			json.put("bag_id", info.getInt("bag_id"));
			json.put("goods_code", info.getString("goods_code"));
			json.put("goods_lev", info.getInt("goods_lev")+1);
			json.put("count", info.getInt("count"));
			json.put("hero_id", info.getString("hero_id"));
			int strongLev = json.getInt("strong_lev");
			// A next record with strong_lev 99 is taken without a cost or cap check, and its cost
			// is not added.
			if (strongLev!=99) {
				if(json.getInt("up_mcoin")+qian > Singleton.getIntance().getUserData().getUser_mcoin()){
				GameManager.getIntance().showToast("银币不足了,无法往上升级!");
				isLev = false;
				return;
				}
				// The step is refused once the next record's strong_lev + 1 reaches twice the
				// user's level.
				if (json.getInt("strong_lev")+1 >= Singleton.getIntance().getUserData().getUser_lev()*2) {
					GameManager.getIntance().showToast("装备等级不能超过人物等级的两倍!");
					isLev = false;
					return;
				}
				qian = json.getInt("up_mcoin")+qian;
				needLabel.setText("需要" + qian + "个银币" );
			}
			equipInfo = json;
			isLev = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void jianSetInfo(JSONObject info){
		try {
			// The cost of the record being left is taken off before moving back, so plus then
			// minus returns qian to its earlier value.
			qian-=info.getInt("up_mcoin");
			int code = Integer.valueOf(info.getString("code").substring(3, 7));
			String index = (code-1)+"";
			index = "ZB0"+index;
			JSONObject json = equipMap.get(index);
			json.put("bag_id", info.getInt("bag_id"));
			json.put("goods_code", info.getString("goods_code"));
			json.put("goods_lev", info.getInt("goods_lev")-1);
			json.put("count", info.getInt("count"));
			json.put("hero_id", info.getString("hero_id"));
			System.out.println("减"+info.getInt("goods_lev"));
			needLabel.setText("需要" + qian + "个银币" );
			equipInfo = json;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	private void loadData() {
		try {
			JSONArray array = GameManager.getIntance().getListener()
					.getJson("select * from equip where code like '"+equipInfo.getString("goods_code")+"%' and strong_lev>="+equipInfo.getInt("strong_lev"));
			for (int i = 0; i < array.size(); i++) {
				JSONObject json = array.getJSONObject(i);
				equipMap.put(json.getString("code"), json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Set even when parsing fails, so the buttons unlock with whatever rows were stored.
		loaded = true;

	}

	public JSONObject getEquipJson() {
		try {
			// Each call moves equipInfo one more record forward, so calling twice advances twice.
			if(equipInfo.getInt("strong_lev")!=99)
			 equipInfo = getNextJson(equipInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return equipInfo;
	}
	
	public JSONObject getNextJson(JSONObject json){
		try {
			// Same key arithmetic as jiaSetInfo, with no cost or cap checks. The neighbouring code
			// must already be in equipMap.
			int code = Integer.valueOf(json.getString("code").substring(3, 7));
			String index = (code+1)+"";
			index = "ZB0"+index;
			JSONObject next = equipMap.get(index);
			next.put("bag_id", json.getInt("bag_id"));
			next.put("goods_code", json.getString("goods_code"));
			next.put("goods_lev", json.getInt("goods_lev")+1);
			next.put("count", json.getInt("count"));
			next.put("hero_id", json.getString("hero_id"));
			json = next;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
		
	}

	public void setLeftClickListener(SingleClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	public void setRightClickListener(SingleClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}
}
