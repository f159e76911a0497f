package com.evdevel.gdx.core.interfaces;

/**
 * An actor that gives its own depth key: CameraArea draws children with a higher key first (behind).
 */
public interface Orderable {
	float getOrderY();
}
