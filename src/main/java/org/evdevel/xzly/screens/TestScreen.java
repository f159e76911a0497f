/*
 * A test screen that lays out a sample of the UI widgets on the stage and runs a login round trip.
 * Pressing the login button stores fixed credentials in the Singleton, reads them back on a thread
 * started by GameManager, and passes this screen as the login callback. On success, each hero in
 * the reply becomes a HeroData, the lead hero's level, role and experience are copied into the
 * shared UserData, and hero power is summed before the screen switches to HomeScreen. loadData
 * drives the progress bar that build creates, so it relies on build having run first.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TAGLabel;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.GameScreen;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadMenuAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.IQuickRegist;
import com.evdevel.gdx.core.interfaces.IRegist;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.CheckedDivision;
import com.evdevel.gdx.core.ui.FlashButton;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.Progress;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;
import com.evdevel.gdx.gui.EditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.utils.Singleton;

/**
 * 游戏测试界面
 */
public class TestScreen extends GameScreen implements ILogin, IRegist, IQuickRegist{
	/**
	 * Created in build and advanced in loadData; it stays null until build runs.
	 */
	Progress progress;
	/**
	 * Left empty, so a failed login shows nothing and the screen stays as it is.
	 */
	public void Login_Fail(JSONObject jsonObject) {

	}

	/**
	 * Expects a "heros" array whose entries carry ids, role, class, level, experience, a lead
	 * flag, and "equips" and "skills" arrays.
	 */
	public void Login_Success(JSONObject jsonObject) {
		System.out.println(jsonObject);
		System.out.println("登陆成功");
		// A missing or mistyped key throws at that hero. The trace is printed, no power total or
		// hero list is stored, and the screen still changes below.
		try {
			JSONArray heros = jsonObject.getJSONArray("heros");
			Singleton instance = Singleton.getIntance();
			UserData userData = instance.getUserData();
			List<HeroData> heroDatas = new ArrayList<HeroData>();
			// Running total of every hero's power; heroes worth 120 and 80 give the user a power
			// of 200.
			int zhanli = 0;
			for (int i = 0; i < heros.length(); i++) {
				JSONObject obj = heros.getJSONObject(i);
				HeroData heroData = new HeroData();
				heroData.setHero_id(obj.getInt("hero_id"));
				heroData.setUser_id(obj.getInt("user_id"));
				heroData.setHero_role(obj.getInt("hero_role"));
				heroData.setHero_class(obj.getString("hero_class"));
				heroData.setHero_lev(obj.getInt("hero_lev"));
				heroData.setHero_exp(obj.getInt("hero_exp"));
				heroData.setIsleade(obj.getInt("isleade"));
				//是否设置userdata
				if(heroData.getIsleade() == 1){
					// If several heroes are flagged, the last one in the array wins; if none is,
					// the user fields keep their earlier values.
					userData.setUser_lev(heroData.getHero_lev());
					userData.setUser_role(heroData.getHero_role());
					userData.setUser_exp(heroData.getHero_exp());
				}
				//装备信息
				Map equipsByCode = Datas.getEquipsByCode(obj.getJSONArray("equips"), new HashMap());
				//技能信息
				Map skillsByCode = Datas.getSkillsByCode(obj.getJSONArray("skills"), new HashMap());
				heroData.setEquips(equipsByCode);
				heroData.setSkills(skillsByCode);
				heroData.setRoleData(true);
				zhanli += heroData.getZhanli();
				heroDatas.add(heroData);

			}
			userData.setUser_zhanli(zhanli);
			// The Singleton's hero list is replaced only once every hero has parsed.
			instance.setHeroDatas(heroDatas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached whether or not parsing succeeded.
		GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3,true);
	}

	/**
	 * The registration callbacks below are required by IRegist and IQuickRegist but do nothing
	 * here.
	 */
	public void QuickRegist_Fail(JSONObject jsonObject) {

	}

	public void QuickRegist_Success(JSONObject jsonObject) {

	}

	public void Regist_Fail(JSONObject jsonObject) {

	}

	public void Regist_Success(JSONObject jsonObject) {

	}
	@Override
	protected void build() {
		super.build();

		Table table = new Table();
		EditView editView = new EditView("wfwt 无法无天", LoadPubAssets.skin,GameManager.getIntance().keyBoardInterface);
		table.add(editView);

		TextButton textButton = new TextButton("登陆游戏",LoadPubAssets.skin);
		textButton.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// The login is started through GameManager.startThread rather than inline in the
				// click handler; its outcome arrives through Login_Success or Login_Fail on this
				// screen.
				GameManager.getIntance().startThread(new Runnable() {

					@Override
					public void run() {
						String[] accounts = null;
						// The credentials are stored and then read back, so the fallback below
						// applies only if getAccount still returns null.
						Singleton.getIntance().setAccount("admin", "admin");
						accounts = Singleton.getIntance().getAccount();
						if(accounts == null){
							accounts = new String[]{"admin","admin"};
						}

							GameManager.getIntance().login(accounts[0], accounts[1], TestScreen.this);
					}
				});
			}
		});
		table.add(textButton);
		NinePatch ninePatch = LoadPubAssets.skin.getPatch("btn_default_normal");
		table.add(new Image(ninePatch)).size(200, 50);

		TitleBar titleBar = new TitleBar();
		TitleBarItem titleBarItem = new TitleBarItem("张三",LoadPubAssets.skin);
		titleBarItem.setSelected(true);
		TitleBarItem item2 = new TitleBarItem("李四",LoadPubAssets.skin);
		titleBar.addTitleBarItem(titleBarItem);
		titleBar.addTitleBarItem(item2);
		// row() ends the first row after the title bar, so the widgets that follow start a new
		// row.
		table.add(titleBar).row();
		progress = new Progress(LoadPubAssets.skin);
		progress.setPercent(0);
		table.add(progress);
		FlashButton flashButton = new FlashButton(LoadPubAssets.skin.getRegion("74"), LoadPubAssets.skin);
		// Tapping opens a confirmation dialog on gameStage, and its left button changes to
		// HomeScreen with the same load settings used after login.
		flashButton.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				MessageDialog dialog = MessageDialog.make(LoadPubAssets.atlas_public.findRegion("48"), LoadPubAssets.atlas_public.findRegion("49"), "确定要退出游戏?");
				dialog.show(gameStage);
				dialog.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3,true);
					}
				});
			}

		});
		table.add(flashButton);
		TextImageButton textImageButton = new TextImageButton(LoadPubAssets.skin.getRegion("74"), LoadPubAssets.skin);
		// colspan(2) makes this button span both columns of the two-column rows below.
		table.add(textImageButton).colspan(2).row();
		CheckBox checkBox = new CheckBox("男",LoadPubAssets.skin);
		checkBox.setName("1");
		CheckBox checkBox2 = new CheckBox("女",LoadPubAssets.skin);
		checkBox2.setName("2");
		checkBox.setChecked(true);
		// A max check count of 1 keeps the two boxes exclusive. The first box is checked
		// beforehand so the group starts with one selection.
		ButtonGroup buttonGroup = new ButtonGroup(checkBox,checkBox2);
		buttonGroup.setMaxCheckCount(1);
		table.add(checkBox);
		table.add(checkBox2).row();
		FrameDivision frameDivision = new FrameDivision(LoadPubAssets.skin);
		table.add(frameDivision).size(200, 100).colspan(2);
		Table grid = new Table();
		ButtonGroup buttonGroup2 = new ButtonGroup();
		buttonGroup2.setMaxCheckCount(1);
		// Twelve cells, four per row: i%4 == 3 closes a row after indexes 3, 7 and 11, giving
		// three rows. Only cell 0 starts checked, and buttonGroup2 allows one checked cell at a
		// time.
		for (int i = 0; i < 12; i++) {
			CheckedDivision c = new CheckedDivision(LoadPubAssets.skin);

			Image image = new Image(LoadMenuAssets.atlas_menu.findRegion("42"));
			image.setScaling(Scaling.fit);
			c.add(image);
			if(i == 0)
				c.setChecked(true);
			grid.add(c).size(c.getWidth(), c.getHeight());
			if(i%4 == 3)
				grid.row();
			buttonGroup2.add(c);
		}
		table.add(grid).colspan(2);
		// pack sizes the table from its contents, which the centering below needs; a 400x300 table
		// on an 800x480 stage lands at (200, 90).
		table.pack();
		table.setPosition((gameStage.getWidth() - table.getWidth()) / 2, (gameStage.getHeight() - table.getHeight()) / 2);
		gameStage.addActor(table);

		TAGLabel tagLabel = new TAGLabel("我们是<font style=\"orange\">《无法无天》</font>项目组",LoadPubAssets.skin);
		// The rich-text label sits at fixed stage coordinates rather than inside the centered
		// table.
		tagLabel.setPosition(600, 200);
		gameStage.addActor(tagLabel);
	}
	@Override
	protected void loadData() {
		progress.processTo(100);
	}
}
