/*
 * Chat dialog with a scrolling message list above a row holding an edit field and a send button.
 * Sending checks the text, builds a JSON object with the user's nickname, the time and the
 * content, and hands it to GameManager.send under "chat". The list is filled only by getMessage
 * and by the history load. The constructor starts a worker thread that posts "chatHistory" and
 * passes the result to the render thread. Each list item is a String[] of name, time and content,
 * which ChatAdapter turns into two labels.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.ScrollPane;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.gui.EditView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.evdevel.xzly.utils.Singleton;

public class ChatDialog extends UIDialog{
	
	
	public ListView listView;
	public ChatAdapter adapter;
	public EditView editView;
	
	public Division downDivision;
	public TextImageButton sendButton;

	public ChatDialog() {
		super();
		sendButton = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("117"), LoadPubAssets.skin, "button");
		
		sendButton.addListener(new SingleClickListener() {
			
			@Override
			public void onClick(InputEvent event, float x, float y) {
				
				// The time is taken at the click in 24-hour form, for example "14:05:09".
				String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
				String msg = editView.getText();
				
				// Empty text and text that MinGanCi flags each show a toast and send nothing. Only
				// other text is cleared and sent.
				if(msg.equals(""))
					GameManager.getIntance().showToast("请至少输入一个字符");
				else if(MinGanCi.isMinGan(msg))
					GameManager.getIntance().showToast("您输入的内容包含敏感词");
				else {
					
					// The field is cleared before the JSON is built, so it stays empty even if
					// building throws and the message is dropped.
					editView.setText("");
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("user_name",Singleton.getIntance().getUserData().getUser_nickname());
						jsonObject.put("time", time);
						jsonObject.put("content", msg);
						// The sent message is not added to the adapter here. It appears only if it
						// comes back through getMessage.
						GameManager.getIntance().send("chat",jsonObject);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});
		
		Division root = new Division();
		// The 900x430 root stacks the 830x350 list over the 830x70 input row.
		root.setSize(900,430);
		
		listView = new ListView(830, 350);
		
		adapter = new ChatAdapter();
		listView.setAdapter(adapter);
		listView.getGridLayout().setStyle(LoadPubAssets.skin.get(ScrollPane.ScrollPaneStyle.class));
		
		root.add(listView,true).row().expand();
		

		downDivision = new Division(LoadPubAssets.skin);
		downDivision.size(830, 70);
		
		editView = new EditView("",LoadPubAssets.skin,"default2",GameManager.getIntance().keyBoardInterface);
		editView.setWidth(700);
		
		downDivision.add(editView,true).expand();
		downDivision.add(sendButton).expand();
		
		root.add(downDivision,true).expand();
		
		// The root is right-aligned and vertically centred in the background. For a 1000x500
		// background this gives x=100, y=35.
		root.setPosition(uiBackgroud.getWidth()-root.getWidth(), (uiBackgroud.getHeight()-root.getHeight())/2);
		uiBackgroud.addActor(root);
		
		// load the chat history in the background, then fill the list on the render thread
		GameManager.getIntance().startThread(new Runnable() {
			
			@Override
			public void run() {
				// This runs off the render thread. A null result adds nothing and leaves the list
				// empty.
				final JSONArray messages = (JSONArray) GameManager.getIntance().post("chatHistory",0);
				if(messages != null){
					// Adapter changes are posted to the render thread because they change scene2d
					// actors.
					Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							for(int i = 0;i<messages.length();i++){
								try {
									JSONObject msg = messages.getJSONObject(i);
									// The array order here (name, time, content) matches the
									// indexes getView reads. The try is per entry, so a bad entry
									// is skipped and the rest are still added.
									adapter.addItem(new String[]{msg.getString("name"),msg.getString("time"),msg.getString("content")});
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			}
		});

	}
	
	/**
	 * getView reads indexes 0 to 2, so callers pass name, time and content in that order.
	 */
	public void getMessage(String ...strings){
		adapter.addItem(strings);
	}
	
	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.atlas_home.findRegion("268");
	}
	
	/**
	 * Builds one Division per message: a header label on the first row and the wrapped content on
	 * the second.
	 */
	class ChatAdapter extends Adapter<String[]>{

		@Override
		public Actor getView(int index) {
			
			String[] msg = getItem(index);
			Division division = new Division();
			
			// The name and time are joined with no separator, then a fixed suffix is added.
			Label label = new Label(msg[0]+msg[1]+"说 :", LoadPubAssets.skin,"yellow");
			label.setAlignment(Align.left);
			Label label2 = new Label(msg[2], LoadPubAssets.skin);
			label2.setAlignment(Align.left);
			label2.setWrap(true);

			division.add(label).left().top().row();
			// The content wraps at 750 wide with a 10 left indent.
			division.add(label2).padLeft(10).top().left().width(750);
			
			// layout then pack give the returned division its final size before the list places
			// it.
			division.layout();
			division.pack();
			
			return division;
		}
		
	}
	

}
