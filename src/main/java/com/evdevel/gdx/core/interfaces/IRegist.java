/*
 * Two registration outcomes, each handed the reply as a JSONObject.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 注册的回调
 */
public interface IRegist {
	void Regist_Success(JSONObject data);

	void Regist_Fail(JSONObject data);
}
