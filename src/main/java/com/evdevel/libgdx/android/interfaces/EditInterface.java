package com.evdevel.libgdx.android.interfaces;

import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;

/**
 * The Android keyboard bridge that GameActivity hands to the game (see AndroidEditInterface).
 */
public interface EditInterface extends KeyBoardInterface {
}
