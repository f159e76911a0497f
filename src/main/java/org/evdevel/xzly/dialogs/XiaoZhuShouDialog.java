/*
 * Shows a helper list of six rows, each an icon, an orange caption from strs and a green "go"
 * label underlined by a thin green line. Every go label shares one listener. The listener recovers
 * the row index from the label's name, which getDiv sets to the index as a string, and switches on
 * it to open a screen or dialog. Several targets are gated on the player's mission id and
 * otherwise show a "not open yet" toast. The same listener turns the pressed label red on touch
 * down and green again on touch up.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.VerticalGroup;

import org.evdevel.xzly.screens.FriendsScreen;
import org.evdevel.xzly.screens.JingjichangScreen;
import org.evdevel.xzly.screens.ShopScreen;
import org.evdevel.xzly.screens.XueYeZhiTaScreen;
import org.evdevel.xzly.utils.Singleton;

public class XiaoZhuShouDialog extends UIDialog {
	SingleClickListener listener = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Parses the actor name as the row index; only labels built by getDiv carry a numeric
			// name.
			switch (Integer.valueOf(event.getListenerActor().getName())) {
			case 0:
				// Cases 0, 1 and 3 hide this dialog before moving on, while 2, 4 and 5 change
				// screen without calling hide.
				GameManager.getIntance().push(new ShopScreen(true),false);
				hide();
				break;
			case 1:
				//达到恶魔宝藏条件后才能点击前往，否则提示暂未开启
				if(Singleton.getIntance().getUserData().getUser_mission_id() > 15){
					hide();
					new EMoBaoZangDialog().show(XiaoZhuShouDialog.this.getStage());
				}else{
					GameManager.getIntance().showToast("恶魔宝藏暂未开启!");
				}
				break;
			case 2:
				//达到血液之塔条件后才能点击前往，否则提示暂未开启
				if(Singleton.getIntance().getUserData().getUser_mission_id() > 12){
					GameManager.getIntance().change(new XueYeZhiTaScreen(false),false);
				}else{
					GameManager.getIntance().showToast("血液之塔暂未开启!");
				}
				break;
			case 3:
				hide();
				// Shown on the base screen's game stage rather than on this dialog's stage.
				new FBDialog().show(GameManager.getIntance().getBaseScreen().getGameStage());
				break;
			case 4:
				//竞技场开
				if(Singleton.getIntance().getUserData().getUser_mission_id() < 6){
					GameManager.getIntance().showToast("竞技场暂未开启!");
				}else{
					GameManager.getIntance().change(new JingjichangScreen(false),false);
				}
				break;
			case 5:
				if(Singleton.getIntance().getUserData().getUser_mission_id() > 9){
					GameManager.getIntance().change(new FriendsScreen(false),false);
				}else{
					GameManager.getIntance().showToast("好友功能暂未开启!");
				}
				
			
				break;

			default:
				break;
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			Actor actor = event.getListenerActor();
			// Restyling is limited to Label actors, so other actors using this listener are left
			// alone.
			if(actor instanceof Label){
				((Label)actor).setStyle((LoadPubAssets.skin.get("red", Label.LabelStyle.class)));
			}
			// The result of super decides whether scene2d delivers the matching touchUp and click,
			// so it must be returned.
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor actor = event.getListenerActor();
			if(actor instanceof Label){
				((Label)actor).setStyle((LoadPubAssets.skin.get("green", Label.LabelStyle.class)));
			}
			super.touchUp(event, x, y, pointer, button);
		}
	};
	
	/**
	 * Indexed by the row number from the constructor loop, so it needs one entry per row.
	 */
	public String [] strs={"我想要金币","我想要银币","我想要月魄","我想要经验","我想要声望","我想加好友"};
	
	public XiaoZhuShouDialog() {
		VerticalGroup vg = new VerticalGroup();
		vg.setMargin(20);
		// Six rows; getDiv also indexes LoadHomeAssets.xiaozhushous with the same number.
		for (int i = 0; i < 6; i++) {
			vg.addActor(getDiv(i));
		}
		// Centred in the background, then nudged 30 units right.
		vg.setPosition((uiBackgroud.getWidth()-vg.getWidth())/2 + 30, (uiBackgroud.getHeight()-vg.getHeight())/2);
		uiBackgroud.addActor(vg);
	}
	
	public Division getDiv(int i){
		// Left and right borders of 300 and top and bottom of 20 stay fixed while the middle of
		// bagTiao stretches.
		NinePatch np = new NinePatch(LoadHomeAssets.bagTiao, 300,300, 20, 20);
		Division div = new Division(np);
		Image icon = new Image(LoadHomeAssets.xiaozhushous[i]);
		icon.setPosition(0, (div.getHeight()-icon.getHeight())/2);
		div.addActor(icon);
		Label label = new Label(strs[i], LoadPubAssets.skin, "orange");
		label.setPosition(100, (div.getHeight()-label.getHeight())/2);
		div.addActor(label);
		
		Label go = new Label("立即前往", LoadPubAssets.skin, "green");
		// The listener turns this name back into the row index.
		go.setName(i+"");
		go.addListener(listener);
		go.setPosition(630, (div.getHeight()-go.getHeight())/2);
		div.addActor(go);
		
		Image line = new Image(Assets.transition){
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
			}
		};
		// A 90 by 1 green strip at x 632, just under the go label at x 630, serves as its
		// underline.
		line.setColor(Color.GREEN);
		line.setSize(90, 1);
		line.setPosition(632, 7);
		div.addActor(line);
		
		return div;
	}
	
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.xiaozhushou;
	}

}
