/*
 * Two login outcomes, each handed the reply as a JSONObject.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 登录的回调
 */
public interface ILogin {
	void Login_Success(JSONObject data);

	void Login_Fail(JSONObject data);
}
