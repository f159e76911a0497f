package com.evdevel.gdx.core.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.interfaces.Orderable;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.xzly.utils.Singleton;

/**
 * Plays animations made in the "Arctic" editor: actions of frames cut from the regions it is given.
 * <p>
 * The .arc file read by {@link #load(String)} is UTF-8 text, one item a line, fields split by
 * blanks; lines starting with '#' and blank lines are skipped:
 * <pre>
 * action &lt;msPerFrame&gt;
 * frame &lt;region&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt; &lt;ox&gt; &lt;oy&gt;
 * </pre>
 * "action" starts the next action (numbered 0, 1, ... in file order); msPerFrame is how long each of
 * its frames shows at speed 100. Each "frame" line adds a frame to the action above it: the
 * rectangle x, y, w, h (pixels, y from the top edge) cut from the region with that 0-based index in
 * the constructor's regions, drawn with its bottom-left corner at ox, oy (pixels from the actor's
 * position, y upwards). Sizes and offsets are drawn times drawScale. setSpeed(s) is a percentage: a
 * frame shows msPerFrame * 100 / s ms. Roles use actions 0 NORMAL, 1 WALKING, 2 FIGHT, 3 WOUND,
 * 4 DEATH, 5 SKILL.
 */
public class ArcticAction extends Group implements Orderable {

	/** One action: its frames {region, x, y, w, h, ox, oy} and the seconds each shows at speed 100. */
	public static class Anim {
		float frameTime;
		List<int[]> frames = new ArrayList<int[]>();
	}

	public interface ActionCallback {
		/** Called when the action has played loopCount times; true stops it, false plays it again. */
		boolean onActionEnd(ArcticAction action, int loopCount);
	}

	public float drawScale = 1;
	protected int frameIndex;

	private final Anim[] anims;
	private final TextureRegion[] regions;
	private int animIndex;
	private float time, actTime;
	private boolean firstTick, stopped;
	private int speed = 100;
	private int loopCount, loops;
	private ActionCallback callback;
	private Action walk;
	private float minX, minY, maxX, maxY;

	public ArcticAction(Anim[] anims, TextureRegion... regions) {
		this.anims = anims;
		this.regions = regions;
		for (Anim anim : anims)
			for (int[] f : anim.frames) {
				minX = Math.min(minX, f[5]);
				minY = Math.min(minY, f[6]);
				maxX = Math.max(maxX, f[5] + f[3]);
				maxY = Math.max(maxY, f[6] + f[4]);
			}
		playAction(0);
	}

	/** Reads an .arc file from the assets, once: later calls get the copy kept in Singleton.pathMap. */
	public static Anim[] load(String path) {
		if (Singleton.getIntance().pathMap == null)
			Singleton.getIntance().initAnim();
		Anim[] cached = Singleton.getIntance().pathMap.get(path);
		if (cached != null)
			return cached;
		List<Anim> anims = new ArrayList<Anim>();
		for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("action")) {
				Anim anim = new Anim();
				anim.frameTime = Integer.parseInt(f[1]) / 1000f;
				anims.add(anim);
			} else if (f[0].equals("frame")) {
				int[] frame = new int[7];
				for (int i = 0; i < 7; i++)
					frame[i] = Integer.parseInt(f[i + 1]);
				anims.get(anims.size() - 1).frames.add(frame);
			}
		}
		cached = anims.toArray(new Anim[anims.size()]);
		Singleton.getIntance().pathMap.put(path, cached);
		return cached;
	}

	/** Starts action animIndex from its first frame. */
	public void playAction(int animIndex) {
		this.animIndex = animIndex;
		frameIndex = 0;
		time = actTime = 0;
		loops = 0;
		firstTick = true;
		stopped = false;
	}

	public int getAnimIndex() {
		return animIndex;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/** Plays the action this many times, then calls the callback; 0 loops for ever. */
	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	/** Moves to x, y at speed * 100 pixels a second, then runs onArrive (which may be null). */
	public void walkTo(float x, float y, float speed, Runnable onArrive) {
		removeAction(walk);
		float duration = (float) Math.hypot(x - getX(), y - getY()) / (speed * 100);
		walk = Actions.moveTo(x, y, duration);
		if (onArrive != null)
			walk = Actions.sequence(walk, Actions.run(onArrive));
		addAction(walk);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (stopped)
			return;
		Anim anim = anims[animIndex];
		boolean first = firstTick;
		firstTick = false;
		onUpdate(delta, animIndex, frameIndex, anim.frames.size(), first);
		// onUpdate has started an action: it begins on the next tick
		if (firstTick)
			return;
		time += delta * speed / 100;
		actTime += delta;
		// at most one frame a tick, so that every frame has its first tick
		if (time < anim.frameTime)
			return;
		time -= anim.frameTime;
		firstTick = true;
		if (++frameIndex < anim.frames.size())
			return;
		frameIndex = 0;
		loops++;
		onActEnd(animIndex, actTime);
		actTime = 0;
		// loops is 0 again when onActEnd has started an action
		if (loops == 0 || loopCount <= 0 || loops < loopCount)
			return;
		if (callback == null || callback.onActionEnd(this, loops)) {
			frameIndex = anim.frames.size() - 1;
			stopped = true;
		} else
			loops = 0;
	}

	/** Called on every tick of the playing action; firstTickOfFrame is true once per frame shown. */
	protected void onUpdate(float delta, int animIndex, int frameIndex, int frameCount, boolean firstTickOfFrame) {
	}

	/** Called each time the playing action has shown its last frame. */
	protected void onActEnd(int animIndex, float time) {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isTransform())
			applyTransform(batch, computeTransform());
		int[] f = anims[animIndex].frames.get(frameIndex);
		TextureRegion region = regions[f[0]];
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = (isTransform() ? 0 : getX()) + f[5] * drawScale;
		float y = (isTransform() ? 0 : getY()) + f[6] * drawScale;
		batch.draw(region.getTexture(), x, y, f[3] * drawScale, f[4] * drawScale,
				region.getRegionX() + f[1], region.getRegionY() + f[2], f[3], f[4], false, false);
		drawChildren(batch, parentAlpha);
		if (isTransform())
			resetTransform(batch);
	}

	/** Width and height are the box around all frames, times drawScale. */
	@Override
	public float getWidth() {
		return (maxX - minX) * drawScale;
	}

	@Override
	public float getHeight() {
		return (maxY - minY) * drawScale;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor child = super.hit(x, y, touchable);
		if (child != null || touchable && getTouchable() != Touchable.enabled)
			return child;
		x -= minX * drawScale;
		y -= minY * drawScale;
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}

	@Override
	public float getOrderY() {
		return getY();
	}
}
