/*
 * Wraps a session for one request, giving access to the session's attributes. response writes a
 * JSON reply. When an id was set the reply carries it, and otherwise the reply is a push.
 */
package com.evdevel.mina.handler;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.net.IoSession;

/**
 * 一次请求：带id的请求(post)的回应带回同一个id，没有id时回应就是推送
 */
public class HRequset {
	private IoSession session;
	/**
	 * Null until setId; stays null for pushes.
	 */
	private String id;

	public HRequset(IoSession session) {
		this.session = session;
	}

	public void setId(String id) {
		this.id = id;
	}

	public IoSession getSession() {
		return session;
	}

	/**
	 * 写出 {"do":cmd,"param":data[,"id":id]}
	 */
	public void response(String cmd, Object data) {
		try {
			JSONObject message = new JSONObject();
			message.put("do", cmd);
			// Null data is written as JSON null, so the "param" key is always present.
			message.put("param", data == null ? JSONObject.NULL : data);
			if (id != null) {
				// The id must be a decimal string; "17" is sent as the number 17, and a
				// non-numeric id throws NumberFormatException.
				message.put("id", Long.parseLong(id));
			}
			session.write(message.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Object getAttribute(String key) {
		return session.getAttribute(key);
	}

	public void setAttribute(String key, Object value) {
		session.setAttribute(key, value);
	}

	public Object removeAttribute(String key) {
		return session.removeAttribute(key);
	}
}
