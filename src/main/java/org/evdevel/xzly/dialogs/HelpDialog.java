/*
 * Shows the bundled help.txt, read as GBK, in a wrapped label inside a 740x400 scroll pane on the
 * inherited uiBackgroud panel, under the help title region.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.evdevel.gdx.core.assets.LoadPubAssets;

import java.io.BufferedReader;
import java.io.IOException;

public class HelpDialog extends UIDialog{

	public HelpDialog() {
		StringBuilder s = new StringBuilder();  
		BufferedReader reader;
		// Each line gets its newline back because readLine strips it. On IOException the trace is
		// printed and whatever was read so far, possibly nothing, is shown.
		try {
			reader = new BufferedReader(Gdx.files.internal("help.txt").reader("GBK"));
			String line = null;
			while((line = reader.readLine())!=null){
				s.append(line+"\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Label label = new Label(s.toString(), LoadPubAssets.skin, "black");
		label.setSize(700, 800);
		label.setWrap(true);
		ScrollPane scrollPane = new ScrollPane(label);
		scrollPane.setSize(740, 400);
		scrollPane.setPosition(150,50);
		uiBackgroud.addActor(scrollPane);
		
	}
	
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadPubAssets.helpFont;
	}
	

}
