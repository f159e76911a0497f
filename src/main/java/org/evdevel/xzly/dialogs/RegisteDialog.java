/*
 * Builds the registration form on UIDialog's uiBackgroud: three labelled input rows for login
 * name, password and repeated password, then a row with register and back buttons. Register passes
 * the three raw texts, a null, and the IRegist callback to GameManager.Regist via
 * GameManager.startThread. The result is left to that callback, and the click does not close the
 * dialog; back only hides it.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadMenuAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.IRegist;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.gui.EditView;

public class RegisteDialog extends UIDialog{

	public RegisteDialog(IRegist iRegist) {
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(35);
		
		
		EditView.EditViewStyle s = new EditView.EditViewStyle(LoadPubAssets.skin.getFont("default-font"), LoadPubAssets.skin.getColor("tuYellow"), LoadPubAssets.skin.getDrawable("cursor"),LoadPubAssets.skin.getDrawable("select"), null, null);
		final EditView[] editViews = new EditView[3];
		final String[] hints={"登录名只能为英文和数字","密码不能超10字符!","请重复输入密码!"};
		// Row i uses registeTag[i] and hints[i]. All three boxes are 277x56 and capped at 10
		// characters, and rows 1 and 2 are masked with '*'.
		for (int i = 0; i < 3; i++) {
			final HorizontalGroup hg = new HorizontalGroup();
			hg.setMargin(40);
			hg.addActor(new Image(LoadMenuAssets.registeTag[i]));
			
			editViews[i] = new EditView("", s, GameManager.getIntance().keyBoardInterface);
			editViews[i].setSize(277, 56);
			editViews[i].setHint(hints[i]);
			editViews[i].setMaxLength(10);
			if(i>0){
				editViews[i].setPasswordCharacter('*');
				editViews[i].setPasswordMode(true);
			}
			Division division = new Division(LoadMenuAssets.TextBackground);
			division.add(editViews[i]).size(277, 56);
			hg.addActor(division );
			vg.addActor(hg);
		}
		
		TextImageButton enterBtn = new TextImageButton(LoadMenuAssets.registeFont,LoadPubAssets.skin, "menu");
		TextImageButton cancleBtn = new TextImageButton(LoadMenuAssets.backFont,LoadPubAssets.skin, "menu");
		HorizontalGroup hg = new HorizontalGroup();
		hg.setMargin(100);
		hg.addActor(enterBtn);
		hg.addActor(cancleBtn);
		

		// The inputs sit 30 pixels below the top; the buttons follow on the next table row, 70
		// below.
		uiBackgroud.add(vg).padTop(30).row();
		uiBackgroud.add(hg).padTop(70);

		
		
		
		enterBtn.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				GameManager.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						// The texts are passed untrimmed and are read when the Runnable runs, not
						// at click time.
						GameManager.getIntance().Regist(editViews[0].getText(), editViews[1].getText(), editViews[2].getText(), null, iRegist);						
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
		return LoadMenuAssets.registe;
	}
}
