/*
 * Android host activity for the game. initGame sets up the window, sound pool and billing SDK,
 * builds a GameManager whose database settings point at a copied SQLite file, and hands that
 * manager to initialize. The manager then calls back through the BridgeListener methods here for
 * billing, exit, local database queries through Dao, sound effects and the pause dialog.
 * initDatabase must run before getJson or getMapForJson, because both use the Dao it creates.
 */
package org.evdevel.xzly;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.libgdx.android.Activitys.GameActivity;
import com.evdevel.libgdx.android.interfaces.EditInterface;
import com.evdevel.xzly.services.BaseService;
import com.evdevel.xzly.services.LoginService;
import com.evdevel.xzly.services.UserService;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MainActivity extends GameActivity implements BridgeListener{

	private GameManager manager;
	private SoundPool soundPool;
	PauseDialog pause;
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
	private boolean ismusiced = true;
	private Dao dao;
	private SharedPreferences sp;

	private void loadSound() {
		if (soundPool == null) {
			// Allows at most five streams to play at once on the music stream.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		}
	} 


	@Override
	public void buyItem(String data,final PayBack payBack) {
		GameInterface.doBilling(this, true, true, data, null,
				new GameInterface.IPayCallback() {

					@Override
					public void onResult(int resultCode, String billingIndex,
							Object arg2) {
						// Only result code 1 calls payBack; every other code is dropped without a
						// callback.
						switch (resultCode) {
						case 1:
							payBack.payBack();
							System.err.println("成功");
							break;
						default:
							break;
						}
					}
				});

	}

	@Override
	public void exitGame() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				// The offline message is sent first, because nothing runs after killProcess.
				GameManager.getIntance().controller.send("offline",  new JSONObject(), false);
				android.os.Process.killProcess(android.os.Process.myPid()); 	//强制退出
			}

			@Override
			public void onCancelExit() {
			}
		});

	}

	@Override
	public JSONArray getJson(String sql) {
		GameManager.getIntance().showProgress();
		JSONArray array = dao.getJson(sql);
		GameManager.getIntance().hiddenProgress();
		return array;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> Map<T, JSONObject> getMapForJson(String sql, String key,Class<T> cls) throws JSONException {
		GameManager.getIntance().showProgress();
		Map<T, JSONObject> map = new HashMap<T, JSONObject>();
		JSONArray array = dao.getJson(sql);
		// Rows are keyed by the value in the key column, and for a repeated key only the last row
		// is kept. Dao stores every value as a string, so the keys are Strings whatever cls says.
		for(int i=0;i<array.length();++i){
			JSONObject object = array.getJSONObject(i);
			map.put((T)object.get(key), object);
		}
		GameManager.getIntance().hiddenProgress();
		return map;
	}

	@Override
	public void initDatabase() {
		// The manager is initialized first, because the Dao constructor fetches its database from
		// it.
		AssetsDatabaseManager.initManager(this);
		dao = new Dao();
	}

	@Override
	public void initGame(Bundle savedInstanceState,final EditInterface editInterface) {
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features must be requested before any content view is set, so this call stays
		// ahead of initialize.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadSound();
		DisplayMetrics displayMetrics = new DisplayMetrics();

		sp = getSharedPreferences("userinfo", MODE_PRIVATE);

		getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);
		int w = displayMetrics.widthPixels;
		int h = displayMetrics.heightPixels;

		// Screen size is published through BaseConstant's static fields for the game code to read.
		BaseConstant.SCREEN_WIDTH = w;
		BaseConstant.SCREEN_HEIGHT = h;

		GameInterface.initializeApp(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;

		// Clicking the dialog restarts music, undoing the stopMusic in showPause. It reads the
		// manager field, which is only set at the end of this method.
		pause = new PauseDialog(this){
			@Override
			public void onClick(View v) {
				super.onClick(v);
				manager.startMusic();

			}
		};
		boolean ismusic = GameInterface.isMusicEnabled();

		// This local shadows the field until the assignment at the end of initGame.
		GameManager manager = new GameManager(editInterface,ismusic){

			@Override
			public String getSqliteUrl() {
				return "jdbc:sqldroid:"+SqliteManager.getDataBasePath(MainActivity.this.getApplication(), "com.hongense.xzly", "com.hongense.xzly", "xzly_server.sqlite");
			}

			@Override
			public String getSqliteDriver() {
				return "org.sqldroid.SQLDroidDriver";
			}
			@Override
			public Set<Class<?>> getClassSet() {
				// LinkedHashSet keeps the services in the order they are added.
				Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
				classes.add(BaseService.class);
				classes.add(LoginService.class);
				classes.add(UserService.class);        
				return classes;
			}
		};
		manager.setListener(this);
		initialize(manager, config);
		this.manager = manager;

	}

	@Override
	public void moreGame() {
		GameInterface.viewMoreGames(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {
			// Only the first back-key event opens the exit dialog and is consumed; auto-repeats
			// are not.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				exitGame();
				return true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}
	public void playEffect(String name) {
		// A zero or negative effect volume turns sound effects off entirely.
		float volume = GameManager.getIntance().getEffect();
		if (volume <= 0) {
			return;
		}
		synchronized (soundPoolMap) {
			try {
				Integer id = soundPoolMap.get(name);
				// SoundPool sample ids are positive, so a missing or zero id means nothing is
				// loaded under that name.
				if (id != null && id > 0) {
					soundPool.play(id, volume, volume, 1, 0, 1f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void playSound(String name) {
		playEffect(name);
	}

	@Override
	public void showPause() {
		// The work is posted through handler, because a dialog has to be shown from the UI thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				manager.stopMusic();
				pause.show();
			}
		});
	}
}
