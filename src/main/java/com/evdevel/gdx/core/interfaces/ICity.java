package com.evdevel.gdx.core.interfaces;

/**
 * Marks a town screen.
 */
public interface ICity {
}
