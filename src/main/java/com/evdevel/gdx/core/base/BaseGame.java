/*
 * Runs the libGDX application lifecycle and moves between game screens with a fade, loading each
 * screen's assets in between. create builds shared textures, the overlay stage and the network
 * controller, and render draws the current screen under that overlay, then advances asset loading.
 * change, push and pop all go through handlerChange, which disables input, fades out, runs handler
 * for the chosen LoadType and installs the next screen when the Loading actor reports loadDone. A
 * Stack holds screens hidden by push so that pop can restore them, and the controller is
 * re-pointed at whichever screen is current.
 */
package com.evdevel.gdx.core.base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.ClientNetService;
import com.evdevel.gdx.core.FPS;
import com.evdevel.gdx.core.Loading;
import com.evdevel.gdx.core.Loading.LoadingListener;
import com.evdevel.gdx.core.LoadingDialog;
import com.evdevel.gdx.core.Toast;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseAssets.LoadEventListener;
import com.evdevel.gdx.core.enums.ChangeType;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.BaseTransition;
import com.evdevel.gdx.core.interfaces.TimerInterface;
import com.evdevel.gdx.core.transition.FadeTransition;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;
import com.evdevel.mina.client.inerfaces.ClientListener;
import com.evdevel.refect.utils.ClassFind;

import java.util.Set;
import java.util.Stack;

import org.evdevel.xzly.utils.Singleton;

abstract public class BaseGame implements ApplicationListener,ClientListener {
	public boolean isclick;
	private FPS fps;
	public ClientNetService controller;
	// 正在显示的screen封装
	protected BaseScreen baseScreen;
	/**
	 * Screens hidden by push are kept here without being disposed, and pop takes them back in
	 * last-in, first-out order.
	 */
	protected Stack<BaseScreen> baseScreenStack;
	public Stage prospectsStage;
	private BaseTransition fadeTransition;

	protected LoadPubAssets loadPublicAssets;
	// 当前的Assets,各个封装
	protected BaseAssets assets;
	public KeyBoardInterface keyBoardInterface;
	protected Music curMusic;
	private float volume = 1;
	private float effect = 1;
	public LoadingDialog loadingDialog;
	private BridgeListener bridgeListener;
	/**
	 * Minimum frame time in milliseconds that render pads each frame up to.
	 */
	private long interval = 30;
	protected SpriteBatch batch;
	public Loading loading;
	private boolean isLoadingShow;

	public BaseGame(KeyBoardInterface keyBoardInterface) {
		this.keyBoardInterface = keyBoardInterface;
		baseScreenStack = new Stack<BaseScreen>();
		isLoadingShow = true;
	}

	public void cancelProgress() {
		if (loadingDialog != null)
			loadingDialog.cancel();
	}

	public void change(BaseScreen baseScreen, LoadType loadType, int curStated, boolean ischange) {
		handlerChange(baseScreen, loadType, curStated, ChangeType.CHANGE, ischange);
	}

	public void change(BaseScreen baseScreen, boolean ischange) {
		// Defaults to NODISS_NOLOAD with state -1, so no assets are loaded and the next screen
		// appears right after the fade.
		change(baseScreen, LoadType.NODISS_NOLOAD, -1, ischange);
	}

	@Override
	public void create() {
		// setListener must already have been called, because bridgeListener.initDatabase() below
		// is called without a null check.
		assets = new Assets();
		fadeTransition = new FadeTransition(0.5f);
		prospectsStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT, false);
		Assets.transition = new Texture(Gdx.files.internal("transition.png"));
		Assets.wait = new Texture(Gdx.files.internal("wait.png"));
		Assets.wait.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Assets.font = new BitmapFont(Gdx.files.internal("skin/arial-15.fnt"), false);// 初始字体
		Assets.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);// 字体抗锯齿
		Assets.atlas_load = new TextureAtlas(Gdx.files.internal("load/loading.pack"));
		for (Texture texture : Assets.atlas_load.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		Image transition = new Image(Assets.transition);
		transition.setColor(Color.BLACK);
		transition.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		// getTransitionImage looks this actor up by this exact name.
		transition.setName("transition");
		prospectsStage.addActor(transition);
		loadingDialog = new LoadingDialog();
		fps = new FPS();
		batch = new SpriteBatch();
		bridgeListener.initDatabase();
		loading = new Loading();
		loading.setVisible(false);
		// Added after the transition image, so the stage draws the loading bar above it.
		prospectsStage.addActor(loading);
		// Builds the controller, which handlerChange uses for unregist and regist, so no screen
		// change may start before this returns.
		initFirstScreen();
	}

	@Override
	public void dispose() {// 退出游戏的时候，调用
		if (baseScreen != null) {
			// The current screen is released before its assets and before the shared textures it
			// may still reference.
			baseScreen.dispose();
		}
		if (assets != null) {
			assets.unloadAssets();
		}
		Assets.statedAssets.get(Assets.STATED_PUB).unloadAssets();
		Assets.transition.dispose();
		Assets.wait.dispose();
		Assets.font.dispose();
		Assets.atlas_load.dispose();
		 
	}

	public BaseScreen getBaseScreen() {//获得当前Screen
		return baseScreen;
	}

	/**
	 * 获取services包下的所有类
	 */
	public Set<Class<?>> getClassSet() {
		// Passed to the controller in initFirstScreen as the set of service classes.
		return ClassFind.getClasses("com.evdevel.xzly.services");
	}

	public Music getCurMusic() {
		return curMusic;
	} 

	public float getEffect() {
		return effect;
	}

	public BridgeListener getListener() {//获得平台监听器
		return bridgeListener;
	}

	public String getSqliteDriver() {

		return "org.sqlite.JDBC";
	}

	public String getSqliteUrl() {
		return "jdbc:sqlite:xzly_server.sqlite";
	}

	/**
	 * 跳转图片
	 */
	public Actor getTransitionImage() {
		return prospectsStage.getRoot().findActor("transition");
	}

	public float getVolume() {
		return volume;
	}

	public void handler(LoadType loadType, int curStated, LoadEventListener loadEventListener) {
		// Each branch must end in a call to loadEventListener.loadFinish, either directly or
		// through assets.setStated, because that is what leads to loading.assetsEnd and then to
		// the new screen being installed.
		switch (loadType) {
		case DISS_LOAD:
			// 释放当前assets，按curStated加载
			isLoadingShow = true;
			loading.setVisible(true);
			assets.unloadAssets();
			assets.setStated(curStated, loadEventListener);
			break;
		case DISS_NOLOAD:// 当前的screen没有assets需要加载，
							// 清空所有assets加载项。
			isLoadingShow = true;
			loading.setVisible(true);
			assets.unloadAssets();
			// Called before setState, so the finish path starts even though nothing is queued.
			loadEventListener.loadFinish();
			assets.setState();
			break;
		case NODISS_LOAD:
			// 不释放，直接按curStated加载
			isLoadingShow = true;
			loading.setVisible(true);
			assets.setStated(curStated, loadEventListener);
			break;
		case NODISS_NOLOAD:// 当前的screen没有assets需要加载
			loadEventListener.loadFinish();
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the current screen for baseScreen in three phases: input off, fade out and old screen
	 * released, then load and fade in. For POP the baseScreen argument is ignored and the screen
	 * comes from the stack instead.
	 */
	public void handlerChange(final BaseScreen baseScreen, final LoadType loadType, final int curStated, final ChangeType changetype,final boolean ischange) {
		// Input stays off until setTouchRunnable runs after the fade-in, so taps cannot start a
		// second change during the transition.
		setInputDisable();
		switch (changetype) {
		case PUSH:
			if (this.baseScreen != null) {
				// Only hidden, not disposed, because loadDone pushes this screen onto the stack
				// for a later pop.
				this.baseScreen.hide();
			}
			break;
		default:
			break;
		}

		// At the first change this passes null, since no screen is current yet.
		controller.unregist(this.baseScreen);// 将这个screen 移除通讯
		// 释放资源，跳转到等待界面，加载下一个screen需要的
		fadeTransition.hidden(new Runnable() {
			@Override
			public void run() {
				// CHANGE and POP dispose the old screen once the fade has hidden it, and render
				// draws no screen until loadDone sets the next one.
				if (changetype != ChangeType.PUSH && BaseGame.this.baseScreen != null) {
					BaseGame.this.baseScreen.dispose();
					BaseGame.this.baseScreen = null;
				}
				// The listener is set before handler runs because the NODISS_NOLOAD branch calls
				// loadFinish at once.
				loading.setLoadingListener(new LoadingListener() {
					@Override
					public void loadDone() {
						switch (changetype) {
						case CHANGE:
							BaseGame.this.baseScreen = baseScreen;
							setMusic(baseScreen,ischange);
							if (BaseGame.this.baseScreen != null) {
								BaseGame.this.baseScreen.create();
								BaseGame.this.baseScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
							}
							setInputProcessor();
							fadeTransition.show(setTouchRunnable);
							break;
						case PUSH:
							// If no screen was current, null is pushed, and a later pop restores
							// null, so render then draws nothing.
							baseScreenStack.push(BaseGame.this.baseScreen);
							BaseGame.this.baseScreen = baseScreen;
							setMusic(baseScreen,ischange);
							if (BaseGame.this.baseScreen != null) {
								BaseGame.this.baseScreen.create();
								BaseGame.this.baseScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
								fadeTransition.show(setTouchRunnable);
							}
							break;
						case POP:
							// Stack.pop throws EmptyStackException when nothing was pushed, so
							// every POP needs an earlier PUSH.
							BaseGame.this.baseScreen = baseScreenStack.pop();
							setMusic(BaseGame.this.baseScreen,ischange);
							if (BaseGame.this.baseScreen != null) {
								BaseGame.this.baseScreen.show();
								BaseGame.this.baseScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
								fadeTransition.show(setTouchRunnable);
							}
							break;
						default:
							break;
						}
						 
						controller.regist(BaseGame.this.baseScreen);// 将这个screen注册到通讯里面
						// Only the DISS_LOAD, DISS_NOLOAD and NODISS_LOAD branches of handler make
						// the bar visible, so this hides it only in those cases.
						if (isLoadingShow) {
							loading.setVisible(false);
							isLoadingShow = false;
						}
					}

				});
				handler(loadType, curStated, new LoadEventListener() {
							@Override
							public void getProgress(float value) {
								loading.processTo(value);
							}

							@Override
							public boolean isFinish() {
								// With the bar shown, loading waits for the bar's own finish
								// state, and without it, loading counts as finished at once.
								if (isLoadingShow) {
									return loading.isFinish();
								}
								return true;
							}

							@Override
							public void loadFinish() {
								if (isLoadingShow) {
									// The 0.3 second delay lets a visible bar stay on screen
									// briefly before assetsEnd.
									loading.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
										@Override
										public void run() {
											loading.assetsEnd();
										}
									})));
								} else {
									loading.assetsEnd();
								}
							}
						});
			}
		});
	}
	
	
	/**
	 * Passed to fadeTransition.show so input is re-enabled only after the fade-in ends.
	 */
	Runnable setTouchRunnable = new Runnable() {
		@Override
		public void run() {
			setInputProcessor();
		}
	};

	public void hiddenProgress() {
		if (loadingDialog != null)
			loadingDialog.hide();
	}

	public void initFirstScreen() {
		// The driver and URL come from the two getters above, so a subclass can override them to
		// use a different database.
		controller = new ClientNetService(getSqliteDriver(), getSqliteUrl(), getClassSet());
	}

	@Override
	public void onConnectFail() {
		System.out.println("onConnectFail");
		// The message tells the user the network is not connected and asks them to check it.
		Toast.makeText(prospectsStage, "网络无链接，请确定网络是否连通！").show();
	}

	@Override
	public void pause() {
		// 暂停游戏的时调用
		if (baseScreen != null) {
			baseScreen.pause();
		}
		bridgeListener.showPause();
		// Sets a shared pause flag on the Singleton, and resume does not change it.
		Singleton.getIntance().setPause(true);
	}

	public void pop(LoadType loadType, int curStated, boolean ischange) {
		// POP ignores the screen argument, so null is passed and handlerChange takes the screen
		// from the stack.
		handlerChange(null, loadType, curStated, ChangeType.POP, ischange);
	}

	public void pop(boolean ischange) {
		pop(LoadType.NODISS_NOLOAD, -1, ischange);
	}

	public Object post(String command, Object params) {
		return controller.post(command, params);
	}

	public void push(final BaseScreen baseScreen, final LoadType loadType, final int curStated,final boolean ischange) {
		handlerChange(baseScreen, loadType, curStated, ChangeType.PUSH, ischange);
	}

	public void push(final BaseScreen baseScreen, boolean ischange) {
		push(baseScreen, LoadType.NODISS_NOLOAD, -1, ischange);
	}

	@Override
	public void render() {
		long startTime = System.currentTimeMillis();
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// 调用屏幕的渲染方法
		if (baseScreen != null) {
			// This is skipped while a change is between disposal and loadDone, so only the overlay
			// stage is drawn then.
			baseScreen.render(Gdx.graphics.getDeltaTime());
		}

		prospectsStage.act(Gdx.graphics.getDeltaTime());
		prospectsStage.draw();
		if (assets != null) {
			// Loading advances one step per frame, after drawing, so a large queue spreads across
			// many frames.
			assets.loading();
		}
		long len = System.currentTimeMillis() - startTime;
		// With interval 30, a frame that took 12 ms sleeps 18 ms, which keeps the rate near 33
		// frames per second, and a frame taking 30 ms or more does not sleep.
		if (len < interval) {
			try {
				Thread.sleep(interval - len);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// 调用屏幕的resize 方法
		if (baseScreen != null) {
			baseScreen.resize(width, height);
		}
	}

	@Override
	public void resume() {
		// 在游戏重新恢复运行的时候调用
		if (baseScreen != null) {
			baseScreen.resume();
		}
	}

	public Object send(String command, Object params) {
		// Passes isAsk as false.
		return controller.send(command, params, false);
	}

	public boolean send(String command, Object params, boolean isAsk) {
		return controller.send(command, params, isAsk);
	}

	public void setEffect(float effect) {
		this.effect = effect;
		// Stores the level even when the sound pool is null, and the pool's volume is set only
		// when it exists.
		if (LoadPubAssets.soundPool != null)
			LoadPubAssets.soundPool.setVolume(effect);
	}

	public void setInputDisable() {
		// Does nothing while no screen is current, so the first change leaves input as it is.
		if (baseScreen != null) {
			Gdx.input.setInputProcessor(null);
			isclick = false;
		}
	}

	public void setInputProcessor() {
		if (baseScreen != null) {
			baseScreen.getInputMultiplexer();
			isclick = true;
		}
	}

	public void setListener(BridgeListener bridgeListener) {
		this.bridgeListener = bridgeListener;
	}

	/**
	 * @param baseScreen
	 * @param ischange 是否换歌
	 */
	public abstract void setMusic(BaseScreen baseScreen,boolean ischange);

	public void setVolume(float volume) {
		this.volume = volume;
		// Stores the level even when no music is playing, and only music that is already set gets
		// the new volume.
		if (curMusic != null)
			curMusic.setVolume(volume);
	}

	public void showProgress() {
		if (loadingDialog != null)
			loadingDialog.show(baseScreen.getGameStage());
	}

	public void showProgress(long time) {
		showProgress(time, null);
	}

	public void showProgress(long time, TimerInterface timerInterface) {
		if (loadingDialog != null)
			loadingDialog.show(baseScreen.getGameStage(), time, timerInterface);
	}

	public void showToast(String msg) {
		Toast.makeText(prospectsStage, msg).show();
	}

	public void startThread(Runnable runnable) {
		// A null runnable is ignored and no thread is started.
		if (runnable != null)
			new Thread(runnable).start();
	}

}
