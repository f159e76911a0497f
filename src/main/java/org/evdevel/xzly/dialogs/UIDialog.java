/*
 * Base dialog that fills the screen with a UIBackgroud instead of the standard dialog tables,
 * letting subclasses override the background drawable, the title region and the closing behaviour.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;

import org.evdevel.xzly.drawables.UIBackgroud;

public class UIDialog extends Dialog {
	protected UIBackgroud uiBackgroud;

	public UIDialog() {
		super("", LoadPubAssets.skin, "nobackgroud");
		// Removes Dialog's own tables so the background is the only child.
		this.clearChildren();
		uiBackgroud = new UIBackgroud(setTitle(), false) {
			public TextureRegionDrawable setBackgroudDrawable() {
				return UIDialog.this.setBackgroudDrawable();
			}

			// The dialog's shut decides first; the background's own closing runs, without sound,
			// only when it returns false.
			public void shut(boolean playSound) {
				if (!UIDialog.this.shut())
					super.shut(false);
			}
		};

		this.add(uiBackgroud).size(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
	}

	public TextureRegionDrawable setBackgroudDrawable() {
		return new TextureRegionDrawable(Assets.atlas_load.findRegion("dbg"));
	}

	/**
	 * Called from the constructor before subclass fields are set, so overrides must not rely on
	 * them.
	 */
	public TextureAtlas.AtlasRegion setTitle() {
		return null;
	}
	
	public boolean shut(){
		hide();
		return true;
	}

}
