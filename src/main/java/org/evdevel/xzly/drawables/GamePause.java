/*
 * A pause dialog holding four menu buttons in one framed panel: a music toggle, a sound-effect
 * toggle, and two buttons handled by a caller-supplied listener. show sets the Singleton pause and
 * game-pause flags and hide clears both. Each toggle mutes by saving the current level in
 * Singleton and setting it to 0. Unmuting restores the saved level, or 1 when the saved level is
 * 0, and swaps the button's border to match. No button responds until setClickListener attaches
 * the listeners.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.xzly.utils.Singleton;

public class GamePause extends Dialog
{
	private List<TextImageButton> buttons;
	public GamePause()
	{
		super("", LoadPubAssets.skin);
		// Drops the children the Dialog constructor added, so only the frame panel is laid out.
		clearChildren();
		FrameDivision div = new FrameDivision(LoadPubAssets.skin);
		add(div).width(600).height(450);
		buttons=new ArrayList<TextImageButton>();
		for (int i = 0; i < 4; i++)
		{
			TextImageButton btn = null;
			switch(i){
			case 0:
			case 1:
				// The two toggle buttons get no icon here; their borders are set after the loop
				// from the current levels.
				btn = new TextImageButton(null, LoadPubAssets.skin, "menu");
				break;
			case 2:
				btn = new TextImageButton(LoadFightingAssets.atlas_fight.findRegion("247"), LoadPubAssets.skin,
						"menu");
				break;
			case 3:
				btn = new TextImageButton(LoadFightingAssets.atlas_fight.findRegion("249"), LoadPubAssets.skin,
						"menu");
				break;
			}
			// Names "0" to "3" let a shared listener tell the buttons apart.
			btn.setName(String.valueOf(i));
			buttons.add(btn);
			div.add(btn);
			div.row().padTop(10);
			
		}
		// Border 245 marks music at volume 0 and 246 marks it on; the toggle listener swaps
		// between the same pair.
		if(GameManager.getIntance().getVolume()==0){
			buttons.get(0).setBorder(LoadFightingAssets.atlas_fight.findRegion("245"));
		}else{
			buttons.get(0).setBorder(LoadFightingAssets.atlas_fight.findRegion("246"));
		}
		if(GameManager.getIntance().getEffect()==0){
			buttons.get(1).setBorder(LoadFightingAssets.atlas_fight.findRegion("286"));
		}else{
			buttons.get(1).setBorder(LoadFightingAssets.atlas_fight.findRegion("285"));
		}
		
	}

	@Override
	public void hide()
	{
		super.hide();
		Singleton.getIntance().setPause(false);
		Singleton.getIntance().setGamePause(false);

	}
	/**
	 * 音效调整
	 */
	
	SingleClickListener musicListener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if(GameManager.getIntance().getVolume()==0){
				// Example: a saved level of 0.6 is restored as 0.6, and a saved 0 becomes 1 so
				// unmuting is audible.
				GameManager.getIntance().setVolume(Singleton.getIntance().getLastMusic()==0?1:Singleton.getIntance().getLastMusic());
				buttons.get(0).setBorder(LoadFightingAssets.atlas_fight.findRegion("246"));
				
			}else{
				// The level is saved before zeroing so the next unmute can bring it back.
				Singleton.getIntance().setLastMusic(GameManager.getIntance().getVolume());
				GameManager.getIntance().setVolume(0);
				buttons.get(0).setBorder(LoadFightingAssets.atlas_fight.findRegion("245"));
			}
		}
	};
	
	SingleClickListener soundListener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if(GameManager.getIntance().getEffect()==0){
				GameManager.getIntance().setEffect(Singleton.getIntance().getLastSound()==0?1:Singleton.getIntance().getLastSound());
				buttons.get(1).setBorder(LoadFightingAssets.atlas_fight.findRegion("285"));
				
			}else{
				Singleton.getIntance().setLastSound(GameManager.getIntance().getEffect());
				GameManager.getIntance().setEffect(0);
				buttons.get(1).setBorder(LoadFightingAssets.atlas_fight.findRegion("286"));
			}
		}
	};
	
	public SingleClickListener clickListener;

	public void setClickListener(SingleClickListener clickListener)
	{
		this.clickListener = clickListener;
		// Buttons 0 and 1 take the built-in toggles; buttons 2 and 3 share the given listener.
		for (int i = 0; i < buttons.size(); i++)
		{
			TextImageButton btn = buttons.get(i);
			if(i==0){
				btn.addListener(musicListener);
				continue;
			}else if(i==1){
				btn.addListener(soundListener);
				continue;
			}
			btn.addListener(clickListener);

		}
	}

	@Override
	public Dialog show(Stage stage)
	{

		// The flags are set before the dialog appears, so paused actors such as DropBlood stop on
		// the next act.
		Singleton.getIntance().setPause(true);
		Singleton.getIntance().setGamePause(true);
		return super.show(stage);
	}
}
