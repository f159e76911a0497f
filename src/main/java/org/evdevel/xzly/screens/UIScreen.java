/*
 * A base screen that puts a centered UIBackgroud panel on the stage and takes its background,
 * title and close handling from overridable methods. When the panel's close action fires, a shut
 * that returns false hands closing back to the panel, while true calls close instead.
 */
package org.evdevel.xzly.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.assets.Assets;

import org.evdevel.xzly.drawables.UIBackgroud;

public class UIScreen extends GameScreen {

	protected UIBackgroud uiBackgroud;
	private boolean ischongzhi = false;

	public UIScreen(boolean ischongzhi) {
		this.ischongzhi = ischongzhi;
	}

	@Override
	protected void build() {
		super.build();
		uiBackgroud = new UIBackgroud(setTitle(),ischongzhi){
			@Override
			public TextureRegionDrawable setBackgroudDrawable() {
				return UIScreen.this.setBackgroudDrawable();
			}
			@Override
			public void shut(boolean su) {
				// The su argument is ignored; the ischongzhi value given to the constructor is
				// passed on instead.
				if(!UIScreen.this.shut())
					super.shut(UIScreen.this.ischongzhi);
				else
					UIScreen.this.close();
			}
		};
		uiBackgroud.setPosition((gameStage.getWidth() - uiBackgroud.getWidth()) / 2, (gameStage.getHeight() - uiBackgroud.getHeight()) / 2);
		gameStage.addActor(uiBackgroud);
	}

	public void close(){

	};
	
	@Override
	protected void loadData() {
		
	}

	public TextureRegionDrawable setBackgroudDrawable() {
		return new TextureRegionDrawable(Assets.atlas_load.findRegion("dbg"));
	}

	public TextureAtlas.AtlasRegion setTitle() {
		return null;
	}

	public boolean shut(){
		return false;
	}
}
