/*
 * Builds the main menu: a logo, a scrolling column of menu buttons between two arrow buttons, and
 * a hidden second column, all inside a base-sized table centered on the stage. Every button shares
 * one click listener that switches on the actor's numeric name to open dialogs, start login or
 * registration, or scroll the column. Login and registration run on worker threads through
 * GameManager, which reports back through the ILogin, IRegist and IQuickRegist callbacks here. A
 * successful login fills the hero list in Singleton, then moves to HomeScreen or ShopScreen
 * depending on the ischongzhi flag set by the click that started it.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.anotation.Request;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.Toast;
import com.evdevel.gdx.core.assets.LoadMenuAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.IQuickRegist;
import com.evdevel.gdx.core.interfaces.IRegist;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.xzly.mission.MissionLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.dialogs.AboutDialog;
import org.evdevel.xzly.dialogs.HelpDialog;
import org.evdevel.xzly.dialogs.LoginDialog;
import org.evdevel.xzly.dialogs.RegisteDialog;
import org.evdevel.xzly.dialogs.SelectRoleDialog;
import org.evdevel.xzly.dialogs.SetDialog;
import org.evdevel.xzly.drawables.ScrollGroup;
import org.evdevel.xzly.utils.Singleton;

public class MenuScreen extends GameScreen implements ILogin,IRegist,IQuickRegist{
	private Table gameLayout;
	private Table oneLevelMenu;
	private VerticalGroup twoLevelMenu;
	private ScrollGroup group;
	private ImageButton upButton;
	/**
	 * Pointer currently driving a vertical drag, or -1 when none; only one pointer is tracked at a
	 * time.
	 */
	int draggingPointer = -1;
	/**
	 * Layout-local position where the last scroll step fired; only its y is compared during a
	 * drag.
	 */
	final Vector2 lastPoint = new Vector2();
	
	

	/**
	 * Atlas region names for the buttons: indices 0 to 6 feed the first-level column and 7 to 11
	 * the second, and each button is named by its index here.
	 */
	public String[] menu = { "29", "30", "34", "35", "31", "32", "33",
			"36", "37", "38", "39", "40" };
	
	@Override
	protected void build() {
		super.build();
		gameLayout = new Table();
		gameLayout.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		// Centers the fixed base-size layout on the stage, so with a stage 100 units wider than
		// BASE_WIDTH the layout starts at x = 50.
		gameLayout.setPosition(
				(gameStage.getWidth() - gameLayout.getWidth()) / 2.0f,
				(gameStage.getHeight() - gameLayout.getHeight()) / 2.0f);
		gameStage.addActor(gameLayout);
		
		Image logoimg = new Image(LoadMenuAssets.atlas_menu.findRegion("logo_xyzc"));
		// Centered horizontally and raised so it sticks 20 units above the layout's top edge.
		logoimg.setPosition((gameLayout.getWidth()-logoimg.getWidth())/2, gameLayout.getHeight()-logoimg.getHeight()+20);
		gameLayout.addActor(logoimg);
		
		gameLayout.setTouchable(Touchable.enabled);
		// A capture listener sees touches before the child buttons do, so a drag anywhere over the
		// layout scrolls the button column.
		gameLayout.addCaptureListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Ignores a second finger while a drag is active, and non-primary mouse buttons on
				// pointer 0; returning true keeps drag and up events coming to this listener.
				if (draggingPointer != -1 || (pointer == 0 && button != 0))
					return false;
				lastPoint.set(x, y);
				draggingPointer = pointer;
				return true;

			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if (pointer != draggingPointer)
					return;
				// Each 60 units of vertical travel fires one scroll step and resets the reference
				// point, so dragging up 130 units from the press fires at about 61 and 122, two
				// up() calls in all.
				if (y - lastPoint.y > 60) {
					group.up();
					lastPoint.y = y;
				} else if (y - lastPoint.y < -60) {
					group.down();
					lastPoint.y = y;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Frees the drag slot so the next press can start a new drag.
				if (pointer == draggingPointer)
					draggingPointer = -1;
			}
		});
		// The second column is added to the layout after the first, so it is drawn above it.
		getOneLevelMenu();
		getTwoLevelMenu();
	}
	
	@Override
	protected Image setBackgroud() {
		Image bg = new Image(LoadMenuAssets.atlas_menu.findRegion("menu_bg"));
		bg.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		return bg;
	}

	private void getOneLevelMenu() {
		oneLevelMenu = new Table();
		
		upButton = new ImageButton(new TextureRegionDrawable(LoadPubAssets.skin.getRegion("76")),new TextureRegionDrawable(LoadPubAssets.skin.getRegion("77")));
		// Rotates about the region's center so the arrow turns in place; this button is turned 270
		// degrees and the lower one 90, so both share the same regions.
		upButton.getImage().setOrigin(LoadPubAssets.skin.getRegion("76").getRegionWidth()/2, LoadPubAssets.skin.getRegion("76").getRegionHeight()/2);
		upButton.getImage().rotate(270);
		upButton.setName("100");
		upButton.addListener(listener);
		// Starts fully transparent; in this class only a click on the lower arrow (case 101) fades
		// it in.
		upButton.getColor().a = 0.0f;
		oneLevelMenu.add(upButton).row();

		group = new ScrollGroup();
		// Skips menu[1], so the column holds six buttons named 0, 2, 3, 4, 5 and 6.
		for (int i = 0; i < 7; i++) {
			if (i != 1) {
				TextImageButton tib = new TextImageButton(
						LoadMenuAssets.atlas_menu.findRegion(menu[i]),LoadPubAssets.skin,"menu");
				tib.setName(i+"");
				tib.addListener(listener);

				group.addActor(tib);
			}
		}
		group.setNum(4);
		group.layout();

		group.setPosition(0, 0);
		oneLevelMenu.add(group).row();

		ImageButton bimg = new ImageButton(new TextureRegionDrawable(LoadPubAssets.skin.getRegion("76")),new TextureRegionDrawable(LoadPubAssets.skin.getRegion("77")));
		bimg.getImage().setOrigin(LoadPubAssets.skin.getRegion("76").getRegionWidth()/2, LoadPubAssets.skin.getRegion("76").getRegionHeight()/2);
		bimg.getImage().rotate(90);
		bimg.setName("101");
		bimg.addListener(listener);
		bimg.getColor().a = 0.0f;
		// Waits one second, then fades in over one second.
		bimg.addAction(Actions.delay(1, Actions.fadeIn(1, Interpolation.circleIn)));
		oneLevelMenu.add(bimg);
		oneLevelMenu.setPosition(350, 1);
		oneLevelMenu.pack();
		gameLayout.addActor(oneLevelMenu);
	}

	private void getTwoLevelMenu() {
		twoLevelMenu = new VerticalGroup();
		twoLevelMenu.setMargin(6);
		// Names 7 to 11 match the listener cases; among them only 8, 10 and 11 have actions there.
		for (int i = 7; i < 12; i++) {
			TextImageButton tib = new TextImageButton(
					LoadMenuAssets.atlas_menu.findRegion(menu[i]),LoadPubAssets.skin,"menu");
			tib.setName(i+"");
			tib.addListener(listener);
			twoLevelMenu.addActor(tib);
		}
		twoLevelMenu.setPosition(350, 0);
		// Starts hidden; case 11 hides it again and shows the first column.
		twoLevelMenu.setVisible(false);
		gameLayout.addActor(twoLevelMenu);
	}

	/**
	 * Shared by every menu and arrow button; the actor name must parse as an integer or
	 * Integer.valueOf throws NumberFormatException, and names with no case, such as 7 or 9, do
	 * nothing.
	 */
	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			int name = Integer.valueOf(event.getListenerActor().getName());
			// Cleared on every click so a login started here lands on HomeScreen unless case 1
			// sets it again.
			ischongzhi  = false;
			switch (name) {
			case 8:
				ischongzhi = false;
				new LoginDialog(MenuScreen.this).show(gameStage);              	// 显示登陆框
				break;
			case 10:// 注册
				new RegisteDialog(MenuScreen.this).show(gameStage);
				break;
			case 0:
				// Reads the saved account off the render thread; with none it quick-registers,
				// otherwise it logs in with the saved name and password.
				GameManager.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						String[] acc = Singleton.getIntance().getAccount();
						if(acc == null){
							GameManager.getIntance().startThread(new Runnable() {
								@Override
								public void run() {
									GameManager.getIntance().quickRegist(MenuScreen.this);
								}
							});
						}else{
							ischongzhi = false;
							GameManager.getIntance().login(acc[0], acc[1], MenuScreen.this);
						}
						
					}
				});
				
				break;
			case 1:
				// Needs a saved account and only toasts without one; with one it sets ischongzhi
				// so Login_Success pushes ShopScreen instead of changing to HomeScreen.
				GameManager.getIntance().startThread(new Runnable() {
					@Override
					public void run() {
						String[] acc = Singleton.getIntance().getAccount();
						if(acc == null){
							ischongzhi = false;
							GameManager.getIntance().showToast("未检测到您的用户名和密码，请选择切换账号登陆！~");
						}else{
							ischongzhi = true;
							GameManager.getIntance().login(acc[0], acc[1], MenuScreen.this);
						}
						
					}
				});

				break;
			case 3:
				new HelpDialog().show(gameStage);
				break;
			case 4:// 关于
				new AboutDialog().show(gameStage);
				break;
			case 5:// 设置
				new SetDialog().show(gameStage);
				break;
			case 6:
				GameManager.getIntance().getListener().exitGame();
				break;
			case 2:
				GameManager.getIntance().getListener().moreGame();
				break;
			case 11:
				twoLevelMenu.setVisible(false);
				oneLevelMenu.setVisible(true);
				break;
			// The button named 100 scrolls the group down; 101 scrolls it up and fades the 100
			// button in.
			case 100:
				group.down();
				break;
			case 101:
				group.up();
				upButton.addAction(Actions.delay(1, Actions.fadeIn(1, Interpolation.circleIn)));
				break;
			}
		}
	};
	
    /**
     * Read by Login_Success to pick the next screen; written both by the click handler and by
     * worker threads.
     */
    private boolean ischongzhi = false;



	@Override
	protected void loadData() {
		GameManager.getIntance().controller.connect("");
		//这里加载技能，避免每次进入游戏都加载技能。
		if(Singleton.getIntance().skills == null)
		Singleton.getIntance().initSkills();
		if(Singleton.getIntance().jingying == null)
		Singleton.getIntance().initJingying();
	}

	@Override
	public void Login_Fail(JSONObject res) {
		try {

			// Shows the server's info text as a toast; a response without info only prints the
			// stack trace.
			Toast.makeText(getGameStage(), res.getString("info")).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Login_Success(JSONObject res) {
		try {
				// Each entry of heros becomes a HeroData; the one with isleade equal to 1 also
				// sets the user's level, role and experience.
				JSONArray array = res.getJSONArray("heros");

				Singleton si = Singleton.getIntance();
				UserData userData= si.getUserData();
				
				List<HeroData> heroDatas = new ArrayList<HeroData>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					
					HeroData hd = new HeroData();
					hd.setHero_id(jsonObject.getInt("hero_id"));
					hd.setUser_id(jsonObject.getInt("user_id"));
					hd.setHero_role(jsonObject.getInt("hero_role"));
					hd.setHero_class(jsonObject.getString("hero_class"));
					hd.setHero_lev(jsonObject.getInt("hero_lev"));
					hd.setHero_exp(jsonObject.getInt("hero_exp"));
					hd.setIsleade(jsonObject.getInt("isleade"));
					
					if(hd.getIsleade() == 1){
						userData.setUser_lev(hd.getHero_lev());
						userData.setUser_role(hd.getHero_role());
						userData.setUser_exp(hd.getHero_exp());
						
					}
					
					// Equipment and skill codes are turned into maps by Datas, each filled into
					// its own fresh HashMap.
					Map equips = Datas.getEquipsByCode(jsonObject.getJSONArray("equips"), new HashMap());
					Map skills = Datas.getSkillsByCode(jsonObject.getJSONArray("skills"), new HashMap());
					hd.setEquips(equips);
					hd.setSkills(skills);
					hd.setRoleData(true, false);
					heroDatas.add(hd);
				}
				si.setHeroDatas(heroDatas);
				
				// The mission load uses the user's mission id and starts after the hero list is
				// stored.
				si.currentMisson = new MissionLoad(userData.getUser_mission_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs after the catch, so the screen change happens even if parsing stopped partway.
		if(!ischongzhi)
			GameManager.getIntance().change(new HomeScreen(),LoadType.DISS_LOAD, 3,true);
		else 
			GameManager.getIntance().push(new ShopScreen(true), LoadType.NODISS_LOAD, 3, true);
	}

	@Override
	public void Regist_Fail(JSONObject res) {
		try {
			GameManager.getIntance().showToast(res.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Regist_Success(JSONObject res) {
		try {
			// Saves the returned credentials through Singleton, which cases 0 and 1 of the click
			// listener read back with getAccount.
			Singleton.getIntance().setAccount(res.getString("user_loginname"), res.getString("user_password"));
			new SelectRoleDialog(res,this).show(gameStage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void QuickRegist_Success(JSONObject res) {
		try {
			String username = res.getString("user_loginname");
			String password = res.getString("user_password");
			Singleton.getIntance().setAccount(username, password);

			new SelectRoleDialog(res, this).show(gameStage);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void QuickRegist_Fail(JSONObject res) {
	
	}
	
	@Request("selectRole")
	public void selectRole(final JSONObject user){
		GameManager.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				try {
					GameManager.getIntance().login(user.getString("user_loginname"), user.getString("user_password"), MenuScreen.this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
