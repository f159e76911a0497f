/*
 * In-game menu with a column of three buttons: help, settings and return to main menu. All three
 * share one listener that switches on the button's name. Return asks for confirmation through a
 * MessageDialog. Confirming sends "offline", clears the bag map and then changes to MenuScreen.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.IFix;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import org.evdevel.xzly.screens.MenuScreen;
import org.evdevel.xzly.utils.Singleton;

/**
 * 弹出的游戏菜单 包括 帮助 设置 返回主菜单
 */
public class SetMenuDialog extends UIDialog {

	/**
	 * Handed to FixDialog.make in the listener's case 4.
	 */
	private IFix iFix;

	public SetMenuDialog(IFix iFix) {
		this.iFix = iFix;
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(30);
		TextImageButton help = new TextImageButton(LoadHomeAssets.helpFont,LoadPubAssets.skin,"menu");
		// The names "1" to "3" are the keys the listener parses and switches on, so renaming a
		// button changes which branch it triggers.
		help.setName("1");
		help.addListener(listener);
		TextImageButton setup = new TextImageButton(LoadHomeAssets.setFont,LoadPubAssets.skin,"menu");
		setup.setName("2");
		setup.addListener(listener);
		TextImageButton over = new TextImageButton(LoadHomeAssets.backFont,LoadPubAssets.skin,"menu");
		over.setName("3");

		over.addListener(listener);
		
		vg.addActor(help);
		vg.addActor(setup);
		vg.addActor(over);

		vg.setPosition((uiBackgroud.getWidth() - vg.getWidth()) / 2,
				(uiBackgroud.getHeight() - vg.getHeight()) / 2);

		uiBackgroud.addActor(vg);
	}
	
	/**
	 * Initialized before the constructor body runs, so the buttons receive a non-null listener.
	 */
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = Integer.valueOf(event.getListenerActor().getName());
			switch (i) {
			case 1:
				// Child dialogs open on this dialog's stage, on top of it.
				new HelpDialog().show(getStage());
				break;
			case 2:
				new SetDialog().show(getStage());
				break;
			case 3:

				
				MessageDialog md = MessageDialog.make(LoadPubAssets.sure, LoadPubAssets.cancel, "是否回主菜单?");
				md.show(getStage());
				// Only the left button gets a handler here; it runs backMenu before the screen
				// change.
				md.setLeftClickListener(new SingleClickListener() {
					
					@Override
					public void onClick(InputEvent event, float x, float y) {
						backMenu();
						GameManager.getIntance().change(new MenuScreen(), LoadType.DISS_LOAD, 1,true);
						
					}
				});
				break;
			case 4:
				FixDialog.make("", "", iFix).show(getStage());
				break;

			}
		}
	};
	
	/**
	 * Tells the server the player went offline with an empty JSON body, then empties the bag map;
	 * the null check skips the clear when no map is held.
	 */
	public void backMenu(){
		GameManager.getIntance().controller.send("offline",new JSONObject());
		if(Singleton.getIntance().getBagMaps()!= null)
			Singleton.getIntance().getBagMaps().clear();
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.setMenuFont;
	}

}
