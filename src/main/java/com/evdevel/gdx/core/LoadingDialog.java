/*
 * Shows a modal spinner over a dimmed full-parent background, with an optional timeout. A state
 * flag (0 idle, 1 running) guarded by one static lock means show does nothing while already
 * running. For a timed show, draw checks the elapsed time each frame, and once the timeout passes
 * it calls onTimerout and closes. hide calls onCancel if the dialog was running, while cancel
 * closes silently; both drop the callback.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.interfaces.TimerInterface;

public class LoadingDialog extends Dialog {
	
	/**
	 * Builds a new sprite from the transition texture on each call, tinted black at 60% alpha.
	 */
	public static Drawable getBackgroud() {
		Sprite sprite = new Sprite(Assets.transition);
		sprite.setColor(new Color(0, 0, 0, .6f));
		return new SpriteDrawable(sprite);
	}
	
	private TimerInterface timerInterface;

	/**
	 * Static, so every instance shares one lock.
	 */
	private static final Object LOCK = new Object();
	private int state = 0; // 0初始化，1运行
	private long timerout = 0;
	private long starttime = 0;

	public LoadingDialog() {
		super("", new Window.WindowStyle(Assets.font, Color.BLUE,
				LoadingDialog.getBackgroud()));
		// Removes the default Dialog content so only the spinner is laid out.
		clear();
		setFillParent(true);
		Image img = new Image(Assets.wait);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		// One full turn per second, repeated forever.
		img.addAction(Actions.forever(Actions.rotateBy(360, 1)));
		add(img);
	}

	public void cancel() {
		synchronized (LOCK) {
			super.hide();
			if (state == 1) {
				state = 0;
				timerout = 0;
				starttime = 0;
			}
			timerInterface = null;
		}
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The timeout is checked only while the dialog is drawn, e.g. with a 3000 ms timeout it
		// fires on the first frame drawn after 3000 ms.
		synchronized (LOCK) {
			if (state == 1 && timerout > 0 && starttime > 0
					&& System.currentTimeMillis() - starttime > timerout) {
				if (timerInterface != null)
					timerInterface.onTimerout();
				timerInterface = null;
				state = 0;
				timerout = 0;
				starttime = 0;
				// Uses super.hide so this class's hide does not also fire onCancel.
				super.hide();
			}
		}
	}

	public void drawClose() {

	}

	public void hide() {
		synchronized (LOCK) {
			super.hide();
			if (state == 1) {
				state = 0;
				timerout = 0;
				starttime = 0;

				if (timerInterface != null)
					timerInterface.onCancel();
			}
			timerInterface = null;
		}
	}

	@Override
	public Dialog show(Stage stage) {
		// Returns null when already running, so callers must not chain on the result.
		Dialog dialog = null;
		synchronized (LOCK) {
			if (state == 0) {
				state = 1;
				timerout = 0;
				starttime = System.currentTimeMillis();
				timerInterface = null;
				dialog =super.show(stage);
			}
		}
		return dialog;
	}

	// 设置超时时间
	public void show(Stage stage, long timeout, TimerInterface timerInterface) {
		// A timeout of zero or less never fires, because draw requires timerout > 0.
		synchronized (LOCK) {
			if (state == 0) {
				state = 1;
				this.timerout = timeout;
				starttime = System.currentTimeMillis();
				this.timerInterface = timerInterface;
				super.show(stage);
			}
		}
	}

}
