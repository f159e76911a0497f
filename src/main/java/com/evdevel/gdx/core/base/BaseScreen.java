package com.evdevel.gdx.core.base;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The screen contract BaseGame drives: create on CHANGE and PUSH, hide on PUSH, show on POP,
 * dispose on CHANGE and POP.
 */
public interface BaseScreen extends Screen {
	/**
	 * 构造界面
	 */
	void create();

	Stage getBackStage();

	Stage getGameStage();

	/**
	 * Installs the screen's input processors.
	 */
	void getInputMultiplexer();

	void setTag(String tag);

	String getTag();
}
