/*
 * Static helpers that send bag requests through GameManager.post, keep the Singleton bag map in
 * step with the server's replies, and report back through BagInterface. getBag and updateBag run
 * their request on a thread from startThread, so their callbacks fire on that thread; useEquip
 * posts on the caller's own thread. getBag replaces the whole cached map, while updateBag and
 * useEquip remove an entry or lower its "count", so they expect that entry to be loaded already.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;

import java.util.HashMap;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.utils.Singleton;

/**
 * 背包接口
 */
public class Bag {
	 /**
	  * Callbacks the bag helpers report to; each is called on whichever thread ran the request.
	  */
	 public interface BagInterface{
		 void useEquip(JSONObject object);
		 void getBagAfter(JSONArray array);//解析背包后的方法
		 void updateBagSuccess(boolean isDelete);//丢弃成功后的方法
	 }

	 public static void getBag(final BagInterface getBagInterface){
		 GameManager.getIntance().startThread(new Runnable() {
			
			@Override
			public void run() {
						JSONArray jsonArray = (JSONArray) GameManager.getIntance().post("getBag", new JSONObject());//读取背包(json)
						
					 if(jsonArray !=null){
							try {
								//更新背包数据
								Map<Integer, JSONObject> maps = Datas.getEquipsByCode(jsonArray, new HashMap<Integer, JSONObject>(), "bag_id");
								Singleton.getIntance().setBagMaps(maps);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							//更新背包界面
							getBagInterface.getBagAfter(jsonArray);
							
					 }else{
							// On a failed request the callback still runs, with an empty array, so
							// getBagAfter is reached on both paths.
							getBagInterface.getBagAfter(new JSONArray());
							GameManager.getIntance().showToast("网络异常!");
					 }
			}
		});
		 
	 }
	 
	 /**
	  * isDelete true drops the whole cached entry, false lowers its count by one. The body is
	  * built before the thread starts; a JSONException here is only printed and the partly filled
	  * object is still sent.
	  */
	 public static void updateBag(final int bag_id , final boolean isDelete , final BagInterface updateBagInterface){
		 final JSONObject object = new JSONObject();
		 try {
			object.put("bag_id", bag_id);
			object.put("isDelete", isDelete);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 
		 GameManager.getIntance().startThread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject deleteBag = (JSONObject) GameManager.getIntance().post("deleteBag", object);
				try {
					// A "mess" of 0 means the server accepted the request. Only then is the local
					// cache changed and the callback fired; no reply (null) counts as a failure.
					if(deleteBag != null && deleteBag.getInt("mess") == 0){
						GameManager.getIntance().showToast("丢弃成功!");
						if(isDelete){
							Singleton.getIntance().getBagMaps().remove(bag_id);
						}else{
							// Reads and rewrites the cached entry in place: a count of 3 becomes
							// 2, and an entry at 0 stays in the map.
							Singleton.getIntance().getBagMaps().get(bag_id).put("count", Singleton.getIntance().getBagMaps().get(bag_id).getInt("count")-1);
						}
						updateBagInterface.updateBagSuccess(isDelete);
					}else{
						GameManager.getIntance().showToast("丢弃失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		 
	 }
	 
	 /**
	  * jsonObject must carry "isDelete" and "bag_id"; if either is missing, getBoolean or getInt
	  * throws before any request is sent, and the exception is only printed.
	  */
	 public static void useEquip(JSONObject jsonObject , BagInterface bagInterface){
		try {
			boolean isDelete = jsonObject.getBoolean("isDelete");
			int bagId = jsonObject.getInt("bag_id");
			// A reply of 0 means success. The cache is then updated the same way as in updateBag.
			// No reply (null) counts as a failure.
			Integer res = (Integer) GameManager.getIntance().post("useEquip", jsonObject);
			if(res != null && res == 0){
				if(isDelete){
					Singleton.getIntance().getBagMaps().remove(bagId);
				}else{
					Singleton.getIntance().getBagMaps().get(bagId).put("count", Singleton.getIntance().getBagMaps().get(bagId).getInt("count")-1);
				}
				bagInterface.useEquip(jsonObject);
			}else{
				GameManager.getIntance().showToast("使用失败!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	 }
	 
}
