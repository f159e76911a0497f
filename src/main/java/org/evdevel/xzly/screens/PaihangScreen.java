/*
 * Shows three leaderboard tabs on the UI background. loadData fetches the paihang result on a new
 * thread and posts AddtoList to the render thread; switching tabs through the TitleBar clears the
 * panel, redraws that tab's header row and, once data has arrived, refills the list from the
 * cached array. The response holds three arrays: index 0 feeds caifuList (tab 1), 1 feeds
 * shengwangList (tab 2) and 2 feeds jingjiList (tab 0), and each list is copied once and reused on
 * later visits.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.xzly.adapter.Paihang2Adapter;
import org.evdevel.xzly.adapter.Paihang3Adapter;
import org.evdevel.xzly.adapter.PaihangAdapter;

public class PaihangScreen extends UIScreen implements TitleBar.TitleBarListener{

	TitleBarItem jingjiBarItem,moneyBarItem,shengwangBarItem;
	List<JSONObject> jingjiList = new ArrayList<JSONObject>();
	FrameDivision downDiv;
	ListView listView;
	/**
	 * Selected tab, 0, 1 or 2, taken from the chosen TitleBarItem's name.
	 */
	int index;
	public PaihangScreen(boolean ischongzhi) {
		super(ischongzhi);
	
	}

	@Override
	protected void build() {
		super.build();

		index = 0;
		Division panel = new Division();
		panel.setSize(900, 470);
		downDiv = new FrameDivision(LoadPubAssets.skin,"gray");
		downDiv.setSize(830, 430);
		
		TitleBar tb = new TitleBar();
		tb.setTitleBarListener(this);
		jingjiBarItem = new TitleBarItem(LoadHomeAssets.atlas_home.findRegion("148"), LoadPubAssets.skin);
		moneyBarItem = new TitleBarItem(LoadHomeAssets.atlas_home.findRegion("149"), LoadPubAssets.skin);
		shengwangBarItem = new TitleBarItem(LoadHomeAssets.atlas_home.findRegion("150"), LoadPubAssets.skin);
		tb.addTitleBarItem(jingjiBarItem);
		tb.addTitleBarItem(moneyBarItem);
		tb.addTitleBarItem(shengwangBarItem);
		tb.setPosition((panel.getWidth()-tb.getWidth())/2 -150, panel.getHeight()-50);
		
		// Draws the tab 0 header now; array is still empty here, so no list fill is queued before
		// listView is created below.
		update(index);
	
		panel.left().add(tb).left().padLeft(30).row();
		panel.add(downDiv,true).padLeft(20);
		
		// Keeps the title bar drawn above the framed list area.
		tb.setZIndex(99);
		downDiv.setZIndex(0);
		panel.setPosition(uiBackgroud.getWidth()-panel.getWidth()+20, (uiBackgroud.getHeight()-panel.getHeight())/2);
		uiBackgroud.addActor(panel);
		
		listView = new ListView(800, 320);
		
	}

	@Override
	public void changeTitleBarItem(Actor actor) {
		// Both are cleared so the new header and list replace the old ones instead of stacking
		// under them.
		listView.clear();
		downDiv.clear();
		// The item's name must parse as an integer, or parseInt throws.
		index = Integer.parseInt(actor.getName());
		update(index);
	}


	@Override
	protected void loadData() {
		new Thread(){
			@Override
			public void run() {
				// Replaces the empty placeholder array with the server result, off the render
				// thread.
				array = (JSONArray) GameManager.getIntance().post("paihang", 0);
				// The list is filled on the render thread, which draws it.
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run() {
						AddtoList();
					}
				});
			}
		}.start();
	}
	
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		
		return LoadHomeAssets.atlas_home.findRegion("61");
	}
	
	List<JSONObject> caifuList = new ArrayList<JSONObject>();
	List<JSONObject> shengwangList = new ArrayList<JSONObject>();
	
	/**
	 * Empty until loadData's result arrives; update checks its length to decide whether a list
	 * fill can run.
	 */
	JSONArray array = new JSONArray();
	public void AddtoList(){
		try {
			if(index == 0){
				// Copies this tab's rows only on first use, so repeated tab switches reuse the
				// same list.
				if(jingjiList.size()<=0){
					JSONArray jjArray = array.getJSONArray(2);
					for(int i=0;i<jjArray.length();i++){
						jingjiList.add(jjArray.getJSONObject(i));
					}
				}
				if(index == 0){
					Paihang3Adapter phAdapter = new Paihang3Adapter();
					phAdapter.setItems(jingjiList);
					listView.setAdapter(phAdapter);
				}
			}else if(index == 1){
				if(caifuList.size()<=0){
					JSONArray cfArray = array.getJSONArray(0);
					for(int i=0;i<cfArray.length();i++){
						caifuList.add(cfArray.getJSONObject(i));
					}
				}
				if(index == 1){
					PaihangAdapter phAdapter = new PaihangAdapter();
					phAdapter.setItems(caifuList);
					listView.setAdapter(phAdapter);
				}
			}else if(index == 2){
				if(shengwangList.size()<=0){
					JSONArray swArray = array.getJSONArray(1);
					for(int i=0;i<swArray.length();i++){
						shengwangList.add(swArray.getJSONObject(i));
					}
				}
				if(index == 2){
					Paihang2Adapter ph2Adapter = new Paihang2Adapter();
					ph2Adapter.setItems(shengwangList);
					listView.setAdapter(ph2Adapter);
				}
			}
			// The list goes into downDiv below the header row added by update.
			if(listView != null)
				downDiv.add(listView);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void shengwang(){
		FrameDivision title = new FrameDivision(LoadPubAssets.skin,"bar");
		// With 154 skipped the loop yields regions 151, 152 and 153, then 210 is appended; this
		// tab pads 85 units on the right, the others 45.
		for(int i=0;i<4;i++){
			if(i+151 == 154)
				continue;
			title.add(new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf((i+151))))).padLeft(10).padRight(85).padTop(10).padBottom(10);
		}
		title.add(new Image(LoadHomeAssets.atlas_home.findRegion("210"))).padLeft(10).padRight(85).padTop(10).padBottom(10);
		
		downDiv.center().top().add(title).padTop(10).row();
	}
	public void showcaifu() {
		FrameDivision title = new FrameDivision(LoadPubAssets.skin,"bar");
		
		// Yields 151 to 153, followed by 208 and 209.
		for(int i=0;i<4;i++){
			if(i+151 == 154)
				continue;
			title.add(new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf((i+151))))).padLeft(10).padRight(45).padTop(10).padBottom(10);
		}
		title.add(new Image(LoadHomeAssets.atlas_home.findRegion("208"))).padLeft(10).padRight(45).padTop(10).padBottom(10);
		title.add(new Image(LoadHomeAssets.atlas_home.findRegion("209"))).padLeft(10).padRight(45).padTop(10).padBottom(10);
		
		downDiv.center().top().add(title).padTop(10).row();
	}

	public void showjingji() {
		FrameDivision title = new FrameDivision(LoadPubAssets.skin,"bar");
		// Six steps with 154 skipped give five columns: 151, 152, 153, 155 and 156.
		for(int i=0;i<6;i++){
			if(i+151 == 154)
				continue;
			title.add(new Image(LoadHomeAssets.atlas_home.findRegion(String.valueOf((i+151))))).padLeft(10).padRight(45).padTop(10).padBottom(10);
		}
		
		
		downDiv.center().top().add(title).padTop(10).row();
	}
	
	public void update(int index) {
		switch (index) {
		case 0:
			showjingji();
			break;
		case 1:
			showcaifu();
			break;
		case 2:
			shengwang();
			break;
		default:
			break;
		}
		// Refills only when data is present; the fill is posted, so it runs later on the render
		// thread rather than inside this call.
		if(array.length() > 0){
			Gdx.app.postRunnable(new Runnable(){
				@Override
				public void run() {
					AddtoList();
				}
			});
		}
	}


}
