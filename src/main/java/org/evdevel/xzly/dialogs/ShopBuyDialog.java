/*
 * Builds a purchase dialog in which the player picks a quantity from 1 to 99 and sees the total
 * cost in one of two currencies before confirming or cancelling. Callers create it through make,
 * which runs init to lay out a framed panel. The panel holds a title image, a minus/count/plus
 * row, two display-only currency check boxes, a cost label and up to two action buttons. The
 * shared listener reads and rewrites numLabel and xiaoHaoLabel using the danJia and isJinBi values
 * that init stores. Either action button hides the dialog, then passes the click to the listener
 * set through the matching setter, if there is one.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

public class ShopBuyDialog extends Dialog {
	public Label numLabel;
	private SingleClickListener leftClickListener, rightClickListener;
	public Label xiaoHaoLabel;
	/**
	 * Private, so callers go through make.
	 */
	private ShopBuyDialog() {
		super("", LoadPubAssets.skin);
	}

	private ShopBuyDialog(Object leftContent, Object rightContent ,int danJia,boolean isJinBi) {
		this();
		// Field initialisers, listener included, have already run here because they execute right
		// after the super call in the delegated constructor, so init can attach listener to the
		// buttons.
		init( leftContent, rightContent , danJia, isJinBi);
	}

	public static ShopBuyDialog make(Object leftContent, Object rightContent ,int danJia,boolean isJinBi) {
		return new ShopBuyDialog(leftContent, rightContent , danJia, isJinBi);
	}
	/**
	 * Unit price and currency choice, kept so listener can recompute the total each time the
	 * quantity changes.
	 */
	int danJia;
	boolean isJinBi;
	public void init(Object leftContent, Object rightContent ,int danJia,boolean isJinBi) {
		this.isJinBi=isJinBi;
		this.danJia=danJia;
		FrameDivision division = new FrameDivision(LoadPubAssets.skin);
		division.setSize(418, 256);
		// The cell is 20 taller than the frame and padded 20 at the top, leaving room for the
		// title image that sticks out above the frame.
		this.add(division).width(division.getWidth()).height(division.getHeight()+20).padTop(20); 
		
		Image image = new Image(LoadHomeAssets.buyFont);
		// Centres the title horizontally and puts its middle 20 above the frame's top edge; e.g.
		// frame height 256 and image height 40 give y = 256 - 20 + 20 = 256.
		image.setPosition((division.getWidth()-image.getWidth())/2, division.getHeight()-image.getHeight()/2 + 20);
		division.addActor(image);
		
		HorizontalGroup horizontalGroup = new HorizontalGroup();
		horizontalGroup.setMargin(20);
		Label label = new Label("购买数量", LoadPubAssets.skin,"orange");
		ImageButton reduce = new ImageButton(LoadPubAssets.skin, "manager1"); 
		// The names "1" and "2" are parsed to int by listener to tell decrease from increase, so
		// they must stay numeric.
		reduce.setName("1");
		reduce.addListener(listener);
		FrameDivision numDiv = new FrameDivision(LoadPubAssets.skin,"gray");
		numLabel = new Label("1", LoadPubAssets.skin);
		numLabel.setFontScale(1.3f);
		numDiv.setSize(100, 40);
		numLabel.setAlignment(Align.center);
		numLabel.setWidth(50);
		// Centres the 50-wide label inside the 100x40 box, raised by 3.
		numLabel.setPosition((numDiv.getWidth()-numLabel.getWidth())/2, (numDiv.getHeight()-numLabel.getHeight())/2+3);
		numDiv.addActor(numLabel);
		Group group = new Group();
		ImageButton increase = new ImageButton(LoadPubAssets.skin, "manager1"); 
		increase.setName("2");
		increase.addListener(listener);
		// The plus button reuses the minus button's style. The group gets the button's size so the
		// row lays it out at that width, and scaling by -1 about its centre mirrors it on both
		// axes so it points the other way.
		group.setSize(increase.getWidth(), increase.getHeight());
		group.addActor(increase);
		group.setOrigin(increase.getWidth()/2, increase.getHeight()/2+2);
		group.setScale(-1);
		
		horizontalGroup.addActor(label);
		horizontalGroup.addActor(reduce);
		horizontalGroup.addActor(numDiv);
		horizontalGroup.addActor(group);
		horizontalGroup.setPosition((division.getWidth() - horizontalGroup.getWidth())/2, 170);
		division.addActor(horizontalGroup);
		
		HorizontalGroup horizontalGroup1 = new HorizontalGroup();
		horizontalGroup1.setMargin(70);
		CheckBox yinBi=new MyCheckBox("银币购买", LoadPubAssets.skin);
		yinBi.setName("3");
		// The check boxes only show which currency applies; touch is disabled so the player cannot
		// switch it.
		yinBi.setTouchable(Touchable.disabled);
		CheckBox jinBi=new MyCheckBox("金币购买",LoadPubAssets.skin);
		jinBi.setName("4");
		jinBi.setTouchable(Touchable.disabled);
		// The cost text starts at one unit's price because the count starts at 1.
		if(isJinBi){
			jinBi.setChecked(true);
			xiaoHaoLabel = new Label("共消耗"+danJia+"金币", LoadPubAssets.skin, "orange");
		}else{
			yinBi.setChecked(true);
			xiaoHaoLabel = new Label("共消耗"+danJia+"银币", LoadPubAssets.skin, "orange");
		}
		horizontalGroup1.addActor(yinBi);
		horizontalGroup1.addActor(jinBi);
		
		horizontalGroup1.setPosition((division.getWidth() - horizontalGroup1.getWidth())/2, 115);
		division.addActor(horizontalGroup1);
		
		xiaoHaoLabel.setWidth(300);
		xiaoHaoLabel.setAlignment(Align.center);
		xiaoHaoLabel.setPosition((division.getWidth()-xiaoHaoLabel.getWidth())/2, 85);
		division.addActor(xiaoHaoLabel);
		
		
		Division cDivision = new Division();
		Actor leftActor = null, rightActor = null;

		// A TextureRegion becomes an image button; any other object is shown through its toString
		// as a text button.
		if (leftContent != null) {
			if (leftContent instanceof TextureRegion) {
				leftActor = new TextImageButton(((TextureRegion) leftContent), LoadPubAssets.skin, "button");
			} else {
				leftActor = new TextButton(leftContent.toString(), LoadPubAssets.skin);
			}
		}
		if (rightContent != null) {
			if (rightContent instanceof TextureRegion) {
				rightActor = new TextImageButton(((TextureRegion) rightContent), LoadPubAssets.skin, "button");
			} else {
				rightActor = new TextButton(rightContent.toString(), LoadPubAssets.skin);
			}
		}
		// A single button is added alone; with two, each is padded 60 towards the other side.
		if (leftActor == null) {
			cDivision.add(rightActor);
		} else if (rightActor == null) {
			cDivision.add(leftActor);
		} else {
			cDivision.add(leftActor).padRight(60);
			cDivision.add(rightActor).padLeft(60);
		}
		// The 180 row height is offset by an equal negative bottom pad.
		division.row().height(180);
		division.add(cDivision).padBottom(-180);

		// Hiding runs before the optional callback, and the callback field is read at click time,
		// so it may be set after make returns.
		if (leftActor != null)
			leftActor.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					ShopBuyDialog.this.hide();
					if (leftClickListener != null)
						leftClickListener.clicked(event, x, y);
				}
			});

		if (rightActor != null)
			rightActor.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					ShopBuyDialog.this.hide();
					if (rightClickListener != null)
						rightClickListener.clicked(event, x, y);
				}
			});

	}
	/**
	 * Shared by both quantity buttons. getListenerActor gives the button that owns the listener,
	 * and its name picks the branch. The count is read back from numLabel's text, so the label is
	 * the only store of the quantity.
	 */
	SingleClickListener listener=new SingleClickListener(){

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name=Integer.valueOf(event.getListenerActor().getName());
			int num=Integer.valueOf(numLabel.getText().toString());
			switch (name) {
			case 1://减少1个
				if(num>1){
					numLabel.setText(""+(num-1));
					if(isJinBi){
						xiaoHaoLabel.setText("共消耗"+danJia*(num-1)+"金币");
					}else{
						xiaoHaoLabel.setText("共消耗"+danJia*(num-1)+"银币");
					}
				}
				break;
			case 2://增加1个
				// Increase stops at 99 and decrease at 1; e.g. danJia 30 and count 3, an increase
				// shows 4 and a total of 30 * 4 = 120.
				if(num<99){
					numLabel.setText(""+(num+1));
					if(isJinBi){
						xiaoHaoLabel.setText("共消耗"+danJia*(num+1)+"金币");
					}else{
						xiaoHaoLabel.setText("共消耗"+danJia*(num+1)+"银币");
					}
				}
				break;
			}
			
		}
		
	};

	/**
	 * Null means the button only hides the dialog.
	 */
	public void setLeftClickListener(SingleClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	public void setRightClickListener(SingleClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}
	
	/**
	 * 绘制选择框和选择框文本的调整
	 */
	public class MyCheckBox extends CheckBox {

		/**
		 * Replaces the default check box layout. It clears the cells, re-adds the box image and a
		 * left-aligned label raised by a 13 bottom pad, then sizes the actor to its preferred size
		 * so the horizontal group spaces it correctly.
		 */
		public MyCheckBox(String text, CheckBoxStyle style) {
			super(text, style);
			this.clear();
			this.add(this.getImage());
			Label label = this.getLabel();
			label.setAlignment(Align.left);
			this.add(label).padBottom(13);
			this.setWidth(this.getPrefWidth());
			this.setHeight(this.getPrefHeight());
		}

		/**
		 * Uses the skin's default CheckBoxStyle.
		 */
		public MyCheckBox(String text, Skin skin) {
			this(text, skin.get(CheckBoxStyle.class));
		}

		public MyCheckBox(String text, Skin skin, String styleName) {
			this(text, skin.get(styleName, CheckBoxStyle.class));
		}

	}

}
