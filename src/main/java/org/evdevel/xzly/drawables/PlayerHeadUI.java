/*
 * Builds a player panel from three parts: a background strip holding the nickname, two currency
 * amounts and a stamina readout; a health bar beside it; and a portrait frame and level badge
 * drawn by hand on top. Texts are filled from the shared user data once in the constructor and
 * again on each update call. The stamina value and the role-based portrait appear only after
 * update runs.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.ui.Progress;

import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class PlayerHeadUI extends Group {

	Division lev;
	int roletype;
	Division levDiv;
	Label nameLabel;
	Label levLabel;
	Label goldLabel;// 元宝
	Label silverLabel;// 银两
	Label powernameLabel;
	Label powerLabel;
	TextureRegion head;// 头像
	TextureRegion headbackgroud;// 头饰
	Division backgroud;// 背景
	Progress blood;// 血
	
	public PlayerHeadUI() {
		// The level badge is never added as a child; draw positions and paints it itself, so it
		// lands above everything else.
		levDiv = new Division(LoadPubAssets.atlas_public.findRegion("161"));
		nameLabel = new Label("戴维", LoadPubAssets.skin, "orange");
		nameLabel.setWidth(150);
		nameLabel.setAlignment(Align.center);
		nameLabel.setPosition(19, 56);
		goldLabel = new Label("9999", LoadPubAssets.skin, "yellow");
		goldLabel.setPosition(44, 0);
		goldLabel.setAlignment(Align.left);
		silverLabel = new Label("9999", LoadPubAssets.skin, "yellow");
		silverLabel.setPosition(129, 0);
		silverLabel.setAlignment(Align.left);
		levLabel = new Label("1", LoadPubAssets.skin, "black");
		powernameLabel = new Label("体力:", LoadPubAssets.skin, "blue");
		powernameLabel.setPosition(30, 22);
		powerLabel = new Label("", LoadPubAssets.skin, "blue");
		powerLabel.setPosition(powernameLabel.getWidth() + 10, 33);
		
		nameLabel.setText(Singleton.getIntance().getUserData().getUser_nickname());
		goldLabel.setText(XzlyTools.getQian(Singleton.getIntance().getUserData().getUser_hcoin()));
		silverLabel.setText(XzlyTools.getQian(Singleton.getIntance().getUserData().getUser_mcoin()));
		levLabel.setText(String.valueOf(Singleton.getIntance().getUserData().getUser_lev()));
		
		nameLabel.setFontScale(0.8f);
		goldLabel.setFontScale(0.8f);
		silverLabel.setFontScale(0.8f);
		levLabel.setFontScale(0.8f);
		powerLabel.setFontScale(0.6f);
		powernameLabel.setFontScale(0.6f);
		
		head = new TextureRegion();
		headbackgroud = new TextureRegion(LoadPubAssets.atlas_public.findRegion("163"));
		
		backgroud = new Division(LoadHomeAssets.atlas_home.findRegion("162"));//背景
		
		// The strip is shifted right by the frame width minus 20, so it tucks 20 under the frame.
		// The group width grows by the same amount, and its height is the frame height.
		setSize(backgroud.getWidth()+headbackgroud.getRegionWidth()-20, headbackgroud.getRegionHeight());
		
		backgroud.setPosition(getX()+headbackgroud.getRegionWidth()-20, getY()+13);
		addActor(backgroud);
		blood = new Progress(LoadPubAssets.skin, "blood");
		
		
		// The health bar sits 3 left of the frame's right edge and starts full at 100 percent;
		// update does not refresh it.
		blood.setPosition(headbackgroud.getRegionWidth()-3 , backgroud.getHeight() / 2 + 13);
		blood.setPercent(100);
		addActor(blood);
		
		backgroud.addActor(nameLabel);
		backgroud.addActor(goldLabel);
		backgroud.addActor(silverLabel);
		backgroud.addActor(powernameLabel);
		backgroud.addActor(powerLabel);
		levDiv.add(levLabel).padTop(-5);
		levDiv.setZIndex(99);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Children draw first, then the frame using the group's position, scale and rotation, then
		// the badge. So the frame covers the strip's overlapping 20, and the badge covers the
		// frame.
		super.draw(batch, parentAlpha);
		batch.draw(headbackgroud, getX(), getY(), getOriginX(), getOriginY(),
				headbackgroud.getRegionWidth(), headbackgroud
						.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		// The badge is re-placed every frame at 5 right of the group's x, with its top flush with
		// the frame's top, so it follows the group when moved.
		levDiv.setPosition(getX()+5, getY()+headbackgroud.getRegionHeight() - levDiv.getHeight());
		levDiv.draw(batch, parentAlpha);
	}


	public void update(){
		UserData userData = Singleton.getIntance().getUserData();//更新本身
		// The region name is the role plus 162, so role 1 gives region "163", the same region the
		// constructor starts with.
		headbackgroud.setRegion(LoadPubAssets.atlas_public.findRegion(String.valueOf(userData.getUser_role() + 162)));
		nameLabel.setText(userData.getUser_nickname());
		goldLabel.setText(XzlyTools.getQian(userData.getUser_hcoin()));
		silverLabel.setText(XzlyTools.getQian(userData.getUser_mcoin()));
		levLabel.setText(String.valueOf(userData.getUser_lev()));
		powerLabel.setText(""+Singleton.getIntance().getUserData().getUser_tili());
	}
	
}
