/*
 * Shows the result screen after a fight. The constructor reads the reward JSON into display
 * strings, but only on a win; `build` then lays out the heroes' experience, coins and a
 * type-specific reward row. The fight type (`NORMAL`, `PK`, `JINGYING` or `TIAOZHAN`) chooses
 * which extra reward is read and shown, and which screen the OK button opens. For `TIAOZHAN`,
 * reading the reward also adds to the user's stored shengwang.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TAGLabel;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadFightingAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.screens.FriendsScreen;
import org.evdevel.xzly.screens.HomeScreen;
import org.evdevel.xzly.screens.JingjichangScreen;
import org.evdevel.xzly.screens.XueYeZhiTaScreen;
import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class FightOverDialog extends Dialog {
	/**
	 * Fight type codes passed as `type`; they pick the reward fields, the third reward row and the
	 * screen opened by the OK button.
	 */
	public static final int NORMAL = 0;
	public static final int PK	  = 1;
	public static final int JINGYING = 2;
	public static final int TIAOZHAN	= 3;
	String code;
	/**
	 * Default to "0" so that fight types which do not read them still show a number.
	 */
	String	yuehun	 = "0";
	String	shengwang	= "0";
	boolean	isSuccess;
	int		type;

	/**
	 * Stay unset until `jieXiJiangLi` reads them on a win; a loss sets them to "0".
	 */
	String	jingyan;
	String	jinqian;
	Division layout;

	public FightOverDialog(boolean isSuccess, int type, JSONObject reward) {
		super("", LoadPubAssets.skin,"black");
		this.isSuccess = isSuccess;
		this.type = type;
		if (isSuccess) {
			jieXiJiangLi(type, reward);
		}else{
			jingyan="0";
			jinqian="0";
			yuehun="0";
			shengwang="0";
		}
		layout = new Division();
		layout.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		clearChildren();
		add(layout).size(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);

		// Built only after the reward fields are set, because `build` puts them into labels.
		build();
	}

	private void build() {
		Image bg = new Image(LoadFightingAssets.atlas_fight.findRegion("216"));
		bg.setPosition((layout.getWidth() - bg.getWidth()) / 2 + 50, (layout.getHeight() - bg.getHeight()) / 2);
		layout.addActor(bg);

		// The hero image name comes from the first hero's role plus one; role 0 gives "bh001".
		Image hero = new Image(LoadPubAssets.atlas_public.findRegion("bh00" + (Singleton.getIntance().getHeroDatas().get(0).getHero_role() + 1)));
		hero.setPosition(50, 30);
		layout.addActor(hero);

		Image sl;

		// Region 224 is shown at (620, 280) on a win and region 225 at (530, 210) on a loss.
		if (isSuccess) {
			sl = new Image(LoadFightingAssets.atlas_fight.findRegion("224"));
			sl.setPosition(620, 280);
		} else {
			sl = new Image(LoadFightingAssets.atlas_fight.findRegion("225"));
			sl.setPosition(530, 210);
		}
		layout.addActor(sl);

		VerticalGroup userVer = getUserVer();
		userVer.setPosition(380, (layout.getHeight() - userVer.getHeight()) / 2 + 100);
		layout.addActor(userVer);

		Image bg_exp = new Image(LoadFightingAssets.atlas_fight.findRegion("222"));
		bg_exp.setPosition(400, 220);
		layout.addActor(bg_exp);

		// The strip's left and right 100 px and top and bottom 10 px keep their size; only the
		// middle stretches to 350×30.
		NinePatch patch = new NinePatch(LoadFightingAssets.atlas_fight.findRegion("220"), 100, 100, 10, 10);
		Division jinbidiv = new Division(patch);
		jinbidiv.setSize(350, 30);
		TAGLabel jbLabel = new TAGLabel("<font style=\"white\">银币: </font>" + jinqian, LoadPubAssets.skin);

		jbLabel.setPosition((jinbidiv.getWidth() - jbLabel.getWidth()) / 2, (jinbidiv.getHeight() - jbLabel.getHeight()) / 2);
		jinbidiv.addActor(jbLabel);

		jinbidiv.setPosition(380, 180);
		layout.addActor(jinbidiv);

		// `code` is only read for `NORMAL`, so for `PK` the goods box shows no item image.
		if (type == NORMAL || type == PK) {
			Image bg_suipian = new Image(LoadFightingAssets.atlas_fight.findRegion("223"));
			bg_suipian.setPosition(410, 140);
			layout.addActor(bg_suipian);

			HorizontalGroup group = new HorizontalGroup();
			group.setMargin(20);
			
			GoodsBox item = new GoodsBox(LoadPubAssets.skin);
			if(code != null && !code.equals("")){
				item.setImage(XzlyTools.getEquipImageByCode(code));
			}
			item.setTouchable(Touchable.disabled);
			group.addActor(item);
			
			group.setPosition(510, 40);
			layout.addActor(group);
		} else if (type == TIAOZHAN) {
			Image bg_shengwang = new Image(LoadFightingAssets.atlas_fight.findRegion("351"));
			bg_shengwang.setPosition(400, 140);
			layout.addActor(bg_shengwang);

			NinePatch patch2 = new NinePatch(LoadFightingAssets.atlas_fight.findRegion("220"), 100, 100, 10, 10);
			Division shengwang = new Division(patch2);
			shengwang.setSize(350, 30);
			Label shengwangnumLabel = new Label(this.shengwang, LoadPubAssets.skin);

			shengwangnumLabel.setPosition((jinbidiv.getWidth() - jbLabel.getWidth()) / 2, (jinbidiv.getHeight() - jbLabel.getHeight()) / 2);
			shengwang.addActor(shengwangnumLabel);

			shengwang.setPosition(380, 90);
			layout.addActor(shengwang);
		} else {
			Image bg_huoya = new Image(LoadFightingAssets.atlas_fight.findRegion("352"));
			bg_huoya.setPosition(400, 140);
			layout.addActor(bg_huoya);

			NinePatch patch2 = new NinePatch(LoadFightingAssets.atlas_fight.findRegion("220"), 100, 100, 10, 10);
			Division huoya = new Division(patch2);
			huoya.setSize(350, 30);
			Label huoyanumLabel = new Label(yuehun+"", LoadPubAssets.skin);

			huoyanumLabel.setPosition((jinbidiv.getWidth() - jbLabel.getWidth()) / 2, (jinbidiv.getHeight() - jbLabel.getHeight()) / 2);
			huoya.addActor(huoyanumLabel);

			huoya.setPosition(380, 90);
			layout.addActor(huoya);
		}

		TextImageButton btnok = new TextImageButton(LoadPubAssets.atlas_public.findRegion("239"), LoadPubAssets.skin, "button");
		btnok.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
				// The dialog is hidden first, then the fight type picks the screen to open;
				// unknown types go home.
				switch (type) {
				case NORMAL:
					// The flag is set before `HomeScreen` is built.
					XzlyTools.isFuBen = true;
					GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3, true);
					break;
				case PK:
					GameManager.getIntance().change(new FriendsScreen(false), LoadType.DISS_LOAD, 3, true);
					break;
				case JINGYING:
					GameManager.getIntance().change(new XueYeZhiTaScreen(false), LoadType.DISS_LOAD, 3, true);
					break;
				case TIAOZHAN:
					GameManager.getIntance().change(new JingjichangScreen(false), LoadType.DISS_LOAD, 3, true);
					break;
				default:
					GameManager.getIntance().change(new HomeScreen(), LoadType.DISS_LOAD, 3, true);
					break;
				}
			}
		});
		btnok.setPosition(700, 30);
		layout.addActor(btnok);
	}

	/**
	 * Converts the reward into display strings. A `JSONException` is only printed, and fields
	 * already set keep their values.
	 */
	private void jieXiJiangLi(int type, JSONObject reward) {
		try {
			jingyan = reward.getInt("jingyan") + "";
			jinqian = reward.getInt("mcoin") + "";
			switch (type) {
			case NORMAL:
				code = reward.getString("code");
				break;
			case JINGYING:
				// For `JINGYING`, the reward's "code" field is shown as `yuehun`.
				yuehun = reward.getString("code");
				break;
			case TIAOZHAN:
				// For `TIAOZHAN`, "mcoin" is read both as the coin amount and as shengwang. It is
				// also added to the user's total, so mcoin 30 on a total of 100 gives 130.
				shengwang = reward.getString("mcoin");
				Singleton.getIntance().getUserData().setUser_shengwang(Singleton.getIntance().getUserData().getUser_shengwang() + Integer.parseInt(shengwang));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one title and one experience strip per entry of `XzlyTools.getName()`. Entry i is
	 * paired with hero i, so the hero list must be at least as long as the name list.
	 */
	public VerticalGroup getUserVer() {
		VerticalGroup container = new VerticalGroup();
		container.setGravity(2);
		container.setMargin(0);
		for (int i = 0; i < XzlyTools.getName().size(); i++) {
			String s = "";
			HeroData heroData = Singleton.getIntance().getHeroDatas().get(i);
			// Heroes flagged as levelled up get a congratulations suffix after their name.
			if (heroData.getIsLev()) {
				s = "恭喜升级";
			}
			Label titleLabel = new Label("      "+XzlyTools.getName().get(i) + "  " + s, LoadPubAssets.skin,"brown");
			NinePatch patch = new NinePatch(LoadFightingAssets.atlas_fight.findRegion("220"), 100, 100, 10, 10);
			Division containerZ = new Division(patch);
			containerZ.setSize(300, 30);
			Image exp = new Image(LoadFightingAssets.atlas_fight.findRegion("221"));
			// Every hero's strip shows the same `jingyan` value from the reward.
			Label explabel = new Label(jingyan, LoadPubAssets.skin);
			HorizontalGroup group = new HorizontalGroup();
			group.setMargin(30);
			group.addActor(exp);

			group.addActor(explabel);

			group.setPosition((containerZ.getWidth() - group.getWidth()) / 2, (containerZ.getHeight() - group.getHeight()) / 2);
			containerZ.addActor(group);

			container.addActor(titleLabel);

			container.addActor(containerZ);
		}

		return container;
	}

}
