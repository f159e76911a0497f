/*
 * Runs the game as one shared instance that screens and dialogs reach through getIntance, and
 * handles account flows and background music. Each account method checks its input in order and
 * shows a toast at the first failure. Only then does it make a blocking post, and the JSON reply's
 * "code" selects the callback: 0 for success, 1 for failure, any other value for none. A
 * successful login, registration or password change stores the credentials in the Singleton
 * holder. setMusic picks music by screen type, and stopMusic and startMusic mute it and restore it
 * around a saved volume.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.BaseScreen;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.IFix;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.IQuickRegist;
import com.evdevel.gdx.core.interfaces.IRegist;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;

import java.util.Random;

import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.screens.FightScreen;
import org.evdevel.xzly.screens.HomeScreen;
import org.evdevel.xzly.screens.MenuScreen;
import org.evdevel.xzly.screens.UIScreen;
import org.evdevel.xzly.utils.Singleton;

public class GameManager extends BaseGame {
	/**
	 * Set by the constructor, so it holds the most recently built manager and is null before the
	 * first one.
	 */
	private static GameManager intance;

	private boolean ismusiced = false;
	public GameManager(KeyBoardInterface kb,boolean ismusiced){
		super(kb);
		intance = this;
		this.ismusiced = ismusiced;
		// When music is off at start, both the music volume and the effect volume begin at zero.
		if(!ismusiced){
			setVolume(0);
			setEffect(0);
		}
	}
	public static GameManager getIntance(){
		return intance;
	}
	/**
	 * loginName, newPwd, againPwd and loginPwd are trimmed or compared before any null check, so
	 * none of them may be null. loginPwd must equal userPwd before anything is sent; a mismatch
	 * also calls Fix_Cancle.
	 */
	public void FixPwd(String loginName, String userPwd, String loginPwd, String newPwd,
			String againPwd, JSONObject extra,final IFix fix) {
		loginName = loginName.trim();
		newPwd = newPwd.trim();
		againPwd = againPwd.trim();
		
		// Checks run in this order: empty name, sensitive words, characters other than letters,
		// digits and underscore, empty new password, empty repeat, then the two new passwords must
		// match.
		if (!"".equals(loginName) && loginName != null) {
			if (Tools.isMinGan(loginName)) {
				Toast.makeText(baseScreen.getGameStage(), "用户名不能含有敏感词!")
						.show();

			} else if (!loginName.matches("^\\w+$")) {
				Toast.makeText(baseScreen.getGameStage(), "登录名只能为英文、数字或者下划线!")
				.show();
			}
			else {
				if (!"".equals(newPwd) && newPwd != null) {
					if (!"".equals(againPwd) && againPwd != null) {
						if (!againPwd.equals(newPwd)) {
							Toast.makeText(baseScreen.getGameStage(), "两次密码不一致！")
									.show();
						} else {
							if (loginPwd.equals(userPwd)) {//密码校验
								JSONObject json = new JSONObject();
								try {
									json.put("user_id", Singleton.getIntance()
											.getUserData().getUser_id());

									json.put("user_oldpassword", loginPwd);
									json.put("user_newpassword", newPwd);

									json.put("extra", extra);

									// Blocks until the reply arrives; a null reply makes getInt
									// throw a NullPointerException, which the catch below prints
									// and swallows, so no callback fires.
									JSONObject jsonObj = (JSONObject) post(
											"fixpwd", json);

									switch (jsonObj.getInt("code")) {

									case 0:// 修改成功

										fix.Fix_Success(jsonObj.getJSONObject("data"));
										// The stored account pairs the new password with the login
										// name held in the user data, not with the name typed
										// here.
										String userLoginName = Singleton.getIntance().getUserData().getUser_loginname();
										Singleton.getIntance().setAccount(userLoginName, newPwd);
										break;

									case 1:// 修改失败
										fix.Fix_Fail(jsonObj.getJSONObject("data"));
										break;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(baseScreen.getGameStage(),
										"当前密码输入不正确,请重试").show();
								fix.Fix_Cancle();
							}

						}

					} else {
						Toast.makeText(baseScreen.getGameStage(), "重复密码不能为空！")
								.show();
					}

				} else {
					Toast.makeText(baseScreen.getGameStage(), "密码不能为空！").show();
				}

			}

		} else {
			Toast.makeText(baseScreen.getGameStage(), "登录名不能为空!").show();

		}
		
	}

	/**
	 * Runs the same checks as FixPwd, and the password must also contain only letters, digits and
	 * underscore; on success the account is stored before Regist_Success runs.
	 */
	public void Regist(String loginName, String loginPwd, String againPwd,
			JSONObject extra, final IRegist regist) {
		loginName = loginName.trim();
		loginPwd = loginPwd.trim();
		againPwd = againPwd.trim();
		if (!"".equals(loginName) && loginName != null) {
			if (Tools.isMinGan(loginName)) {
				Toast.makeText(baseScreen.getGameStage(), "用户名不能含有敏感词!")
						.show();

			} else if (!loginName.matches("^\\w+$")) {
				Toast.makeText(baseScreen.getGameStage(), "登录名只能为英文、数字或者下划线!")
				.show();
				System.out.println("登录名只能为英文、数字或者下划线!");
			
			}else {
				if (!"".equals(loginPwd) && loginPwd != null) {
					if (!"".equals(againPwd) && againPwd != null) {
						if (!loginPwd.matches("^\\w+$")) {

							Toast.makeText(baseScreen.getGameStage(),
									"密码只能为英文、数字或者下划线!").show();
							System.out.println("密码只能为英文、数字或者下划线!");
						}else if (!againPwd.equals(loginPwd)) {
							Toast.makeText(baseScreen.getGameStage(), "两次密码不一致！")
									.show();
							System.out.println("两次密码不一致！");
						} else {

							JSONObject json = new JSONObject();
							try {
								json.put("user_loginname", loginName);
								json.put("user_password", loginPwd);

								// extra is optional here and is left out of the request when null.
								if (extra != null) {
									json.put("extra", extra);
								}
								JSONObject jsonObj = (JSONObject) post(
										"regist", json);

								switch (jsonObj.getInt("code")) {
								case 0:// 注册成功

									Singleton.getIntance().setAccount(loginName,
											loginPwd);

									regist.Regist_Success(jsonObj
											.getJSONObject("data"));
									break;

								case 1:// 注册失败
									regist.Regist_Fail(jsonObj
											.getJSONObject("data"));
									break;
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else {
						Toast.makeText(baseScreen.getGameStage(), "重复密码不能为空!")
								.show();
						System.out.println("重复密码不能为空！");
					}

				} else {
					Toast.makeText(baseScreen.getGameStage(), "密码不能为空!").show();
					System.out.println("密码不能为空！");
				}

			}

		} else {
			Toast.makeText(baseScreen.getGameStage(), "登录名不能为空!").show();
			System.out.println("登录名不能为空");

		}

	}

	@Override
	public void initFirstScreen() {
		super.initFirstScreen();
		change(new MenuScreen(), LoadType.NODISS_LOAD, 0, true);
	}

	/**
	 * Only empty fields and sensitive words in the name are checked before sending; the character
	 * rules are not applied at login.
	 */
	public void login(String loginName, String loginPwd, final ILogin login) {
		loginName = loginName.trim();
		loginPwd = loginPwd.trim();
		if (!"".equals(loginName) && loginName != null) {
			if (!"".equals(loginPwd) && loginPwd != null) {
				if (MinGanCi.isMinGan(loginName)) {
					Toast.makeText(baseScreen.getGameStage(), "用户名不能含有敏感词!")
							.show();
				} else {
					JSONObject json = new JSONObject();
					try {

						json.put("user_loginname", loginName);
						json.put("user_password", loginPwd);

						JSONObject jsonObj = (JSONObject) post("login", json);
						switch (jsonObj.getInt("code")) {

						case 0:// 登录成功
							// Builds the user object from data.user and stores it before the
							// callback, which receives only data.extra.
							UserData user = (UserData) Tools.getObjectByMap(jsonObj
									.getJSONObject("data").getJSONObject("user"),
									UserData.class);
							Singleton.getIntance().setUserData(user);
							Singleton.getIntance().setAccount(loginName,
									loginPwd);

							login.Login_Success(jsonObj.getJSONObject("data")
									.getJSONObject("extra"));
							break;

						case 1:// 登录失败
							login.Login_Fail(jsonObj.getJSONObject("data"));
							break;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				Toast.makeText(baseScreen.getGameStage(), "密码不能为空!").show();
			}
		} else {
			Toast.makeText(baseScreen.getGameStage(), "用户名不能为空!").show();
		}
	}

	/**
	 * Sends an empty request and stores no credentials here, so keeping the returned account is
	 * left to the callback.
	 */
	public void quickRegist(final IQuickRegist regist) {
		try {
			JSONObject jsonObj = (JSONObject) post("quickRegist",
					new JSONObject());
			switch (jsonObj.getInt("code")) {
			case 0:
				// 快速注册成功
				regist.QuickRegist_Success(jsonObj.getJSONObject("data"));
				break;
			case 1:// 快速注册失败
				regist.QuickRegist_Fail(jsonObj.getJSONObject("data"));
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMusic(BaseScreen baseScreen, boolean randomMusic) {
		// With randomMusic false nothing changes, and the current track keeps playing.
		if(randomMusic){
			if (curMusic != null && curMusic.isPlaying()) {
				curMusic.stop();
			}
			if(baseScreen instanceof MenuScreen){
				curMusic =  LoadPubAssets.denglu_bm;
			}else if(baseScreen instanceof HomeScreen || baseScreen instanceof UIScreen){
				switch (Singleton.getIntance().getUserData().getUser_city()) {
				case 0:
					curMusic = LoadPubAssets.city1;
					break;
				case 1:
					curMusic = LoadPubAssets.city2;
					break;
				case 2:
					curMusic = LoadPubAssets.city3;
					break;
				default:
					curMusic = LoadPubAssets.city1;
					break;
				}
			}else if(baseScreen instanceof FightScreen){
				// nextInt(5) returns 0 to 4, so one of the five fight tracks is always chosen and
				// the default branch is not reached.
				switch (new Random().nextInt(5)) {
				case 0:
					curMusic = LoadPubAssets.fight1;
					break;
				case 1:
					curMusic = LoadPubAssets.fight2;
					break;
				case 2:
					curMusic = LoadPubAssets.fight3;
					break;
				case 3:
					curMusic = LoadPubAssets.fight4;
					break;
				case 4:
					curMusic = LoadPubAssets.fight5;
					break;

				default:
					break;
				}
			}
			// For a screen of any other type, curMusic still points at the track just stopped, so
			// that track starts again.
			if (curMusic != null) {
				curMusic.setVolume(getVolume());
				curMusic.play();
			}
		}
	}
	

	@Override
	public void showClose() {
		MessageDialog dialog = MessageDialog.make("确定", null,"网络断开，请重新登录!");
		dialog.show(getBaseScreen().getGameStage());

		dialog.setLeftClickListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				GameManager.getIntance().initFirstScreen();
			}
		});
		
	}
	@Override
	public void showConnect() {
		// Connecting runs off the calling thread. On failure a dialog offers exit, or a retry that
		// calls showConnect again and so starts a new attempt.
		startThread(new Runnable() {		
			@Override
			public void run() {
				if(!controller.connect("")){
					MessageDialog dialog = MessageDialog.make("重新连接","退出游戏", "连接服务器失败请重试!");
					dialog.setLeftClickListener(new SingleClickListener() {								
						@Override
						public void onClick(InputEvent event, float x, float y) {
							showConnect();
						}
					});
					// Shown from the render thread: this one must not touch the stage being drawn.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							dialog.show(getBaseScreen().getGameStage());
						}
					});
					System.out.println("链接失败");
					dialog.setRightClickListener(new SingleClickListener() {
						
						@Override
						public void onClick(InputEvent event, float x, float y) {
							Gdx.app.exit();
						}
					});
				}
			}
		});
	}
	/**
	 * Volume saved by stopMusic for startMusic; it starts at 1, so calling startMusic without a
	 * previous stopMusic sets full volume.
	 */
	private float vol = 1;
	public void startMusic(){
		if(curMusic != null){
			setVolume(vol);
		}
	}
	/**
	 * Saves the current volume before muting so that startMusic can restore it; like startMusic,
	 * it does nothing before any track is chosen.
	 */
	public void stopMusic(){
		if(curMusic != null){
			vol = getVolume();
			setVolume(0);
		}
	}
}
