/*
 * Builds a modal message box with a message and up to two buttons styled from the shared skin.
 * make runs init, which stacks framed divisions, puts the message in an image or a label, and lays
 * out the buttons below it. Each button hides the dialog and then forwards the click to the left
 * or right listener. Those listeners are read at click time, so they may be set after make. isShow
 * follows show and hide.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.graphics.g2d.TAGLabel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

/**
 * 用户消息提示信息
 */
public class MessageDialog extends Dialog {
	/**
	 * Optional; null means a click only closes the dialog.
	 */
	private SingleClickListener leftClickListener, rightClickListener;
	/**
	 * Set to true by show and false by hide; setShow overrides it without showing or hiding.
	 */
	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setLeftClickListener(SingleClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	public void setRightClickListener(SingleClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Leaves the dialog empty; init must be called to add content, and calling init again adds a
	 * second layout.
	 */
	public MessageDialog() {
		super("", LoadPubAssets.skin);
	}

	/**
	 * 
	 * @param left
	 *            左边按钮 TextureRegion,String
	 * @param right
	 *            右边按钮 TextureRegion,String
	 * @param message
	 *            消息内容 TextureRegion 图片,String 文字
	 */
	private MessageDialog(Object left, Object right, Object message) {
		this();
		init(left, right, message);
	}

	/**
	 * left and right may each be a TextureRegion (image button), any other object (text button via
	 * toString), or null for no button. message is required: a TextureRegion becomes an image and
	 * anything else is shown with toString().
	 */
	public static MessageDialog make(Object left, Object right, Object message) {
		return new MessageDialog(left, right, message);
	}

	public void hide() {
		isShow = false;
		super.hide();
	}

	public void init(Object left, Object right, Object message) {
		// Four same-size frames, 418x256; the last three are only layered as children of the
		// first, and nothing is added to them here.
		FrameDivision division = new FrameDivision(LoadPubAssets.skin);
		FrameDivision titleDivision = new FrameDivision(LoadPubAssets.skin);
		FrameDivision topDivision = new FrameDivision(LoadPubAssets.skin);
		FrameDivision buttonDivision = new FrameDivision(LoadPubAssets.skin);

		// Fixed pixel size; the cell added next takes exactly this width and height.
		division.setSize(418, 256);
		titleDivision.setSize(418, 256);
		topDivision.setSize(418, 256);
		buttonDivision.setSize(418, 256);

		add(division).width(division.getWidth()).height(division.getHeight());
		division.addActor(titleDivision);
		division.addActor(topDivision);
		division.addActor(buttonDivision);

		Widget content;
		Actor leftButton = null, rightButton = null;
		Division contentDivision = new Division();// 最下边按钮
		if (message instanceof TextureRegion) {
			content = new Image((TextureRegion) message);
		} else {
			content = new TAGLabel(message.toString(), LoadPubAssets.skin, "orange");
			((TAGLabel) content).setFontScale(1.2f);
			((TAGLabel) content).setAlignment(Align.center);
		}
		if (left != null) {
			if (left instanceof TextureRegion) {
				leftButton = new TextImageButton((TextureRegion) left,
						LoadPubAssets.skin, "button");
			} else {
				leftButton = new TextButton(left.toString(), LoadPubAssets.skin);
			}
		}
		if (right != null) {
			if (right instanceof TextureRegion) {
				rightButton = new TextImageButton((TextureRegion) right,
						LoadPubAssets.skin, "button");
			} else {
				rightButton = new TextButton(right.toString(),
						LoadPubAssets.skin);
			}
		}
		// With one button it sits alone; with two, the 60 + 60 padding leaves 120 pixels between
		// them.
		if (leftButton == null) {
			contentDivision.add(rightButton);
		} else if (rightButton == null) {
			contentDivision.add(leftButton);
		} else {
			contentDivision.add(leftButton).padRight(60);
			contentDivision.add(rightButton).padLeft(60);
		}

		// The content gets its own row, and a 180-high row separates it from the buttons. The -120
		// bottom pad lets the button row extend past the frame's lower edge.
		division.add(content).row().padTop(30);
		division.row().height(180);
		division.add(contentDivision).padBottom(-120);

		if (leftButton != null) {
			leftButton.addListener(new SingleClickListener() {

				@Override
				public void onClick(InputEvent event, float x, float y) {
					// Hides first, so isShow is already false when the listener runs and the
					// listener may show a dialog again.
					hide();
					if (leftClickListener != null)
						leftClickListener.clicked(event, x, y);
				}

			});
		}

		if (rightButton != null) {
			rightButton.addListener(new SingleClickListener() {

				@Override
				public void onClick(InputEvent event, float x, float y) {
					hide();
					if (rightClickListener != null)
						rightClickListener.clicked(event, x, y);
				}

			});
		}
	}

	@Override
	public Dialog show(Stage stage) {
		// Set before super.show so the flag is true as soon as showing begins.
		isShow = true;
		return super.show(stage);
	}

}
