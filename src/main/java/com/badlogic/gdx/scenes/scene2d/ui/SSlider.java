package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * The game's slider: libGDX's Slider, which already draws without a knob (only the background
 * and the filled part before the value).
 */
public class SSlider extends Slider {
	public SSlider(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
		super(min, max, stepSize, vertical, style);
	}
}
