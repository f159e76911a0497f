/*
 * Purchase path: buyItem checks the cached balance of the chosen currency, then posts "buyItem" on
 * a thread from startThread. On a reply whose "mess" is 0 it records the spend through setQian and
 * calls ShopInterface.buySuccess on that same thread.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.GameManager;

import org.evdevel.xzly.utils.Singleton;

public class Shop {
	
	public interface ShopInterface{
		void buySuccess();
	}
	
	/**
	 * value is the price, both checked against the balance and sent as "money"; value2 is sent as
	 * "goods_count".
	 */
	public static void buyItem(String goods_key , int equipType , final int value , int value2 , final int type , final ShopInterface shopInterface){
		// type 0 selects user_mcoin, any other type user_hcoin; e.g. type 0, mcoin 50, value 80
		// shows the toast and returns without a request.
		int money = type==0?Singleton.getIntance().getUserData().getUser_mcoin():Singleton.getIntance().getUserData().getUser_hcoin();
		if(money < value){
			GameManager.getIntance().showToast("余额不足,请充值后再来购买!");
			return ;
		}
	     try {
	    	 final JSONObject object = new JSONObject();
	    	 object.put("goods_code", goods_key);
	 		 object.put("goods_count", value2);
	 		 object.put("money", value);
	 		 object.put("type", type);
	 		 object.put("equipType", equipType);
	 		 
	 		 GameManager.getIntance().startThread(new Runnable() {
				
				@Override
				public void run() {
					JSONObject jsonObject = (JSONObject) GameManager.getIntance().post("buyItem", object);
			    	 try {
						// No reply (null) counts as a failed purchase.
						if(jsonObject != null && jsonObject.getInt("mess") == 0){
							 GameManager.getIntance().showToast("购买成功!");
							 Singleton.getIntance().getUserData().setQian(type, value);
							 shopInterface.buySuccess();
						 }else{
							 GameManager.getIntance().showToast("购买失败,请重新购买!");
						 }
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
