package com.evdevel.gdx.core.enums;

/**
 * DISS: unload the current assets first; LOAD: load the assets of the given state.
 */
public enum LoadType {
	DISS_LOAD, DISS_NOLOAD, NODISS_LOAD, NODISS_NOLOAD
}
