/*
 * Provides a screen with two stages of the base size: a background stage drawn first and a game
 * stage drawn on top, both fed input through a multiplexer. create makes the batch and calls build
 * to make the stages, then hands loadData to GameManager's thread starter. Subclasses supply
 * loadData and may supply a background through setBackgroud.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseScreen;

public abstract class GameScreen implements BaseScreen {
	private String tag;
	protected Stage backStage;
	protected Stage gameStage;
	protected SpriteBatch batch;

	

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * 绘制
	 * 
	 * @param delta
	 */
	@Override
	public void render(float delta) {
		// The background stage is acted and drawn first so that game actors appear over it.
		backStage.act(delta);
		backStage.draw();
		gameStage.act(delta);
		gameStage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	/**
	 * Call only after create; before it the fields are null and disposing throws.
	 */
	@Override
	public void dispose() {
		// Releases what create built: the batch and both stages with their own batches.
		batch.dispose();
		backStage.dispose();
		gameStage.dispose();
	}

	/**
	 * 构造游戏界面
	 */
	@Override
	public void create() {
		batch = new SpriteBatch();
		build();// 构造界面
		GameManager.getIntance().startThread(new Runnable() {
			
			@Override
			public void run() {
				loadData();// 启动数据加载
			}
		});
		
	}

	/**
	 * 构造背景色
	 * 
	 * @return 背景view
	 */
	protected Image setBackgroud() {
		return null;
	}
	
	@Override
	public Stage getBackStage() {
		return backStage;
	}

	@Override
	public Stage getGameStage() {
		return gameStage;
	}

	/**
	 * 获取输入事件处理
	 */
	@Override
	public void getInputMultiplexer() {
		InputMultiplexer multiplexer = new InputMultiplexer();
		// gameStage is added first, so it sees each event before backStage does.
		multiplexer.addProcessor(gameStage);
		multiplexer.addProcessor(backStage);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * 构造界面
	 */
	protected void build() {
		Image background = setBackgroud();
		// The third argument keeps the aspect ratio, so the background stretches while the game
		// stage keeps its proportions.
		backStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT,false);
		if (background != null) { // 背景图片不为空
			backStage.addActor(background);
		}
		gameStage = new Stage(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT,true);
	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData() ;
	@Override
	public void setTag(String tag) {
		this.tag = tag;
		
	}
	/**
	 * 标识
	 */
	@Override
	public String getTag() {
		return tag;
	}
	
	@Override
	protected void finalize() throws Throwable {
		System.out.println(this+"-------------------------------------------------");
		super.finalize();
	}
}
