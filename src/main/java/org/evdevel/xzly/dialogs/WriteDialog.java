/*
 * Builds a dialog for messaging the player described by a recipient JSON object. The dialog shows
 * a header with that player's portrait, nickname and level, then a text box and a send button. On
 * click, the typed text is checked: it must not be empty, must be at most 32 characters, and must
 * pass MinGanCi. A failed check shows a toast and leaves the dialog open. Otherwise the
 * recipient's user_id, the current player's nickname and level, and the text are packed into a
 * JSON object, sent through GameManager under "sendmsg", and the dialog hides. The recipient
 * object is expected to carry role, nickname, dj and user_id.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.gui.EditView;

import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;

/**
 * Dialog for writing a short message to recipient. It shows that player's header
 * and sends the text as "sendmsg".
 */
public class WriteDialog extends UIDialog
{
	/**
	 * Overwritten by the constructor; the click listener reads the constructor parameter of the
	 * same name, not this field.
	 */
	JSONObject recipient = new JSONObject();
	/**
	 * Holds the text read at the last send click.
	 */
	String msgString= new String();

	public WriteDialog(JSONObject recipient)
	{
		super();
		this.recipient=recipient;
		Division div = new Division();
		HorizontalGroup hg=new HorizontalGroup();
		
		FrameDivision fdiv1=new FrameDivision(LoadPubAssets.skin, "gray");
		fdiv1.setSize(320, 110);
		try
		{	
			GoodsBox box=new GoodsBox(LoadPubAssets.skin);
			
			// The portrait region name is "h00" followed by role plus one, so role 0 loads "h001"
			// and role 2 loads "h003". A missing key throws here and skips the rest of the header.
			box.setImage(new Image(LoadHomeAssets.atlas_home.findRegion("h00"+(recipient.getInt("role")+1))));
			fdiv1.add(box).padRight(10);
			
			Division div2 =new Division();
			div2.setSize(200, 100);
			FrameDivision fdiv2=new FrameDivision(LoadPubAssets.skin, "bar");
			fdiv2.setSize(200, 40);
			fdiv2.add(new Label(recipient.getString("nickname"), LoadPubAssets.skin, "blue"));
			// row() ends the line so the level bar stacks under the nickname bar.
			div2.add(fdiv2,true).expand().padBottom(5).row();
			FrameDivision fdiv3=new FrameDivision(LoadPubAssets.skin, "bar");
			fdiv3.setSize(200, 40);
			fdiv3.add(new Label("LV."+recipient.getString("dj"), LoadPubAssets.skin, "orange"));
			div2.add(fdiv3,true).expand();
			
			fdiv1.add(div2);
			
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		hg.addActor(fdiv1);
		hg.setSize(350, 120);
		
		div.add(hg).left().row().padBottom(30);
		
		
		FrameDivision fdiv4=new FrameDivision(LoadPubAssets.skin, "write");
		fdiv4.size(600, 100);
		final EditView editView = new EditView("", LoadPubAssets.skin, GameManager.getIntance().keyBoardInterface);
		editView.setColor(0, 0, 0, 0);
		editView.size(580, 90);
		fdiv4.add(editView, true);
		div.add(fdiv4, true).row().padBottom(30);
		

		TextImageButton button = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("117"), LoadPubAssets.skin, "button");
		div.add(button).right();

		

		div.setSize(900, 470);
		// x = background width minus 900 puts the content flush with the background's right edge;
		// y centres it vertically.
		div.setPosition(uiBackgroud.getWidth()-div.getWidth(),(uiBackgroud.getHeight()-div.getHeight())/2);
		uiBackgroud.addActor(div);

		button.addListener(new SingleClickListener()
		{
			@Override
			public void onClick(InputEvent event, float x, float y)
			{	
				// Read at click time, so the text is whatever the player typed last.
				msgString = editView.getText();
				if(msgString.equals(""))
				{
					GameManager.getIntance().showToast("抱歉，您输入的内容不能为空");
				}
				else if(msgString.length()>32)
				{	
					GameManager.getIntance().showToast("抱歉，您输入的内容不能大于32个字节");
				}
				else if(MinGanCi.isMinGan(msgString))
				{
					GameManager.getIntance().showToast("抱歉，您输入的内容包含敏感词");
				}	
				else
				{
					
					JSONObject data = new JSONObject();
					try
					{	
						// The recipient's id comes from the same object that filled the header.
						data.put("you_id",recipient.getInt("user_id"));
						data.put("nickname", Singleton.getIntance().getUserData().getUser_nickname());
						data.put("lev", Singleton.getIntance().getUserData().getUser_lev());
						data.put("context", msgString);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					// The message is sent, then the success toast is shown and the dialog hidden,
					// in that order, in the same click.
					GameManager.getIntance().send("sendmsg", data);
					
					GameManager.getIntance().showToast("发送成功");
					WriteDialog.this.hide();
				}
			}
			
		});
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle()
	{
		return LoadHomeAssets.atlas_home.findRegion("227");
	}
}
