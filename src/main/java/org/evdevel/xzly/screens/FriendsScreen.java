/*
 * Shows a four-tab social screen (friends, near, search, messages) whose content sits in one frame
 * above a row of action buttons that changes with the tab. Each tab renders a list of JSON records
 * as selectable cells. Each cell is named by its list position, so a click listener can map the
 * checked cell back to its record in the shared field data. Tab views are cached in divisions that
 * are rebuilt only after being cleared. Server posts made by listeners run on new threads, and
 * their view rebuilds are posted back to the render thread with Gdx.app.postRunnable.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.SrcParam;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.GridLayout;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.CheckedDivision;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.ScrollPane;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.gdx.gui.EditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.dialogs.FightOverDialog;
import org.evdevel.xzly.dialogs.WriteDialog;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class FriendsScreen extends UIScreen implements TitleBar.TitleBarListener {

	/**
	 * Action button row under the content frame; friendbutton only adds to it, so every tab switch
	 * or rebuild clears it first to keep one tab's buttons.
	 */
	private HorizontalGroup buttonGroup;

	/**
	 * Current tab: 0 friends, 1 near, 2 search, 3 messages. Every click listener reads it, and so
	 * does FriendandNear, which branches on this field rather than on the argument given to
	 * update.
	 */
	private int index;

	/**
	 * Single-selection groups, one per tab. Each build of a tab replaces its group with a new one
	 * holding exactly that build's cells, and listeners call getChecked().getName() on it to get a
	 * list position.
	 */
	ButtonGroup friendGroup;
	ButtonGroup nearGroup;
	ButtonGroup searchGroup;
	ButtonGroup msgGroup;

	TextImageButton writeButton;
	TextImageButton shuxingButton;

	TextImageButton delButton;
	TextImageButton addButton;
	TextImageButton remsgButton;
	TextImageButton delmsgButton;
	TextImageButton PKButton;
	


	/**
	 * Cell i of a tab's view is built from position i of its list, so a selection read from a
	 * group is only valid while the list keeps the order it had when the view was built.
	 */
	private List<JSONObject> friendList; // 好友列表
	private List<JSONObject> searchList; // 搜索列表
	private List<JSONObject> nearList; // 附近列表
	private List<JSONObject> msglist; // 消息列表
	/**
	 * Record picked by the latest action; background threads started by the listeners read it
	 * after onClick has returned, and successful add or delete resets it to null.
	 */
	private JSONObject data; // 数据
	private TitleBarItem seachBarItem; // 搜索条
	private TitleBarItem msgBarItem; // 消息条
	private TitleBarItem nearBarItem; // 附近条
	private TitleBarItem friendBarItem; // 好友条


	/**
	 * Frame that shows the current tab's division; the code clears it before adding another tab's
	 * division.
	 */
	private FrameDivision downDiv;

	/**
	 * Per-tab view caches: a division that has children is reattached as it is, while an empty one
	 * is rebuilt from its list, so clearing a division is how a changed list reaches the screen.
	 */
	Division friendDivision = new Division();

	Division nearDivision = new Division();

	

	Division searchDivision = new Division();

	Division msgDivision = new Division();

	public FriendsScreen(boolean ischongzhi) {
		super(ischongzhi);
	}

	/**
	 * 创建一个item
	 * 
	 * @param data
	 *            数据
	 * @param i
	 *            序号
	 * @param group
	 *            按钮组
	 */
	private Actor createItem(JSONObject data, int i, ButtonGroup group) {
		// Builds one selectable contact cell: avatar on the left, nickname above level on the
		// right. The cell's name is the list position i and it joins group, which together let
		// listeners find the record for a checked cell.
		HorizontalGroup hGroup = new HorizontalGroup();
		CheckedDivision division = new CheckedDivision(LoadPubAssets.skin,
				"default3");
		division.setName(i + "");
		group.add(division);
		division.setSize(370, 110);

		
		// A missing key throws JSONException; the trace is printed and the cell keeps only the
		// parts added before the failing read, so a missing role leaves it empty.
		try {
			Division leftdivi = new Division(LoadPubAssets.skin.getRegion("144"));
			
			// Avatar region name is "h00" followed by role + 1; for example, role 2 selects
			// "h003".
			Image image = new Image(LoadHomeAssets.atlas_home.findRegion("h00"+(data.getInt("role")+1)));
			// Centring the origin makes the 0.9 scale shrink the avatar around its middle rather
			// than towards its corner.
			image.setOrigin(image.getWidth() /2, image.getHeight() / 2);
			image.setScale(.9f);
			
			leftdivi.add(image);
			division.add(leftdivi).padRight(10f);
			
			Division rightdivi = new Division();
			rightdivi.setSize(250f, 100f);
			FrameDivision topDivFrame = new FrameDivision(LoadPubAssets.skin,"bar");
			topDivFrame.setSize(250, 40);
			topDivFrame.add(new Label(data.getString("nickname"),
					LoadPubAssets.skin,"blue"));
			// row() closes the first table row, so the level frame lands under the nickname frame.
			rightdivi.add(topDivFrame,true).expand().padBottom(5).row();
			FrameDivision rightDivFrame = new FrameDivision(LoadPubAssets.skin,"bar");
			rightDivFrame.setSize(250, 40);
			
			rightDivFrame.add(new Label("LV."+data.getString("dj"),
						LoadPubAssets.skin,"orange"));
				
			
			rightdivi.add(rightDivFrame,true).expand();
			division.add(rightdivi);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		hGroup.addActor(division);
		return hGroup;
	}

	/**
	 * Builds one message cell, 760 wide against 370 for a contact cell, with the sender and send
	 * time on the top bar and the message text below. Naming by position and joining group work as
	 * in createItem.
	 */
	private Actor createMsgItem(JSONObject msg, int i, ButtonGroup group) {
		HorizontalGroup hGroup = new HorizontalGroup();
		CheckedDivision division = new CheckedDivision(LoadPubAssets.skin,
				"default3");
		division.setName(i + "");
		division.setChecked(false);
		group.add(division);
		division.setSize(760, 110);

		
		try {
			
			Division vdivision = new Division();
			vdivision.setSize(750,100);
			FrameDivision topDivision = new FrameDivision(LoadPubAssets.skin,
				"bar");
			topDivision.size(750,40);
			// The name and time groups take 290 and 440 of the 750-wide top bar, 730 together, so
			// they fit side by side with 20 to spare.
			HorizontalGroup h = new HorizontalGroup();
			h.setGravity(2);
			h.size(290, 40);
			Label name = new Label(msg.getString("nickname"), LoadPubAssets.skin,"blue");
			h.addActor(name);
			topDivision.add(h);
			HorizontalGroup h2 = new HorizontalGroup();
			h2.setGravity(4);
			h2.size(440, 40);
			Label time = new Label(msg.getString("send_time"), LoadPubAssets.skin,"blue");
			h2.addActor(time);
			topDivision.add(h2);
			vdivision.add(topDivision,true).expand().padBottom(5).row();
			FrameDivision bottomDivision = new FrameDivision(LoadPubAssets.skin,
				"bar");
			bottomDivision.setSize(750,40);
			HorizontalGroup h3 = new HorizontalGroup();
			h3.setSize(740,40);
			h3.setGravity(2);
			Label message = new Label(msg.getString("context"), LoadPubAssets.skin,"orange");

			h3.addActor(message);
			bottomDivision.add(h3);
			vdivision.add(bottomDivision,true).left();
			
			
			division.add(vdivision);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		hGroup.addActor(division);
		return hGroup;
	}


	/**
	 * Shows the friends or near tab according to the field index, and does nothing for other
	 * values. A cached division is reattached; otherwise the list is fetched only if it is empty,
	 * and the post call returns the rows on the calling thread. The cells are then built and the
	 * new group replaces the old one.
	 */
	public void FriendandNear() {
		if (index == 0) {
			if (friendDivision.getChildren().size > 0) {
				downDiv.add(friendDivision);
			} else {
				// Fetching only when the list is empty keeps entries appended by addfriend, so a
				// rebuild after clearing friendDivision shows them without a server call.
				if (friendList.size() <= 0) {
					JSONArray rows = (JSONArray) GameManager.getIntance().post(
							"getfriend", 0);
					try {
						for (int i = 0; i < rows.length(); i++) {
							friendList.add(rows.getJSONObject(i));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				GridLayout scrollPane = new GridLayout(2, 820, 360f);
				scrollPane.setStyle(LoadPubAssets.skin.get("noback",ScrollPane.ScrollPaneStyle.class));
				scrollPane.setMargin(5, 5);
				scrollPane.setName("0");
				friendDivision.add(scrollPane);
				ButtonGroup g = new ButtonGroup();
				for (int i = 0; i < friendList.size(); i++) {
					Actor ac = createItem(friendList.get(i), i, g);
					scrollPane.add(ac);
				}
				// From here listeners read this group, whose cell names match positions in
				// friendList.
				friendGroup = g;
				downDiv.add(friendDivision);
			}
		} else if (index == 1) {
			if (nearDivision.getChildren().size > 0) {
				downDiv.add(nearDivision);
			} else {
				// Same flow as the friends branch, with nearList filled from the "getnear" rows.
				if (nearList.size() <= 0) {
					JSONArray rows = (JSONArray) GameManager.getIntance().post(
							"getnear", 0);
					try {
						for (int i = 0; i < rows.length(); i++) {
							nearList.add(rows.getJSONObject(i));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				GridLayout scrollPane = new GridLayout(2, 820, 360f);// 布局
				scrollPane.setStyle(LoadPubAssets.skin.get("noback", ScrollPane.ScrollPaneStyle.class));
				scrollPane.setMargin(5, 5);
				scrollPane.setName("1");
				nearDivision.add(scrollPane);
				ButtonGroup g2 = new ButtonGroup();
				for (int i = 0; i < nearList.size(); i++) {
					Actor ac = createItem(nearList.get(i), i, g2);
					scrollPane.add(ac);
				}
				nearGroup = g2;
				downDiv.add(nearDivision);
			}
		}
	}

	/**
	 * Lays out the fixed parts of the screen: a four-item title bar, the gray content frame
	 * downDiv and the button row, inside a 900x470 panel. The panel's right edge sits 20 beyond
	 * the background's and it is centred vertically. Tab content comes later from update.
	 */
	@Override
	protected void build() {
		super.build();
		buttonGroup = new HorizontalGroup();
		buttonGroup.setMargin(80);
		// Starting at 0 matches the first update(0) posted by loadData, which shows the friends
		// tab.
		index = 0;
		Division panel = new Division();
		panel.setSize(900, 470);
		downDiv = new FrameDivision(LoadPubAssets.skin, "gray");
		downDiv.setSize(830, 370);

		TitleBar titleBar = new TitleBar();
		titleBar.setTitleBarListener(this);
		friendBarItem = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion("118"), LoadPubAssets.skin);
		nearBarItem = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion("119"), LoadPubAssets.skin);
		seachBarItem = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion("120"), LoadPubAssets.skin);
		msgBarItem = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion("121"), LoadPubAssets.skin);
		// Items are added in the order friends, near, search, messages, the same order as the
		// index values 0 to 3 that update and friendbutton use.
		titleBar.addTitleBarItem(friendBarItem);
		titleBar.addTitleBarItem(nearBarItem);
		titleBar.addTitleBarItem(seachBarItem);
		titleBar.addTitleBarItem(msgBarItem);
		titleBar.setPosition((uiBackgroud.getWidth() - titleBar.getWidth()) / 2
				- 150, uiBackgroud.getHeight() - 50);
		panel.left().add(titleBar).left().padLeft(30).row();

		panel.add(downDiv, true).padLeft(20).padBottom(20).row();
		panel.add(buttonGroup);

		// The title bar is drawn above the frame.
		titleBar.setZIndex(99);
		downDiv.setZIndex(0);
		panel.setPosition(uiBackgroud.getWidth() - panel.getWidth() + 20,
				(uiBackgroud.getHeight() - panel.getHeight()) / 2);
		uiBackgroud.addActor(panel);
	}

	/**
	 * Switches tab by clearing the frame and the button row, then parsing the selected item's name
	 * as the new index before update runs, because FriendandNear and the listeners read the field.
	 * A name that is not an integer makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public void changeTitleBarItem(Actor actor) {
		downDiv.clear();
		buttonGroup.clear();
		index = Integer.parseInt(actor.getName());
		update(index);
	}

	/**
	 * Opens WriteDialog for the checked record of the current tab. On the message tab that record
	 * is the message itself, which is how the reply button reuses this listener. It does nothing
	 * when the current tab's group has no cells.
	 */
	public SingleClickListener write = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = -1;
			if (index == 0 && friendGroup.getButtons().size > 0) {
				i = Integer.parseInt(friendGroup.getChecked().getName());
			} else if (index == 1 && nearGroup.getButtons().size > 0) {
				i = Integer.parseInt(nearGroup.getChecked().getName());
			} else if (index == 2 && searchGroup.getButtons().size > 0) {
				i = Integer.parseInt(searchGroup.getChecked().getName());
			} else if (index == 3 && msgGroup.getButtons().size > 0) {
				i = Integer.parseInt(msgGroup.getChecked().getName());
			} else {
				return;
			}
			if (index == 0) {
				data = friendList.get(i);
			} else if (index == 1) {
				data = nearList.get(i);
			} else if (index == 2) {
				data = searchList.get(i);
			} else if (index == 3) {
				data = msglist.get(i);
			}
			WriteDialog writeDialog = new WriteDialog(data);
			writeDialog.show(gameStage);
		}

	};

	/**
	 * Sends an add-friend request for the checked record on the near, search or message tab, and
	 * returns early when that tab's list is empty. For a message the sender id "from" is sent,
	 * otherwise "user_id".
	 */
	SingleClickListener addfriend = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			
			if(index==1&&nearList.size()<=0){
				return;
			}else if(index==2&&searchList.size()<=0){
				return;
			}else if(index==3&&msglist.size()<=0){
				return;
			}else{
			
			int i = 0;
			if (index == 1) {
				i = Integer.parseInt(nearGroup.getChecked().getName());
			} else if (index == 2) {
				 i = Integer.parseInt(searchGroup.getChecked().getName());
			} else if (index == 3) {
				 i = Integer.parseInt(msgGroup.getChecked().getName());
			}
			if (index == 1) {
				data = nearList.get(i);
			} else if (index == 2) {
				data = searchList.get(i);
			} else if (index == 3) {
				data = msglist.get(i);
			}// 给data赋值
			if (data != null){
			new Thread() {
				@Override
				public void run() {
					try {
						JSONArray jsonArray;
						if(index==3){
							jsonArray = (JSONArray) GameManager.getIntance().post("addfriend",data.getInt("from"));
						}else{
							jsonArray = (JSONArray) GameManager.getIntance().post("addfriend",data.getInt("user_id"));
						}
						
						// A non-empty response means success. For a message, the first returned
						// row replaces data because the message record is not a contact record.
						// The entry is appended to friendList and friendDivision is cleared so the
						// friends tab is rebuilt with it next time. An empty response is reported
						// as the player already being a friend.
						if (jsonArray.length() > 0) {
							GameManager.getIntance().showToast("已成功添加对方为好友");
							if(index==3)
							{
								data = jsonArray.getJSONObject(0);
							}
							friendList.add(data);
							friendDivision.clear();
							data = null;
					
						} else {
							GameManager.getIntance().showToast("该玩家已经是你的好友，不能再次添加");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.start();
			}
			}
		}
	};

	/**
	 * Deletes the checked friend after confirmation. data is set before the dialog opens and is
	 * read by the thread started from the yes button, so it must still hold that friend when the
	 * thread runs.
	 */
	SingleClickListener del = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, final float x, final float y) {
			if (friendList.size() > 0) {
				int i = Integer.parseInt(friendGroup.getChecked().getName());
				data = friendList.get(i);
				// The left button is yes and runs the deletion; the right button only hides the
				// dialog.
				final MessageDialog messageDialog = MessageDialog.make("是",
						"否", "是否删除该好友?");
				messageDialog.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						new Thread() {
							@Override
							public void run() {
								try {
									JSONArray jsonArray = (JSONArray) GameManager
											.getIntance().post("delfriend",
													data.getInt("user_id"));
									// A non-empty "delfriend" response counts as success; after
									// removal, the posted rebuild assigns new cell names that
									// again match positions in the shortened friendList.
									if (jsonArray.length() > 0) {
										GameManager.getIntance().showToast(
												"已成功删除该好友");
										friendList.remove(data);
										data = null;
										// Clears the cached division and the current view, then
										// rebuilds the current tab on the render thread.
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												friendDivision.clear();
												downDiv.clear();
												buttonGroup.clear();
												update(index);
												messageDialog.hide();
											}
										});

									} else {
										GameManager.getIntance().showToast(
												"删除失败");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
				});
				messageDialog.setRightClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						messageDialog.hide();
					}
				});
				messageDialog.show(gameStage);
			}
		}
	};

	EditView seachEditView;

	TextImageButton seachButton;

	/**
	 * An empty search text is refused with a toast. Otherwise a new thread replaces searchList
	 * with the "search" rows for the typed name, and the view is rebuilt afterwards.
	 */
	SingleClickListener searchListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			final String nameString = seachEditView.getText();
			if (nameString.equals("")) {
				GameManager.getIntance().showToast("请先输入对方玩家的名字，再点击搜索");
			} else {
				new Thread() {
					@Override
					public void run() {
						// Old results are dropped first so the grid lists only this query's rows.
						if(searchList.size()>0){
							searchList.clear();
						}
						JSONArray rows = (JSONArray) GameManager.getIntance()
								.post("search", nameString);
						for (int i = 0; i < rows.length(); i++) {
							try {
								searchList.add(rows.getJSONObject(i));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Clearing searchDivision makes search() rebuild it, which also creates a
						// new, empty edit box. The view is rebuilt on the render thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								downDiv.clear();
								searchDivision.clear();
								buttonGroup.clear();
								update(index);
							}
						});
					}
				}.start();
			}
		}
	};

	/**
	 * Same confirm-then-delete flow as del, for the checked message and its "id". The server
	 * answers with an object whose "info" equals 1 on success, and the message tab is then rebuilt
	 * from the shortened msglist.
	 */
	SingleClickListener delmsg = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			if (msglist.size() > 0) {
				int i = Integer.parseInt(msgGroup.getChecked().getName());
				data = msglist.get(i);
				final MessageDialog messageDialog = MessageDialog.make("是",
						"否", "是否删除这条消息?");
				messageDialog.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						new Thread() {
							@Override
							public void run() {
								try {
									JSONObject jsonObject = (JSONObject) GameManager
											.getIntance().post("delmessage",
													data.getInt("id"));
									if (jsonObject.getInt("info") == 1) {
										GameManager.getIntance().showToast(
												"已成功删除这条消息");
										msglist.remove(data);
										data = null;
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												messageDialog.hide();
												downDiv.clear();
												msgDivision.clear();
												buttonGroup.clear();
												update(index);
											}
										});

									} else {
										GameManager.getIntance().showToast(
												"删除失败");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
				});
				messageDialog.setRightClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						messageDialog.hide();
					}
				});
				messageDialog.show(gameStage);
			}
		}
	};
	/**
	 * Opens the property view of the checked player. A new thread fetches "getdata" by user_id,
	 * maps its "user" object to UserData and passes "extra" to getPlayerData, which pushes
	 * PropertyScreen.
	 */
	SingleClickListener toshuxing = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = -1;
			if (index == 0 && friendGroup.getButtons().size > 0) {
				i = Integer.parseInt(friendGroup.getChecked().getName());
			} else if (index == 1 && nearGroup.getButtons().size > 0) {
				i = Integer.parseInt(nearGroup.getChecked().getName());
			} else if (index == 2 && searchGroup.getButtons().size > 0) {
				i = Integer.parseInt(searchGroup.getChecked().getName());
			} else if (index == 3 && msgGroup.getButtons().size > 0) {
				i = Integer.parseInt(msgGroup.getChecked().getName());
			} else {
				return;
			}
			if (index == 0) {
				data = friendList.get(i);
			} else if (index == 1) {
				data = nearList.get(i);
			} else if (index == 2) {
				data = searchList.get(i);
			}
			if (data != null) {
				new Thread() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = (JSONObject) GameManager
									.getIntance().post("getdata",
											data.getInt("user_id"));
							UserData userData = (UserData) Tools
									.getObjectByMap(
											jsonObject.getJSONObject("user"),
											UserData.class);
							getPlayerData(jsonObject.getJSONObject("extra"),
									userData);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}

		}
	};
	/**
	 * Starts a PK fight with the checked player. It fetches data as toshuxing does, but first
	 * stores the nickname in XzlyTools.pkFriendName and continues in getPlayerDataPk.
	 */
	SingleClickListener PkClick = new SingleClickListener() {
		
		@Override
		public void onClick(InputEvent event, float x, float y) {
			int i = -1;
			if (index == 0 && friendGroup.getButtons().size > 0) {
				i = Integer.parseInt(friendGroup.getChecked().getName());
			} else if (index == 1 && nearGroup.getButtons().size > 0) {
				i = Integer.parseInt(nearGroup.getChecked().getName());
			} else if (index == 2 && searchGroup.getButtons().size > 0) {
				i = Integer.parseInt(searchGroup.getChecked().getName());
			} else if (index == 3 && msgGroup.getButtons().size > 0) {
				i = Integer.parseInt(msgGroup.getChecked().getName());
			} else {
				return;
			}
			if (index == 0) {
				data = friendList.get(i);
			} else if (index == 1) {
				data = nearList.get(i);
			} else if (index == 2) {
				data = searchList.get(i);
			}
			if (data != null) {
				new Thread() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = (JSONObject) GameManager
									.getIntance().post("getdata",
											data.getInt("user_id"));
							UserData userData = (UserData) Tools
									.getObjectByMap(
											jsonObject.getJSONObject("user"),
											UserData.class);
							 XzlyTools.pkFriendName = userData.getUser_nickname();
							getPlayerDataPk(jsonObject.getJSONObject("extra"),
									userData);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		
		}
	};

	/**
	 * Dispatches on the argument: 0 and 1 go to FriendandNear, 2 to search and any other value to
	 * msg, and each case then adds that tab's buttons. Callers clear downDiv and buttonGroup
	 * first, apart from the first call posted by loadData, when both are still empty.
	 */
	public void update(int index) {
		
		switch (index) {
		case 0:
			FriendandNear();
			friendbutton(index);
			break;
		case 1:
			FriendandNear();
			friendbutton(index);
			break;
		case 2:
			search();
			friendbutton(index);
			break;

		default:
			msg();
			friendbutton(index);
			break;

		}
	}

	/**
	 * Shows the search tab. A rebuilt view has the edit box and search button in its first row and
	 * a results grid below, which colspan(2) stretches across both of those cells. The grid lists
	 * searchList, which stays empty until a search has run.
	 */
	public void search() {
		if (searchDivision.getChildren().size > 0) {
			downDiv.add(searchDivision);
		} else {
			seachEditView = new EditView("", LoadPubAssets.skin, "default2",
					GameManager.getIntance().keyBoardInterface);
			seachEditView.setWidth(620f);
			searchDivision.add(seachEditView, true);
			seachButton = new TextImageButton(
					LoadHomeAssets.atlas_home.findRegion("112"),
					LoadPubAssets.skin, "button");
			seachButton.addListener(searchListener);
			searchDivision.add(seachButton).row();

			VerticalGroup verticalGroup = new VerticalGroup();
			verticalGroup.setSize(820, 290);
			GridLayout scrollPane = new GridLayout(2, 810, 270f);// 布局
			scrollPane.setStyle(LoadPubAssets.skin
					.get(ScrollPane.ScrollPaneStyle.class));
			scrollPane.setName("1");
			verticalGroup.addActor(scrollPane);
			searchDivision.add(verticalGroup, true).colspan(2);
			// Cells are added only after the pane is cleared, so the grid holds just this build's
			// results.
			scrollPane.clearLayout();
			ButtonGroup g3 = new ButtonGroup();
			if (searchList != null) {
				for (int i = 0; i < searchList.size(); i++) {
					Actor ac = createItem(searchList.get(i), i, g3);
					scrollPane.add(ac);
				}
			}
			// Listeners read this group from now on; its cell names are positions in searchList.
			searchGroup = g3;
			downDiv.add(searchDivision);
		}

	}

	/**
	 * Shows the message tab and fetches "getmessage" rows only when msglist is empty. The cells
	 * come from createMsgItem, and their group becomes msgGroup.
	 */
	public void msg() {
		if (msgDivision.getChildren().size > 0) {
			downDiv.add(msgDivision);
		} else {
			if (msglist.size() <= 0) {
				JSONArray rows = (JSONArray) GameManager.getIntance().post("getmessage",
						0);
				try {
					for (int i = 0; i < rows.length(); i++) {
						msglist.add(rows.getJSONObject(i));
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			GridLayout scrollPane = new GridLayout(1, 820f, 360f);// 布局
			scrollPane.setStyle(LoadPubAssets.skin.get("noback", ScrollPane.ScrollPaneStyle.class));
			scrollPane.setMargin(0, 5);
			scrollPane.setName("1");
			msgDivision.add(scrollPane);
			ButtonGroup g4 = new ButtonGroup();
			for (int i = 0; i < msglist.size(); i++) {
				Actor ac = createMsgItem(msglist.get(i), i, g4);
				scrollPane.add(ac);
			}
			msgGroup = g4;
			downDiv.add(msgDivision);
		}

	}

	/**
	 * Creates a fresh set of buttons on each call and adds the given tab's set to buttonGroup.
	 * Friends get PK, write, property and delete; near gets write, property and add; search gets
	 * PK, write, property and add; messages get reply, add and delete-message. The three-button
	 * rows use an offset of 190, the four-button rows 0.
	 */
	public void friendbutton(int index) {
		PKButton = new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("108"),
				LoadPubAssets.skin, "button");
		PKButton.addListener(PkClick);
		writeButton = new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("107"),
				LoadPubAssets.skin, "button");
		writeButton.addListener(write);

		shuxingButton = new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("109"),
				LoadPubAssets.skin, "button2");
		shuxingButton.addListener(toshuxing);

		delButton = new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("110"),
				LoadPubAssets.skin, "button2");
		delButton.addListener(del);

		addButton = new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("111"),
				LoadPubAssets.skin, "button2");
		addButton.addListener(addfriend);
		remsgButton= new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("114"),
				LoadPubAssets.skin, "button");
		// Reply reuses the write listener, which passes the checked message record to WriteDialog.
		remsgButton.addListener(write);
		delmsgButton= new TextImageButton(
				LoadHomeAssets.atlas_home.findRegion("116"),
				LoadPubAssets.skin, "button2");
		delmsgButton.addListener(delmsg);
		if (index == 0) {
			buttonGroup.setOffx(0);
			buttonGroup.addActor(PKButton);
			buttonGroup.addActor(writeButton);
			buttonGroup.addActor(shuxingButton);
			buttonGroup.addActor(delButton);
		} else if (index == 1) {
			buttonGroup.setOffx(190);
			buttonGroup.addActor(writeButton);
			buttonGroup.addActor(shuxingButton);
			buttonGroup.addActor(addButton);
		} else if (index == 2) {
			buttonGroup.setOffx(0);
			buttonGroup.addActor(PKButton);
			buttonGroup.addActor(writeButton);
			buttonGroup.addActor(shuxingButton);
			buttonGroup.addActor(addButton);
		}else if(index == 3){
			buttonGroup.setOffx(190);
			buttonGroup.addActor(remsgButton);
			buttonGroup.addActor(addButton);
			buttonGroup.addActor(delmsgButton);
		}

	}

	/**
	 * Takes each button of the given group out of it.
	 */
	public void removeBg(ButtonGroup buttongroup) {
		for (Button btn : buttongroup.getButtons()) {
			buttongroup.remove(btn);
		}
	}

	/**
	 * Refreshes messages on a new thread after emptying msglist. On any tab other than messages,
	 * msgDivision is cleared and the rows are refetched on that thread, so the tab is rebuilt the
	 * next time it is shown.
	 */
	@Request(value = "sendmsg")
	public void chat(@SrcParam int i) {
		new Thread() {
			@Override
			public void run() {
				msglist.clear();
				if (index != 3) {
					// 不在消息页时只重新拉取消息列表
					if (msglist.size() <= 0) {
						msgDivision.clear();
						JSONArray rows = (JSONArray) GameManager.getIntance().post(
								"getmessage", 0);
						try {
							for (int j = 0; j < rows.length(); j++) {
								msglist.add(rows.getJSONObject(j));
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				} else {
					// On the message tab the view is rebuilt on the render thread, and msg()
					// refetches because the list is empty.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							downDiv.clear();
							msgDivision.clear();
							buttonGroup.clear();
							msg();
							friendbutton(index);
						}
					});
				}
			}
		}.start();
	}

	@Override
	public boolean shut() {
		return true;
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.atlas_home.findRegion("59");
	}

	/**
	 * Leaves by changing to a new HomeScreen.
	 */
	@Override
	public void close() {
		GameManager.getIntance().change(new HomeScreen(), false);
	}

	/**
	 * Turns the "heros" array into HeroData objects. The leader hero (isleade 1) supplies the
	 * user's level, role and experience, and each hero's getZhanli is added to a total; for
	 * example, 1200 and 800 give 2000. PropertyScreen is then pushed with the user and the heroes.
	 * A JSONException stops the loop and nothing is pushed.
	 */
	public void getPlayerData(JSONObject jsonObject, UserData data) {
		try {
			JSONArray jsonEquip;
			JSONArray jsonSkill;
			JSONArray heros = jsonObject.getJSONArray("heros");
			List<HeroData> hds = new ArrayList<HeroData>();
			int zhanli = 0;
			for (int j = 0; j < heros.length(); j++) {
				JSONObject hero = heros.getJSONObject(j);
				HeroData hd = new HeroData();
				hd.setHero_id(hero.getInt("hero_id"));
				hd.setUser_id(hero.getInt("user_id"));
				hd.setHero_role(hero.getInt("hero_role"));
				hd.setHero_class(hero.getString("hero_class"));
				hd.setHero_lev(hero.getInt("hero_lev"));
				hd.setHero_exp(hero.getInt("hero_exp"));
				hd.setIsleade(hero.getInt("isleade"));
				// If several heroes have isleade 1 the last one wins; if none does, the user keeps
				// the level, role and experience it was mapped with.
				if (hd.getIsleade() == 1) {
					data.setUser_lev(hd.getHero_lev());
					data.setUser_role(hd.getHero_role());
					data.setUser_exp(hd.getHero_exp());
				}
				jsonEquip = hero.getJSONArray("equips");
				Map<Integer, JSONObject> myequips = new HashMap<Integer, JSONObject>();
				// The maps returned by the Datas helpers are the ones stored on the hero.
				myequips = Datas.getEquipsByCode(jsonEquip, myequips);
				jsonSkill = hero.getJSONArray("skills");
				Map<Integer, JSONObject> myskills = new HashMap<Integer, JSONObject>();
				myskills = Datas.getSkillsByCode(jsonSkill, myskills);
				hd.setEquips(myequips);
				hd.setSkills(myskills);
				hd.setRoleData(false);
				zhanli = zhanli + hd.getZhanli();
				hds.add(hd);
			}
			data.setUser_zhanli(zhanli);
			GameManager.getIntance().push(new PropertyScreen(false, data, hds),
					false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the opponent's heroes and power total with the same steps as getPlayerData, then
	 * prepares the fight. It sets one enemy path, "b1", and lists the skill images of the
	 * opponent's heroes followed by those of the player's own heroes from Singleton. Both lists go
	 * to Singleton before the change to PkFightScreen.
	 */
	public void getPlayerDataPk(JSONObject jsonObject, UserData data) {
		try {
			JSONArray jsonEquip;
			JSONArray jsonSkill;
			JSONArray heros = jsonObject.getJSONArray("heros");
			List<HeroData> hds = new ArrayList<HeroData>();
			int zhanli = 0;
			for (int j = 0; j < heros.length(); j++) {
				JSONObject hero = heros.getJSONObject(j);
				HeroData hd = new HeroData();
				hd.setHero_id(hero.getInt("hero_id"));
				hd.setUser_id(hero.getInt("user_id"));
				hd.setHero_role(hero.getInt("hero_role"));
				hd.setHero_class(hero.getString("hero_class"));
				hd.setHero_lev(hero.getInt("hero_lev"));
				hd.setHero_exp(hero.getInt("hero_exp"));
				hd.setIsleade(hero.getInt("isleade"));
				if (hd.getIsleade() == 1) {
					data.setUser_lev(hd.getHero_lev());
					data.setUser_role(hd.getHero_role());
					data.setUser_exp(hd.getHero_exp());
				}
				jsonEquip = hero.getJSONArray("equips");
				Map<Integer, JSONObject> myequips = new HashMap<Integer, JSONObject>();
				myequips = Datas.getEquipsByCode(jsonEquip, myequips);
				jsonSkill = hero.getJSONArray("skills");
				Map<Integer, JSONObject> myskills = new HashMap<Integer, JSONObject>();
				myskills = Datas.getSkillsByCode(jsonSkill, myskills);
				hd.setEquips(myequips);
				hd.setSkills(myskills);
				hd.setRoleData(false);
				zhanli = zhanli + hd.getZhanli();
				hds.add(hd);
			}
			data.setUser_zhanli(zhanli);
			
			List<String> enemyPaths = new ArrayList<String>();
			enemyPaths.add("b1");
			Singleton.getIntance().setLoadEnemyPath(enemyPaths);

			List<String> skillPaths = new ArrayList<String>();
			for (HeroData hd : hds) {
				// Each skill adds its "skill_image" path, so a skill held by both sides appears
				// twice; no duplicates are removed here.
				for (Integer key : hd.getSkills().keySet()) {
					String skillPath = hd.getSkills().get(key)
							.getString("skill_image");
					skillPaths.add(skillPath);

				}
			}
			for(HeroData hd:Singleton.getIntance().getHeroDatas()){
				for (Integer key : hd.getSkills().keySet()) {
					String skillPath = hd.getSkills().get(key)
							.getString("skill_image");
					skillPaths.add(skillPath);

				}
			}
			Singleton.getIntance().setLoadSkillPath(skillPaths);
			GameManager.getIntance().change(new PkFightScreen(hds, FightOverDialog.PK),LoadType.DISS_LOAD,2,true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the empty lists and single-selection groups that every tab relies on, then posts
	 * update(0) so the friends tab is built on the render thread. All lists start empty, so the
	 * first visit to each tab, except search, fetches its rows from the server.
	 */
	@Override
	protected void loadData() {
		nearList = new ArrayList<JSONObject>();
		friendList = new ArrayList<JSONObject>();
		searchList = new ArrayList<JSONObject>();
		msglist = new ArrayList<JSONObject>();
		friendGroup = new ButtonGroup();
		friendGroup.setMaxCheckCount(1);
		nearGroup = new ButtonGroup();
		nearGroup.setMaxCheckCount(1);
		searchGroup = new ButtonGroup();
		searchGroup.setMaxCheckCount(1);
		msgGroup = new ButtonGroup();
		msgGroup.setMaxCheckCount(1);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				update(0);
			}
		});
	}
}
