/*
 * Settings dialog with two rows, music volume and sound effects. Each row has a slider between a
 * lower and a raise button. Dragging a slider writes straight to GameManager. The buttons step the
 * stored value by 0.1 and then copy it back into the slider. One listener per row serves both of
 * its buttons, which it tells apart by actor name: "1" lowers and "2" raises.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;

public class SetDialog extends UIDialog {
	Slider music;
	Slider effect;

	public SetDialog() {
		Image musicW = new Image(LoadPubAssets.music);
		Image effectW = new Image(LoadPubAssets.effect);
		VerticalGroup vg1 = new VerticalGroup();
		vg1.setMargin(30);
		vg1.addActor(getVer(musicW, 0));
		vg1.addActor(getVer(effectW, 1));

		// Centres the column of rows inside uiBackgroud, using the column's size once both rows
		// are added.
		vg1.setPosition((uiBackgroud.getWidth() - vg1.getWidth()) / 2,
				(uiBackgroud.getHeight() - vg1.getHeight()) / 2);

		uiBackgroud.addActor(vg1);
	}

	/**
	 * Builds one row; i == 0 makes the music row, and any other value makes the effects row. The
	 * slider is stored in the music or effect field, which the button listeners read back.
	 */
	public VerticalGroup getVer(Image image, int i) {
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(15);
		ImageButton imageButton = new ImageButton(LoadPubAssets.skin,"manager1");
		imageButton.setName("1");
		HorizontalGroup horizontalGroup = new HorizontalGroup();
		horizontalGroup.addActor(imageButton);
		Group imgGr = new Group();
		
		ImageButton ib = new ImageButton(LoadPubAssets.skin,"manager1");
		ib.setName("2");
		// imgGr takes the button's size so that scaling by -1 about its centre, nudged 2 units up,
		// flips the same manager1 button on both axes for the raise side.
		imgGr.setSize(ib.getWidth(), ib.getHeight());
		
		imgGr.addActor(ib);
		imgGr.setOrigin(ib.getWidth() / 2,
				ib.getHeight() / 2 + 2);
		imgGr.setScale(-1);
		if (i == 0) {
			Slider.SliderStyle style = new Slider.SliderStyle(new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("02")), 
					null);
			style.knobBefore = new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("04"));
			// Range 0 to 1 in steps of 0.1, the same step the buttons use.
			music = new Slider(0, 1, 0.1f, false, style);
			music.setWidth(555);
			// The slider is given its start value before its listener is added, so setting it does
			// not echo a change back into GameManager.
			music.setValue(GameManager.getIntance().getVolume());
			music.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					float f = ((Slider) actor).getValue();
					GameManager.getIntance().setVolume(f);
				}
			});
			
			// The same listener goes on both buttons; the name set on each ("1" or "2") picks the
			// direction.
			imageButton.addListener(musicListener);
			ib.addListener(musicListener);
			horizontalGroup.addActor(music);

		} else {
			Slider.SliderStyle style = new Slider.SliderStyle(new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("02")), 
					null);
			style.knobBefore = new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("04"));
			effect = new Slider(0, 1, 0.1f, false, style);
			effect.setWidth(555);
			effect.setValue(GameManager.getIntance().getEffect());
			effect.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					float f = ((Slider) actor).getValue();
					GameManager.getIntance().setEffect(f);

				}
			});
			imageButton.addListener(effectListener);
			ib.addListener(effectListener);
			horizontalGroup.addActor(effect);
		}

		horizontalGroup.addActor(imgGr);
		vg.addActor(image);
		vg.addActor(horizontalGroup);
		return vg;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * getVer attaches it.
	 */
	SingleClickListener musicListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			// getListenerActor is the button the listener sits on; a name that is not a number
			// would make Integer.valueOf throw.
			int i = Integer.valueOf(event.getListenerActor().getName());
			if (i == 1) {
				// Lowers by 0.1 only while the volume is above 0, then sets the slider to the
				// stored value. setValue fires the slider's ChangeListener, which stores the value
				// as the slider holds it.
				if (GameManager.getIntance().getVolume() > 0) {
					GameManager.getIntance().setVolume((float) (GameManager.getIntance().getVolume() - 0.1));
					music.setValue(GameManager.getIntance().getVolume());
				}

			} else {
				if (GameManager.getIntance().getVolume() < 1) {
					GameManager.getIntance().setVolume((float) (GameManager.getIntance().getVolume() + 0.1));
					music.setValue(GameManager.getIntance().getVolume());
				}
			}
		}
	};
	/**
	 * Same scheme as musicListener, applied to getEffect/setEffect and the effect slider.
	 */
	SingleClickListener effectListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = Integer.valueOf(event.getListenerActor().getName());
			if (i == 1) {
				if (GameManager.getIntance().getEffect() > 0) {
					GameManager.getIntance().setEffect((float)(GameManager.getIntance().getEffect() - 0.1));
					effect.setValue(GameManager.getIntance().getEffect());
				}
			} else {
				if (GameManager.getIntance().getEffect() < 1) {
					GameManager.getIntance().setEffect((float)(GameManager.getIntance().getEffect() + 0.1));
					effect.setValue(GameManager.getIntance().getEffect());
				}
			}
		}
	};

	/**
	 * Supplies the settings title region to UIDialog's hook.
	 */
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadPubAssets.setFont;
	}
}
