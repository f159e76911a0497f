/*
 * An abstract full-screen window: a subclass supplies the background, and the constructor adds an
 * optional title image at the left and a close button in the top-right corner. Clicking close
 * passes the flag stored at construction through close2 to shut. When the flag is set, shut sends
 * an offline request and empties the cached bag map; it then calls GameManager's pop.
 */
package org.evdevel.xzly.drawables;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

import org.evdevel.xzly.utils.Singleton;

/**
 * 背景窗体
 */
public abstract class UIBackgroud extends Table {

	//是否为充值（离线）
	private boolean ischongzhi=false;
	
	public UIBackgroud(TextureRegion titleimg,boolean ischongzhi) {
		this.ischongzhi=ischongzhi;
		// The abstract background method runs from the constructor, before any subclass field
		// initialisers, so it must not rely on them.
		setBackground(setBackgroudDrawable());
		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);

		if (titleimg != null) {
			Image title = new Image(titleimg);
			title.setPosition(15, (getHeight() - title.getHeight()) / 2.0f);
			addActor(title);
		}

		ImageButton closeedBT = new ImageButton(LoadPubAssets.skin, "close");
		closeedBT.addListener(new SingleClickListener() {
			
			@Override
			public void onClick(InputEvent event, float x, float y) {
				close2(UIBackgroud.this.ischongzhi);
			}
		});
		closeedBT.setPosition(getWidth() - closeedBT.getWidth(), getHeight()
				- closeedBT.getHeight());
		addActor(closeedBT);
	}
	
	/**	
	 * 关闭窗口
	 * @param ischongzhi 是否为充值窗体
	 * */
	public void close2(boolean ischongzhi){
		System.err.println("ischongzhi"+ischongzhi);
		shut(ischongzhi);
	}
	
	/**背景图*/
	public abstract TextureRegionDrawable setBackgroudDrawable();
	
	/** 请求离线,数据更新*/
	public void requestOffline() {
		GameManager.getIntance().send("offline", new JSONObject());
		if(Singleton.getIntance().getBagMaps()!=null)
			Singleton.getIntance().getBagMaps().clear();
	}
	
	/**
	 * 关闭窗口
	 * @param ischongzhi
	 * 是否为充值窗体
	 */
	
	public void shut(boolean ischongzhi){
		if(ischongzhi){
			requestOffline();
		} 
		// pop runs whether or not the flag is set.
		GameManager.getIntance().pop(false);
	}
}
