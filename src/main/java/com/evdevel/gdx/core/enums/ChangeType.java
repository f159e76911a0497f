package com.evdevel.gdx.core.enums;

/**
 * CHANGE replaces the current screen, PUSH keeps it on the stack, POP returns to the stacked one.
 */
public enum ChangeType {
	CHANGE, PUSH, POP
}
