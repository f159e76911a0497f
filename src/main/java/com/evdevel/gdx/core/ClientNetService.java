/*
 * Wraps the inherited network client so that requests show and hide a progress indicator, and
 * incoming messages drive game reactions. send and post open a 15-second progress indicator with
 * this object as its timer listener, so a timeout shows a retry toast through onTimerout. send
 * also remembers its url in waitUrl, and messageReceived hides the indicator when a reply's "do"
 * field matches it. messageReceived also handles a forced logout and stamina top-ups.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.interfaces.TimerInterface;
import com.evdevel.mina.client.Client;
import com.evdevel.net.IoSession;

import java.util.Set;

import org.evdevel.xzly.utils.Singleton;

public class ClientNetService extends Client implements TimerInterface {

	public ClientNetService(String jdbcDriver, String jdbcUrl, Set<Class<?>> services) {
		super(jdbcDriver, jdbcUrl, services);
	}

	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		System.out.println("client rec:" + message.toString());
		super.messageReceived(session, message);
		JSONObject msg = new JSONObject(message.toString());
		String url = msg.getString("do");
		if (url.equals(waitUrl)) {
			GameManager.getIntance().hiddenProgress();
		}
		if (url.equals("offline")) {
			MessageDialog dialog = MessageDialog.make(LoadPubAssets.sure, null,
					"你已在别处登录，请切换账号!");
			dialog.show(GameManager.getIntance().getBaseScreen().getGameStage());
			dialog.setLeftClickListener(new SingleClickListener() {

				@Override
				public void onClick(InputEvent event, float x, float y) {
					GameManager.getIntance().initFirstScreen();

				}
			});
		} else if (url.equals("tili")) {
			if (Singleton.getIntance().getUserData() != null) {
				System.out.println("加体力");
				// Stamina grows by 5 and is capped at 300: 290 becomes 295, while 297 becomes 300
				// instead of 302.
				if (Singleton.getIntance().getUserData().getUser_tili() <= 295) {
					Singleton.getIntance().getUserData().setUser_tili(Singleton.getIntance().getUserData().getUser_tili()+5);
				} else {
					Singleton.getIntance().getUserData().setUser_tili(300);
				}
			}

		}
	}

	/**
	 * Last url sent with progress on; each incoming "do" value is compared with it to know when to
	 * hide the indicator.
	 */
	private String waitUrl;

	@Override
	public void onTimerout() {
		Toast.makeText(GameManager.getIntance().getBaseScreen().getGameStage(),
				"请求超时,请重试").show();
	}

	@Override
	public void onCancel() {

	}
	public Object post(String url) throws TimeroutException {
		return post(url, new JSONObject());
	}

	public Object post(String url, Object params) {
		GameManager.getIntance().showProgress(1000 * 15, this);
		Object value = null;
		try {
			// A timeout is only printed here, so callers receive null and must check it before
			// casting or reading the result.
			value = super.post(url, params);
		} catch (TimeroutException e) {
			e.printStackTrace();
		}
		GameManager.getIntance().hiddenProgress();
		return value;
	}

	public boolean send(String url) {
		return send(url, new JSONObject());
	}

	public boolean send(String url, Object params) {
		return send(url, params, true);
	}

	public boolean send(String url, Object params, boolean progress) {
		if (progress) {
			GameManager.getIntance().showProgress(1000 * 15, this);
			waitUrl = url;
		}
		return super.send(url, params);
	}

}
