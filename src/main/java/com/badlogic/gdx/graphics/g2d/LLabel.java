package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * 逐字显示的 Label（打字效果）。Each setText starts typing again; once the whole text shows and
 * the delay has passed, the onEnd runnable runs once.
 */
public class LLabel extends Label {
	/** 每个字的用时（秒） */
	private static final float CHAR_TIME = 0.1f;
	private CharSequence fullText;
	private float time, delay;
	private Runnable onEnd;
	private boolean ended;

	public LLabel(CharSequence text, Skin skin) {
		super(text, skin);
		setText(text);
	}

	public LLabel(CharSequence text, Skin skin, String styleName) {
		super(text, skin, styleName);
		setText(text);
	}

	@Override
	public void setText(CharSequence text) {
		fullText = text == null ? "" : text.toString();
		time = 0;
		ended = false;
		super.setText("");
	}

	/**
	 * Seconds to wait after the whole text shows before onEnd runs.
	 */
	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setOnEnd(Runnable onEnd) {
		this.onEnd = onEnd;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		int count = Math.min(fullText.length(), (int) (time / CHAR_TIME));
		if (getText().length() != count)
			super.setText(fullText.subSequence(0, count));
		if (!ended && time >= fullText.length() * CHAR_TIME + delay) {
			ended = true;
			if (onEnd != null)
				onEnd.run();
		}
	}
}
