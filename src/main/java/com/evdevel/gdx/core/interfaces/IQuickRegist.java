/*
 * Two quick-registration outcomes, each handed the reply as a JSONObject.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 快速注册的回调
 */
public interface IQuickRegist {
	void QuickRegist_Success(JSONObject data);

	void QuickRegist_Fail(JSONObject data);
}
