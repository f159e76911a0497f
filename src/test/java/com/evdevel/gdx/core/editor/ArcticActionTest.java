package com.evdevel.gdx.core.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ArcticActionTest {
	static {
		ShippedAssets.install();
	}

	/** Records every onUpdate as "action:frame/count+" (+ on the first tick of a frame) and every onActEnd. */
	static class Recorder extends ArcticAction {
		List<String> log = new ArrayList<String>();

		Recorder(String path, int regions) {
			super(load(path), new TextureRegion[regions]);
		}

		@Override
		protected void onUpdate(float delta, int animIndex, int frameIndex, int frameCount, boolean first) {
			log.add(animIndex + ":" + frameIndex + "/" + frameCount + (first ? "+" : ""));
		}

		@Override
		protected void onActEnd(int animIndex, float time) {
			log.add("end " + animIndex);
		}

		void tick(int n, float delta) {
			log.clear();
			for (int i = 0; i < n; i++)
				act(delta);
		}
	}

	@Test
	public void loadsAShippedRoleFileOnce() {
		ArcticAction.Anim[] anims = ArcticAction.load("arc/luyi.arc");
		assertSame(anims, ArcticAction.load("arc/luyi.arc"));
		assertEquals(6, anims.length);
		// LuYi hits at fight frame 22
		assertTrue(anims[2].frames.size() > 22);
		ArcticAction luyi = new ArcticAction(anims, new TextureRegion(), new TextureRegion(), new TextureRegion());
		luyi.drawScale = 0.5f;
		// the frames stand on the anchor, 192 px high, rising 8 px at most
		assertEquals(100, luyi.getHeight(), 0.001f);
	}

	@Test
	public void playsAtItsSpeedLoopsAndStopsAfterTheLoopCount() {
		// lujing: 5 frames of 80 ms; at speed 200 each frame lasts two ticks of 21 ms
		Recorder footstep = new Recorder("arc/lujing.arc", 1);
		footstep.setSpeed(200);
		footstep.tick(11, 0.021f);
		assertEquals("[0:0/5+, 0:0/5, 0:1/5+, 0:1/5, 0:2/5+, 0:2/5, 0:3/5+, 0:3/5, 0:4/5+, 0:4/5, end 0, 0:0/5+]",
				footstep.log.toString());

		final List<Integer> calls = new ArrayList<Integer>();
		Recorder once = new Recorder("arc/lujing.arc", 1);
		once.setLoopCount(2);
		once.setCallback(new ArcticAction.ActionCallback() {
			@Override
			public boolean onActionEnd(ArcticAction action, int loopCount) {
				calls.add(loopCount);
				return true;
			}
		});
		once.tick(100, 0.05f);
		assertEquals("[2]", calls.toString());
		assertEquals(2, Collections.frequency(once.log, "end 0"));
		// stopped on its last frame: no more updates
		assertEquals("end 0", once.log.get(once.log.size() - 1));
		assertEquals(4, once.frameIndex);
	}

	@Test
	public void anActionStartedFromAHookBeginsAtItsFirstFrame() {
		Recorder role = new Recorder("arc/luyi.arc", 3) {
			@Override
			protected void onUpdate(float delta, int animIndex, int frameIndex, int frameCount, boolean first) {
				super.onUpdate(delta, animIndex, frameIndex, frameCount, first);
				if (animIndex == 0)
					playAction(2);
			}

			@Override
			protected void onActEnd(int animIndex, float time) {
				super.onActEnd(animIndex, time);
				playAction(0);
			}
		};
		role.tick(2, 0.01f);
		assertEquals("[0:0/4+, 2:0/23+]", role.log.toString());
		role.playAction(3);
		role.tick(4, 0.11f);
		// WOUND (3 frames of 100 ms) ends and its hook starts NORMAL, whose first update starts FIGHT
		assertEquals("[3:0/3+, 3:1/3+, 3:2/3+, end 3, 0:0/4+]", role.log.toString());
		assertEquals(2, role.getAnimIndex());
	}

	@Test
	public void walkToReachesItsTargetAndRunsTheRunnable() {
		final boolean[] arrived = new boolean[1];
		ArcticAction a = new ArcticAction(ArcticAction.load("arc/mofa.arc"), new TextureRegion());
		// 100 px at speed 5 (500 px a second) take 0.2 s
		a.walkTo(60, 80, 5, new Runnable() {
			@Override
			public void run() {
				arrived[0] = true;
			}
		});
		a.act(0.1f);
		assertEquals(30, a.getX(), 0.01f);
		assertFalse(arrived[0]);
		a.act(0.15f);
		a.act(0.01f);
		assertEquals(60, a.getX(), 0.001f);
		assertEquals(80, a.getY(), 0.001f);
		assertTrue(arrived[0]);
	}
}
