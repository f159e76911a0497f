/*
 * Shows a full-screen loading view: a background, a frame image, a progress bar and a random tip
 * label. Callers raise the target with processTo, and each act call moves the displayed percent
 * toward that target and shrinks or grows the bar region to match. Once the displayed percent
 * reaches 100, isFinish becomes true. Hiding resets the bar so the view can be reused. assetsEnd
 * only forwards to the listener and does not check progress.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.layout.Group;

import java.util.Random;

public class Loading extends Group {
	/**
	 * Target percent; processTo only raises it, and only setVisible(false) lowers it, to 25.
	 */
	private int toPercent;
	private int nowPercent;
	private int width;
	private TextureRegion progressRegion;
	private LoadingListener loadingListener;
	boolean isFinish;

	private Label tip;
	public String[] tipsStrings = { "银币是游戏中的货币，用于升级魔法和强化装备.", "金币为充值货币,可购买高级装备和道具,兑换恶魔的宝藏.",
			"月魄从精英副本和活动奖励中产出.用于升级技能和恶魔的宝藏.", "升级魔法可提升战力,消耗月魄和银币.", "恶魔的宝藏可兑换大量银币,等级越高,银币越多.",
			"在强化界面提升装备等级是提升战力的主要途径之一.", "菜单可设置音乐音效,查看游戏帮助." };

	public Loading() {
		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		Image bg = new Image(Assets.atlas_load.findRegion("bg"));
		bg.setSize(getWidth(), getHeight());
		addActor(bg);

		Image image = new Image(Assets.atlas_load.findRegion("01"));
		progressRegion = Assets.atlas_load.findRegion("03");
		// Full width captured before any shrinking; it is the 100% basis for every resize in act.
		width = progressRegion.getRegionWidth();
		image.setPosition(114, 50);

		addActor(image);

		tip = new Label("", new Label.LabelStyle(Assets.font, Color.RED));
		tip.setPosition(0, image.getY() - 15);
		tip.setWidth(BaseConstant.BASE_WIDTH);
		tip.setAlignment(Align.center);
		addActor(tip);
	}

	@Override
	public void act(float delta) {
		if (isVisible()) {
			super.act(delta);
			if (nowPercent < toPercent) {
				// The bar creeps one percent per frame toward a partial target, but five per frame
				// once the target is 100 (never past it), so the last stretch fills quickly.
				if (toPercent==100) {
					nowPercent = Math.min(nowPercent + 5, 100);
				}else {
					nowPercent++;
				}
			}
			// Multiplying before dividing keeps integer precision, e.g. width 400 at 37% gives
			// 400*37/100 = 148 pixels.
			progressRegion.setRegionWidth(width * nowPercent / 100);
			// Stays true until the next setVisible(false).
			if (nowPercent >= 100) {
				isFinish = true;
			}
		}
	}

	public void assetsEnd() {
		if (loadingListener != null)
			loadingListener.loadDone();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children so the bar sits over the frame, at fixed coordinates.
		batch.draw(progressRegion,207,78);
	}
	
	public LoadingListener getLoadingListener() {
		return loadingListener;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void processTo(float progress) {
		// The int cast truncates, e.g. 0.999 gives 99, and a lower value than the current target
		// is ignored.
		toPercent = Math.max(toPercent, (int) (progress * 100));
	}

	public void setLoadingListener(LoadingListener loadingListener) {
		this.loadingListener = loadingListener;
	}

	@Override
	public void setVisible(boolean visible) {
		// A new tip is picked on every call, whether showing or hiding.
		tip.setText(tipsStrings[new Random().nextInt(tipsStrings.length)]);
		if (!visible) {
			progressRegion.setRegionWidth(0);
			this.nowPercent = 0;
			// After a hide the next showing creeps toward 25% before any processTo call, whereas a
			// fresh instance starts with a target of 0.
			toPercent = 25;
			isFinish = false;
		}
		super.setVisible(visible);
	}

	public interface LoadingListener {
		void loadDone();
	}
}
