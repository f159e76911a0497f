/*
 * Declares the services the game core asks of an outside implementation: database setup, buying an
 * item with a completion callback, more games, exiting, JSON lookups, sound and a pause screen.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.util.Map;

public interface BridgeListener {
	void initDatabase();
	void buyItem(String serial,PayBack payBack);
	public void moreGame();
	public void exitGame();
	public JSONArray getJson(String key);
	
	/**
	 * 获取键值对形式的JSON数据
	 * @param beanName 对象别名
	 * @param key key
	 * @param clazz 数据类型
	 * @throws JSONException
	 */
	public <T> Map<T,JSONObject> getMapForJson(String beanName,String key, Class<T> clazz)throws JSONException;

	public void playSound(String str);
	
	interface PayBack{
		void payBack();
	}

	void showPause();
}
