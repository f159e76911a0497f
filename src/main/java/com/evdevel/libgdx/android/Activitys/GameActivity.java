package com.evdevel.libgdx.android.Activitys;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evdevel.libgdx.android.AndroidEditInterface;
import com.evdevel.libgdx.android.interfaces.EditInterface;

/**
 * Base activity of a game: builds the keyboard bridge and lets the game set itself up in initGame,
 * which must call initialize.
 */
public abstract class GameActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGame(savedInstanceState, new AndroidEditInterface(this));
	}

	public abstract void initGame(Bundle savedInstanceState, EditInterface editInterface);
}
