/*
 * Builds the login form on UIDialog's uiBackgroud: a vertical stack of two labelled input rows,
 * account name and masked password, followed by a row with a login and a back button. Pressing
 * login passes the raw texts and the ILogin callback to GameManager.login through
 * GameManager.startThread. The result is left to that callback, and this click does not close the
 * dialog; the back button only hides it.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadMenuAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.gui.EditView;

public class LoginDialog extends UIDialog{
	
	public LoginDialog(ILogin iLogin){
		
		
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(35);
		EditView.EditViewStyle s = new EditView.EditViewStyle(LoadPubAssets.skin.getFont("default-font"), LoadPubAssets.skin.getColor("tuYellow"), LoadPubAssets.skin.getDrawable("cursor"),LoadPubAssets.skin.getDrawable("select"), null, null);
		final EditView[] editViews = new EditView[3];
		final String[] hints={"登录名只能为英文和数字","密码不能超10字符!","请重复输入密码!"};
		// Builds two rows, index 0 for the name and index 1 for the password. Each row pairs the
		// registeTag image at the same index with a 277x56 edit box on the text background, capped
		// at 10 characters.
		for (int i = 0; i < 2; i++) {
			final HorizontalGroup hg = new HorizontalGroup();
			hg.setMargin(40);
			hg.addActor(new Image(LoadMenuAssets.registeTag[i]));
			
			editViews[i] = new EditView("",s, GameManager.getIntance().keyBoardInterface);
			editViews[i].setSize(277, 56);
			editViews[i].setHint(hints[i]);
			editViews[i].setMaxLength(10);
			// Every row after the first is masked with '*'.
			if(i>0){
				editViews[i].setPasswordCharacter('*');
				editViews[i].setPasswordMode(true);
			}
			Division division = new Division(LoadMenuAssets.TextBackground);
			division.add(editViews[i]).size(277, 56);
			hg.addActor(division );
			vg.addActor(hg);
		}
		
		TextImageButton enterBtn = new TextImageButton(LoadMenuAssets.loginFont,LoadPubAssets.skin, "menu");
		TextImageButton cancleBtn = new TextImageButton(LoadMenuAssets.backFont,LoadPubAssets.skin, "menu");
		HorizontalGroup hg = new HorizontalGroup();
		hg.setMargin(100);
		hg.addActor(enterBtn);
		hg.addActor(cancleBtn);
		
		// The input stack goes in the first table row, 30 pixels down, and the buttons go on the
		// next row, 70 below it.
		uiBackgroud.add(vg).padTop(30).row();
		uiBackgroud.add(hg).padTop(70);
		
		
		
		enterBtn.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				GameManager.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						// The texts are passed untrimmed and are read when the started Runnable
						// runs rather than at click time.
						GameManager.getIntance().login(editViews[0].getText(), editViews[1].getText(), iLogin);						
					}
				});
			}
		});
		cancleBtn.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
		
	}
	
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadMenuAssets.login;
	}
	

}
