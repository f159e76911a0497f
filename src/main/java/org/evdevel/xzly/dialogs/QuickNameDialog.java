/*
 * Shows a given user name and password in a framed dialog with one centred confirm button. It is
 * created only through make(), whose private constructors build the skin-backed Dialog before init
 * lays out the labels. Clicking confirm hides the dialog and then forwards the click to the
 * listener set with setLeftClickListener, if one was set.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

public class QuickNameDialog extends Dialog {

	private SingleClickListener leftClickListener, rightClickListener;

	private QuickNameDialog() {
		super("", LoadPubAssets.skin);
	}

	private QuickNameDialog(String userName, String password) {
		this();
		init(userName, password);
	}

	public static QuickNameDialog make(String userName, String password) {
		return new QuickNameDialog(userName, password);
	}
	public Label numLabel;
	public Label xiaoHaoLabel;

	public void init(String userName, String password) {
		// 使用框架
		FrameDivision fd = new FrameDivision(LoadPubAssets.skin);
		fd.setSize(418, 256);
		add(fd).width(fd.getWidth()).height(fd.getHeight() + 20).padTop(20);

		Label label = new Label("用户名:"+userName, LoadPubAssets.skin, "orange");
		Label label2 = new Label("用户密码:"+password, LoadPubAssets.skin, "orange");

		fd.addActor(label);
		fd.addActor(label2);

		label.setPosition(60, 180);
		label2.setPosition(60, 130);
		
		
		TextImageButton leftBtn = new TextImageButton(LoadPubAssets.sure, LoadPubAssets.skin, "button");
		if(leftBtn!=null)
		leftBtn.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Hides before notifying, so a listener that opens another dialog does so after
				// this one is closing. A null listener is skipped.
				hide();
				if(leftClickListener!=null)
				leftClickListener.clicked(event, x, y);
			}
		});
		fd.addActor(leftBtn);
		// Centres the button: with the 418-wide frame, x = 209 minus half the button width.
		leftBtn.setPosition(fd.getWidth()/2-leftBtn.getWidth()/2, 20);
		
	}

	public void setLeftClickListener(SingleClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

}
