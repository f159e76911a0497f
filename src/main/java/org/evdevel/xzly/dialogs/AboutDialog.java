/*
 * Builds a dialog that shows one wrapped label of fixed text in a table on the inherited
 * uiBackgroud, and gives the about title region through setTitle.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evdevel.gdx.core.assets.LoadPubAssets;

public class AboutDialog extends UIDialog{

	public AboutDialog() {
		Table table = new Table();
		Label label = new Label("血月之城",LoadPubAssets.skin,"black"); 
		
		label.setWidth(800);
		label.setWrap(true);
		
		table.addActor(label);
		table.pack();
		// The pack() call above sets the table's size before its height is used here: the y
		// centres the table vertically, then moves it 100 lower.
		table.setPosition(120, (uiBackgroud.getHeight()-table.getHeight())/2-100);
		uiBackgroud.addActor(table);
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadPubAssets.aboutFont;
	}

}
