/*
 * Three outcomes: success or failure, each with the reply as JSON, or cancel with no data.
 */
package com.evdevel.gdx.core.interfaces;

import atg.taglib.json.util.JSONObject;

/**
 * 修改密码的回调
 */
public interface IFix {
	void Fix_Success(JSONObject data);

	void Fix_Fail(JSONObject data);

	void Fix_Cancle();
}
