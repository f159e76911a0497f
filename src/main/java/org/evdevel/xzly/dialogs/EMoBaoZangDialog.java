/*
 * A libGDX Dialog for a treasure whose level is the user's emo_lev. Row emo_lev of Datas.treasure
 * gives the yuehun upgrade cost in column 0 and the qian reward in column 1. All three buttons
 * share one listener that tells them apart by numeric actor name: close, shengji and kaiqi. The
 * last two run on a worker thread. After a successful post to GameManager, each action updates the
 * cached user data, then posts the label refresh and the optional SetQianInterface callback to the
 * render thread. Level 14 is treated as the top level.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;

/**
 * 恶魔宝藏
 */
public class EMoBaoZangDialog extends Dialog{
	/**
	 * Upgrade cost for the current level, read again by setInfo after each upgrade.
	 */
	int yuehun;
	/**
	 * Silver reward for claiming at the current level, also refreshed by setInfo.
	 */
	int qian;
	Label levLabel,shengjiLabel,huafei;
	TextImageButton shengji;
	/**
	 * Optional callback. It may stay null, so each call is null-checked.
	 */
	SetQianInterface setQianInterface;
	public EMoBaoZangDialog() {
		super("", LoadPubAssets.skin);
		build();
	}
	
	private void build(){
		FrameDivision root = new FrameDivision(LoadPubAssets.skin);
		root.setTouchable(Touchable.enabled);
		root.setSize(418,256);

		// The cell is 20 taller than root and padded 20 on top, so the title and close button,
		// placed above root's top edge, still fit.
		add(root).width(root.getWidth()).height(root.getHeight()+20).padTop(20);

		Image biaoti = new Image(LoadHomeAssets.emobaozangFont);
		// Centres the title horizontally. A 100-wide title gives x=159.
		biaoti.setPosition((root.getWidth()-biaoti.getWidth())/2, root.getHeight()-biaoti.getHeight()/2+20);
		root.addActor(biaoti);

		ImageButton closeButton = new ImageButton(LoadPubAssets.skin, "close");
		// The close button sits 5 right of and 25 above root's top-right corner.
		closeButton.setPosition(root.getWidth()-closeButton.getWidth()+5, root.getHeight()-closeButton.getHeight()+25);
		root.addActor(closeButton);
		// The listener parses these names with Integer.valueOf, so any new button needs a numeric
		// name and a matching case.
		closeButton.setName("1");
		closeButton.addListener(listener);

		// The shown level is 1-based: emo_lev 0 displays as 1.
		levLabel = new Label("宝藏等级:"+(Singleton.getIntance().getUserData().getEmo_lev()+1), LoadPubAssets.skin,"orange");
		yuehun = Datas.treasure[Singleton.getIntance().getUserData().getEmo_lev()][0];
		shengjiLabel = new Label("升级消耗:"+yuehun+"月魄", LoadPubAssets.skin,"orange");
		shengji = new TextImageButton(LoadHomeAssets.shengjiFont, LoadPubAssets.skin,"button");
		shengji.setName("2");
		shengji.addListener(listener);
		HorizontalGroup horizontalGroup = new HorizontalGroup();
		horizontalGroup.setMargin(40);
		VerticalGroup verticalGroup = new VerticalGroup();
		verticalGroup.setGravity(2);
		verticalGroup.addActor(levLabel);
		verticalGroup.addActor(shengjiLabel);
		horizontalGroup.addActor(verticalGroup);
		horizontalGroup.addActor(shengji);
		horizontalGroup.setPosition(20, 160);
		root.addActor(horizontalGroup);

		GoodsBox fantuanheng = new GoodsBox(LoadPubAssets.skin);
		// Touch is disabled, so this box only displays the item.
		fantuanheng.setTouchable(Touchable.disabled);
		fantuanheng.setImage(new Image(LoadHomeAssets.atlas_home.findRegion("185")));
		fantuanheng.setPosition(50, 40);
		root.addActor(fantuanheng);
		
		TextImageButton lingqu = new TextImageButton(LoadHomeAssets.lingquFont, LoadPubAssets.skin,"button2");
		lingqu.setName("3");
		lingqu.addListener(listener);
		lingqu.setPosition(200, 20);
		root.addActor(lingqu);

		qian = Datas.treasure[Singleton.getIntance().getUserData().getEmo_lev()][1];
		huafei = new Label("花费2金币可获得 "+qian+"银币", LoadPubAssets.skin,"orange");
		huafei.setWidth(200);
		huafei.setWrap(true);
		huafei.setAlignment(Align.bottom | Align.left);
		huafei.setPosition(170, 80);
		root.addActor(huafei);
		
		// Only at emo_lev 14 does the button take the qianghua style and the label show the
		// max-level text. Other levels keep the cost text.
		if(Singleton.getIntance().getUserData().getEmo_lev()!=0)
			if(Singleton.getIntance().getUserData().getEmo_lev()==14){
				shengji.setStyle(LoadPubAssets.skin.get("qianghua", TextImageButton.TextImageButtonStyle.class));
				shengjiLabel.setText("已是最高级别!");
			}
		
	}
	
	public void close(){
		hide();
	}

	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			
			// Unknown numbers reach default and do nothing.
			switch (Integer.valueOf(event.getListenerActor().getName())) {
			case 1:
				close();
				break;
			case 2:
				// shengji and kaiqi call GameManager.post, so they run on a worker thread instead
				// of the render thread.
				GameManager.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						shengji();
					}
				});
				break;
			case 3:
				GameManager.getIntance().startThread(new Runnable() {
					
					@Override
					public void run() {
						kaiqi();
					}
				});
				break;

			default:
				break;
			}
		}
	};
	
	public void kaiqi(){
		// An emo_lev of -1 skips the claim with no toast.
		if(Singleton.getIntance().getUserData().getEmo_lev()!=-1){
			// At least 2 hcoin are needed, matching the 2-coin price shown in huafei.
			if(Singleton.getIntance().getUserData().getUser_hcoin()<2){
				GameManager.getIntance().showToast("金币不足,无法领取!");
			}else{
				JSONObject sendData = new JSONObject();
				try {
					sendData.put("qian", qian);
					// The result is cast to Integer. 0 means success, and any other value shows
					// the failure toast.
					int i = (Integer) GameManager.getIntance().post("lingQuEMo",sendData);
					if(i==0){
						GameManager.getIntance().showToast("恭喜你获取"+qian+"个银币!");
						// The cache is updated locally: with hcoin 5 and qian 300, hcoin becomes 3
						// and mcoin grows by 300.
						Singleton.getIntance().getUserData().setUser_hcoin(Singleton.getIntance().getUserData().getUser_hcoin()-2);
						Singleton.getIntance().getUserData().setUser_mcoin(Singleton.getIntance().getUserData().getUser_mcoin()+qian);
						// The labels are set on the render thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if(setQianInterface != null) {
									setQianInterface.setQian();
								}
							}
						});
					}else {
						GameManager.getIntance().showToast("领取失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Changes labels and the button style, so it must run on the render thread. shengji calls it
	 * there after raising the level.
	 */
	public void setInfo(){
		yuehun = Datas.treasure[Singleton.getIntance().getUserData().getEmo_lev()][0];
		levLabel.setText("宝藏等级:"+(Singleton.getIntance().getUserData().getEmo_lev()+1));
		if(Singleton.getIntance().getUserData().getEmo_lev()==14){
			shengjiLabel.setText("已是最高级");
			shengji.setStyle(LoadPubAssets.skin.get("qianghua",TextImageButton.TextImageButtonStyle.class));
			
		}else{
			shengjiLabel.setText("升级消耗:"+yuehun+"月魄");	
		}
		// Refreshing qian makes a later kaiqi claim and report the new level's reward.
		qian = Datas.treasure[Singleton.getIntance().getUserData().getEmo_lev()][1];
		huafei.setText("花费2金币可获得 "+qian+"银币");
	}
	
	public void shengji(){
		// At level 14 no request is sent.
		if(Singleton.getIntance().getUserData().getEmo_lev()==14){//已是最高级别
			GameManager.getIntance().showToast("已是最高级别!");
		}else{
			// Equal amounts pass: a cost of 50 with 50 held proceeds and leaves 0.
			if(yuehun>Singleton.getIntance().getUserData().getUser_yuehun()){
				GameManager.getIntance().showToast("月魄不足,无法升级!");
			}else{
				JSONObject sendData = new JSONObject();
				try {
					sendData.put("yuehun", yuehun);
					int i = (Integer) GameManager.getIntance().post("shengJiEMo",sendData);
					if(i==0){
						GameManager.getIntance().showToast("升级成功!");
						// The level is raised before setInfo runs, so setInfo reads the next row
						// of Datas.treasure.
						Singleton.getIntance().getUserData().setEmo_lev(Singleton.getIntance().getUserData().getEmo_lev()+1);
						// yuehun still holds the cost of the level just left here, because setInfo
						// only replaces it later on the render thread.
						Singleton.getIntance().getUserData().setUser_yuehun(Singleton.getIntance().getUserData().getUser_yuehun()-yuehun);
						// The labels and the button style are set on the render thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								setInfo();
								if(setQianInterface != null) {
									setQianInterface.setQian();
								}
							}
						});
					}
					else {
						GameManager.getIntance().showToast("升级失败!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Registers the callback run after a successful upgrade or claim.
	 */
	public void setQianInterface(SetQianInterface setQianInterface) {
		this.setQianInterface = setQianInterface;
	}

	public interface SetQianInterface{
		public void setQian();
	}
}
