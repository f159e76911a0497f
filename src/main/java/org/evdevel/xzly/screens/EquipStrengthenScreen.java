/*
 * Builds the equipment strengthening screen: a left column of three hero buttons, a top row of
 * five equipment slots, a middle panel for the selected item, a strengthen button and a bottom bar
 * with both coin balances. build lays out the actors, and then loadData calls setRole(0), which
 * fills the slots from the hero data held in Singleton and shows slot 0 through setInfo. Clicking
 * a slot or a hero only changes what is shown. The strengthen button checks limits, opens
 * EquipStrengDialog, and on a "strongEquip" result of 0 updates the coin balance, the hero's
 * equipment map, the checked slot and the labels. heroType, currEquip's info and the checked slot
 * in buttonGroup are the state these handlers share.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.ArrayList;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.dialogs.EquipStrengDialog;
import org.evdevel.xzly.enums.EquipProperty;
import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;

public class EquipStrengthenScreen extends UIScreen {
	public Label equipName;
	public Label equipLev;
	public Label needQian;// 所需要的银币
	public Label normalAttack;
	public Label magicAttack;

	public GoodsBox currEquip;
	public GoodsBox zhuJue;
	public Label zhuJueName;// 主角的名字
	public GoodsBox friend1;
	public Label friend1Name;// 伙伴1的名字
	public GoodsBox friend2;
	public Label friend2Name;// 伙伴2的名字

	Label yinbi;
	Label jinbi;

	public ArrayList<GoodsBox> roleEquips;

	ButtonGroup buttonGroup;// 存放装备按钮组

	TextImageButton qianghua;
	int heroType;// 当前人物类型（主角，伙伴）

	/**
	 * Handler for the strengthen button. It checks, in order, that an item is shown, that
	 * strong_lev is below 99, that up_mcoin is no more than the user's mcoin, and that strongLev +
	 * 1 is below twice the user level; each failed check shows a toast. For example, at user level
	 * 10 the limit is 20, so strongLev 18 passes (19 < 20) and 19 is refused.
	 */
	SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			if (currEquip.getInfo() == null)
				return;
			final JSONObject obj = currEquip.getInfo();
			try {
				int strongLev = obj.getInt("strong_lev");
				if (strongLev < 99) {
					int qian = obj.getInt("up_mcoin");
					if (qian <= Singleton.getIntance().getUserData()
							.getUser_mcoin()) {
						if (strongLev + 1 < Singleton.getIntance()
								.getUserData().getUser_lev() * 2) {
							final EquipStrengDialog mess = new EquipStrengDialog(
									obj);
							mess.show(gameStage);
							// Confirm button of the dialog. It checks the dialog's own qian, not
							// the up_mcoin tested above, against the balance again before sending
							// the request.
							mess.setLeftClickListener(new SingleClickListener() {

								@Override
								public void onClick(InputEvent event, float x,
										float y) {
									if (mess.qian <= Singleton.getIntance()
											.getUserData().getUser_mcoin()) {

										// The request carries the cost, the item's bag_id and
										// upLev; upLev is read with Integer.valueOf from the
										// dialog's numLabel text, so that text must be digits.
										JSONObject object = new JSONObject();
										try {
											object.put("qian", mess.qian);
											object.put("bag_id",
													obj.getInt("bag_id"));
											object.put("upLev", Integer
													.valueOf(mess.numLabel
															.getText()
															.toString()));
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
										@SuppressWarnings("static-access")
										int res = (Integer) GameManager
												.getIntance().post("strongEquip",
														object);
										// Only a result of 0 counts as success; any other value
										// shows the failure toast and changes nothing locally.
										if (res == 0) {
											GameManager.getIntance().showToast(
													"恭喜你,强化成功!");
											// The local silver balance is reduced by the dialog's
											// qian without reading it back from the server.
											Singleton
													.getIntance()
													.getUserData()
													.setUser_mcoin(
															Singleton.getIntance()
																	.getUserData()
																	.getUser_mcoin()
																	- mess.qian);
											try {
												// The updated item JSON comes from the dialog and
												// replaces the hero's entry under its "type" key, so
												// later setRole calls show the new values; the hero
												// is then flagged with setRoleData(true).
												JSONObject equipJson = mess
														.getEquipJson();
												Singleton
														.getIntance()
														.getHeroDatas()
														.get(heroType)
														.getEquips()
														.put(equipJson
																.getInt("type"),
																equipJson);
												Singleton
														.getIntance()
														.getHeroDatas()
														.get(heroType)
														.setRoleData(true);

												// All views of the item are refreshed: currEquip,
												// the checked slot of the equipment button group,
												// the middle panel through setInfo, and the coin
												// labels through setQian.
												currEquip.setInfo(equipJson);
												((GoodsBox) buttonGroup.getChecked())
														.setInfo(equipJson);
												setInfo(equipJson);
												setQian();
											} catch (JSONException e1) {
												e1.printStackTrace();
											}
										} else {
											GameManager.getIntance().showToast(
													"强化失败!");
										}
									} else {
										GameManager.getIntance().showToast(
												"银币不足,无法强化!");
									}
								}
							});
						} else {
							GameManager.getIntance().showToast(
									"装备等级不能超过人物等级的两倍!");
						}
					} else {
						GameManager.getIntance().showToast("银币不足,无法强化!");
					}
				} else {
					GameManager.getIntance().showToast("该装备已是最高级别,无需强化!");
				}
			} catch (JSONException e) {
				// JSON errors are only printed; the user sees no toast.
				e.printStackTrace();
			}

		}
	};
	/**
	 * 切换装备
	 * */
	SingleClickListener equipListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			// A slot with no item passes null, which resets the middle panel to its placeholder
			// texts.
			GoodsBox listenerActor = (GoodsBox) event.getListenerActor();
			setInfo(listenerActor.getInfo());
		}
	};
	/**
	 * 切换角色
	 */
	SingleClickListener roleListener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			// Hero buttons are named "1" to "3" in left(), and this switch maps them to hero
			// indices 0 to 2; other names do nothing.
			switch (Integer.valueOf(event.getListenerActor().getName())) {
			case 1:
				setRole(0);
				break;

			case 2:
				setRole(1);
				break;
			case 3:
				setRole(2);
				break;

			default:
				break;
			}
		}
	};

	public EquipStrengthenScreen(boolean ischongzhi) {
		super(ischongzhi);
	}

	@Override
	protected void build() {
		// Order matters here: roleEquips must exist before rightTop adds the five slots to it, and
		// rightMiddle creates the labels and button that setInfo later writes to.
		super.build();
		roleEquips = new ArrayList<GoodsBox>();
		left();
		rightTop();
		HorizontalGroup hor = getHor(false);
		hor.setPosition(245, 370);
		uiBackgroud.addActor(hor);
		rightMiddle();
		HorizontalGroup hor1 = getHor(true);
		hor1.setPosition(245, 75);
		uiBackgroud.addActor(hor1);
		rightBottom();
	}

	/**
	 * Two copies of qianghuaXian sit side by side, the second flipped horizontally, which gives a
	 * symmetric divider. With mirror set, a scale of -1 around the group's centre flips both axes
	 * for the lower divider.
	 */
	public HorizontalGroup getHor(boolean mirror) {
		HorizontalGroup horizontalGroup = new HorizontalGroup();
		horizontalGroup.setMargin(0);

		Image image1 = new Image(LoadHomeAssets.qianghuaXian);
		TextureRegion tr = new TextureRegion(LoadHomeAssets.qianghuaXian);
		tr.flip(true, false);
		Image image2 = new Image(tr);
		horizontalGroup.addActor(image1);
		horizontalGroup.addActor(image2);
		if (mirror) {
			horizontalGroup.setOrigin(horizontalGroup.getWidth() / 2,
					horizontalGroup.getHeight() / 2);
			horizontalGroup.setScale(-1);
		}
		return horizontalGroup;
	}

	private void left() {
		// left
		Sprite sprite = new Sprite(LoadHomeAssets.qsHorBg);
		// The horizontal background is rotated by 90 degrees so it can fill the tall 110×500 left
		// panel.
		sprite.rotate90(true);
		Division bg = new Division(sprite);
		bg.setSize(110, 500);
		bg.setPosition(120, 20);
		// This local group holds only the three hero buttons and allows one checked button at a
		// time; it is separate from the buttonGroup field used for the equipment slots.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.setMaxCheckCount(1);

		VerticalGroup vg = new VerticalGroup();

		zhuJue = new GoodsBox(LoadPubAssets.skin);
		// The names "1", "2" and "3" are what roleListener parses to pick a hero.
		zhuJue.setName("1");
		zhuJue.setImage(new Image(LoadHomeAssets.atlas_home
				.findRegion(Singleton.getIntance().getHeroDatas().get(0)
						.getHero_class().toLowerCase())));
		zhuJue.addListener(roleListener);
		zhuJue.setChecked(true);
		buttonGroup.add(zhuJue);
		friend1 = new GoodsBox(LoadPubAssets.skin);
		friend1.setName("2");
		friend1.addListener(roleListener);
		buttonGroup.add(friend1);
		friend2 = new GoodsBox(LoadPubAssets.skin);
		friend2.setName("3");
		friend2.addListener(roleListener);
		buttonGroup.add(friend2);

		zhuJueName = new Label(Singleton.getIntance().getUserData()
				.getUser_nickname() + "", LoadPubAssets.skin, "blue-gray");
		zhuJueName.setWidth(100);
		zhuJueName.setAlignment(Align.center);
		vg.addActor(zhuJue);
		vg.addActor(zhuJueName);
		// A friend button gets its class image and rolename only when heroDatas has a non-null
		// entry at that index; otherwise it keeps a placeholder label and no image. Clicking it
		// still calls setRole, which then shows a toast.
		if (Singleton.getIntance().getHeroDatas().size() > 1
				&& Singleton.getIntance().getHeroDatas().get(1) != null) {
			friend1.setImage(new Image(LoadHomeAssets.atlas_home
					.findRegion((Singleton.getIntance().getHeroDatas().get(1)
							.getHero_class().toLowerCase()))));

			friend1Name = new Label(LoadPubAssets.rolename[1], LoadPubAssets.skin,
					"blue-gray");
			friend1Name.setWidth(100);
			friend1Name.setAlignment(Align.center);
			vg.addActor(friend1);
			vg.addActor(friend1Name);
		} else {
			friend1Name = new Label("伙伴一", LoadPubAssets.skin, "blue-gray");
			friend1Name.setWidth(100);
			friend1Name.setAlignment(Align.center);
			vg.addActor(friend1);
			vg.addActor(friend1Name);
		}
		if (Singleton.getIntance().getHeroDatas().size() > 2
				&& Singleton.getIntance().getHeroDatas().get(2) != null) {
			friend2.setImage(new Image(LoadHomeAssets.atlas_home
					.findRegion(Singleton.getIntance().getHeroDatas().get(2)
							.getHero_class().toLowerCase())));
			friend2Name = new Label(LoadPubAssets.rolename[2], LoadPubAssets.skin,
					"blue-gray");
			friend2Name.setWidth(100);
			friend2Name.setAlignment(Align.center);
			vg.addActor(friend2);
			vg.addActor(friend2Name);
		} else {
			friend2Name = new Label("伙伴二", LoadPubAssets.skin, "blue-gray");
			friend2Name.setWidth(100);
			friend2Name.setAlignment(Align.center);
			vg.addActor(friend2);
			vg.addActor(friend2Name);

		}
		// Centres the column of buttons and names inside the rotated background.
		vg.setPosition((bg.getWidth() - vg.getWidth()) / 2, (bg.getHeight() - vg
				.getHeight()) / 2);
		bg.addActor(vg);
		uiBackgroud.addActor(bg);
	}

	private void rightBottom() {

		// The 150 px left and right edges and the 10 px top and bottom edges stay unstretched
		// while the bar is sized to 680×40.
		NinePatch rightBottomPatch = new NinePatch(LoadHomeAssets.qsHorBg, 150,
				150, 10, 10);
		Division rightBottom = new Division(rightBottomPatch);
		rightBottom.setSize(680, 40);
		rightBottom.setPosition(250, 35);
		uiBackgroud.addActor(rightBottom);

		HorizontalGroup jinbiGroup = new HorizontalGroup();
		// jinbi shows hcoin and yinbi shows mcoin; setQian rewrites both after a purchase.
		jinbi = new Label(Singleton.getIntance().getUserData().getUser_hcoin()
				+ "", LoadPubAssets.skin, "orange");
		jinbi.setWidth(100);
		jinbiGroup.addActor(new Image(LoadHomeAssets.jinbi));
		jinbiGroup.addActor(jinbi);

		HorizontalGroup yinbiGroup = new HorizontalGroup();
		yinbi = new Label(Singleton.getIntance().getUserData().getUser_mcoin()
				+ "", LoadPubAssets.skin, "orange");
		yinbi.setWidth(100);
		yinbiGroup.addActor(new Image(LoadHomeAssets.yinbi));
		yinbiGroup.addActor(yinbi);

		HorizontalGroup hor = new HorizontalGroup();
		// Margin 200 sets the gap between the two currency groups.
		hor.setMargin(200);
		hor.addActor(jinbiGroup);
		hor.addActor(yinbiGroup);

		hor.setPosition(
				(rightBottom.getWidth() - hor.getWidth()) / 2,
				(rightBottom.getHeight() - hor.getHeight()) / 2);
		rightBottom.addActor(hor);
	}

	private void rightMiddle() {
		currEquip = new GoodsBox(LoadPubAssets.skin);
		// The enlarged item box only displays and cannot be clicked; setInfo keeps its info in
		// step with the selected slot.
		currEquip.setTouchable(Touchable.disabled);
		// The starting texts are placeholders that setInfo overwrites when loadData runs.
		equipName = new Label("嗜血", LoadPubAssets.skin, "brown");
		equipName.setWidth(100);
		equipName.setAlignment(Align.center);
		Group xy = new Group();// 星与图标
		Image levelBar = new Image(LoadHomeAssets.smallTiao);
		xy.setSize(levelBar.getWidth(), levelBar.getHeight());
		xy.addActor(levelBar);

		equipLev = new Label("白羽1级", LoadPubAssets.skin, "orange");
		equipLev.setWidth(100);
		equipLev.setAlignment(Align.center);
		equipLev.setPosition((xy.getWidth() - equipLev.getWidth()) / 2,
				(xy.getHeight() - equipLev.getHeight()) / 2 + 3);
		xy.addActor(equipLev);

		HorizontalGroup vg = new HorizontalGroup();
		vg.setMargin(50);
		vg.addActor(currEquip);

		VerticalGroup vgname = new VerticalGroup();
		vgname.setMargin(20);
		vgname.addActor(equipName);
		vgname.addActor(xy);
		vg.addActor(vgname);

		vg.setPosition(430, 275);
		uiBackgroud.addActor(vg);

		NinePatch rightMiddlePatch = new NinePatch(LoadHomeAssets.qsHorBg,
				150, 150, 10, 10);
		Division rightMiddleBg = new Division(rightMiddlePatch);
		rightMiddleBg.setSize(500, 90);
		rightMiddleBg.setPosition(350, 175);
		uiBackgroud.addActor(rightMiddleBg);

		VerticalGroup conditionvg = new VerticalGroup();
		conditionvg.setMargin(5);
		conditionvg.setGravity(2);
		needQian = new Label("本次强化消耗银币:1000", LoadPubAssets.skin, "pale-yellow");

		normalAttack = new Label("普通攻击+1300", LoadPubAssets.skin, "pale-yellow");
		magicAttack = new Label("魔法攻击+1300", LoadPubAssets.skin, "pale-yellow");

		conditionvg.addActor(needQian);
		conditionvg.addActor(normalAttack);
		conditionvg.setPosition(
				(rightMiddleBg.getWidth() - conditionvg.getWidth()) / 2 - 30,
				(rightMiddleBg.getHeight() - conditionvg.getHeight()) / 2);
		rightMiddleBg.addActor(conditionvg);

		qianghua = new TextImageButton(LoadHomeAssets.shengjiFont,
				LoadPubAssets.skin, "qianghua");
		// The strengthen button is the only actor wired to the purchase handler.
		qianghua.addListener(listener);
		qianghua.setPosition(530, 110);
		uiBackgroud.addActor(qianghua);
	}

	private void rightTop() {

		HorizontalGroup vg = new HorizontalGroup();
		vg.setMargin(15);

		buttonGroup = new ButtonGroup();
		buttonGroup.setMaxCheckCount(1);

		GoodsBox g;
		// Five slots named "0" to "4" with backgrounds equipBg[i]. Each is added to buttonGroup
		// and to roleEquips in the same order, so the list index equals the slot number that
		// setRole uses.
		for (int i = 0; i < 5; i++) {
			g = new GoodsBox(LoadPubAssets.skin);
			buttonGroup.add(g);
			g.setName(i + "");
			g.addListener(equipListener);

			g.setImage(new Image(LoadHomeAssets.equipBg[i]));

			if (i == 0) {
				g.setChecked(true);
			}
			vg.addActor(g);

			roleEquips.add(g);
		}
		vg.setPosition(330, 410);
		uiBackgroud.addActor(vg);
	}

	@Override
	protected void loadData() {
		// setRole(0) already ends with setInfo on slot 0, so the following call shows the same
		// item again.
		setRole(0);

		setInfo(roleEquips.get(0).getInfo());
	}

	/**
	 * 设置要强化的装备信息
	 * */
	public void setInfo(JSONObject info) {
		// With no item the panel returns to placeholder texts and the button gets the "qianghua"
		// style; an item below the top level switches it to the "button" style.
		if (null == info) {
			currEquip.setInfo(null);
			equipName.setText("装备名称");
			equipLev.setText("装备等级");
			needQian.setText("");
			normalAttack.setText("");
			magicAttack.setText("");
			qianghua.setStyle(LoadPubAssets.skin.get("qianghua", TextImageButton.TextImageButtonStyle.class));
		} else {
			// The hero's role, 0 to 2, selects which JSON key, "role_0" to "role_2", holds the
			// bonus shown for this item.
			int hero_role = Singleton.getIntance().getHeroDatas().get(heroType)
					.getHero_role();
			System.out.println(hero_role);
			String role = "";
			switch (hero_role) {
			case 0:
				role = "role_0";
				break;

			case 1:
				role = "role_1";
				break;

			case 2:
				role = "role_2";
				break;

			default:
				break;
			}

			currEquip.setInfo(info);
			try {
				equipName.setText(info.getString("name") + "");
				// The stored level is zero-based, so strong_lev 0 is shown as level 1 and the top
				// stored value 99 is shown as 100.
				equipLev.setText("白羽" + (info.getInt("strong_lev") + 1) + "级");

				if (info.getInt("strong_lev") == 99) {//99代表最高级别
					needQian.setText("已是最高级别!");
					qianghua.setStyle(LoadPubAssets.skin.get("qianghua", TextImageButton.TextImageButtonStyle.class));
				} else {
					needQian.setText("本次强化消耗银币: " + info.getInt("up_mcoin"));
					qianghua.setStyle(LoadPubAssets.skin.get("button", TextImageButton.TextImageButtonStyle.class));
				}

				String string = info.getString("strong_type");

				// strong_type is upper-cased and looked up in EquipProperty; a name with no
				// matching constant makes valueOf throw IllegalArgumentException, which the
				// JSONException catch does not handle.
				switch (EquipProperty.valueOf(string.toUpperCase())) {
				case ATTACK:// 攻击类型
					normalAttack.setText("攻击+" + info.getInt(role));
					break;

				case HIT:// 命中类型
					normalAttack.setText("命中+" + info.getInt(role));
					break;

				case DEFENSE:// 防御类型
					normalAttack.setText("防御+" + info.getInt(role));
					break;

				case SPEED:// 速度类型
					normalAttack.setText("速度+" + info.getInt(role));
					break;
				case HP:// 血量类型
					normalAttack.setText("生命+" + info.getInt(role));
					break;
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both balances are read again from the user data, so these labels match whatever the
	 * strengthen handler last stored.
	 */
	public void setQian() {
		jinbi.setText(Singleton.getIntance().getUserData().getUser_hcoin() + "");
		yinbi.setText(Singleton.getIntance().getUserData().getUser_mcoin() + "");
	}

	public void setRole(int type) {
		// heroType is set first because setInfo and the strengthen handler read it to choose the
		// hero.
		heroType = type;
		for (int i = 0; i < 5; i++) {
			roleEquips.get(i).setInfo(null);
			// Slot 0's background is replaced in the shared static equipBg array by weaponsBg at
			// the hero's role index, so that slot's empty artwork depends on which hero is
			// selected.
			if (i == 0) {
				if (type < Singleton.getIntance().getHeroDatas().size()) {
					System.err.println("$$$$$$$$$"
							+ Singleton.getIntance().getHeroDatas().get(type)
									.getHero_role());
					LoadHomeAssets.equipBg[0] = LoadHomeAssets.weaponsBg[Singleton
							.getIntance().getHeroDatas().get(type)
							.getHero_role()];
				} else {
					System.err.println("不够");
				}
			}
			if (i < roleEquips.size()) {
				roleEquips.get(i).setImage(
						new Image(LoadHomeAssets.equipBg[i]));
			}
		}
		if (type < Singleton.getIntance().getHeroDatas().size()) {
			HeroData heroData = Singleton.getIntance().getHeroDatas().get(type);
			// Equipment keys 0 to 3 all go to slot 0, while keys 4, 5, 6 and 7 go to slots 3, 1, 2
			// and 4. For example, key 5 fills slot 1. Only keys 0 to 7 map to a slot.
			for (int t : heroData.getEquips().keySet()) {
				JSONObject obj = heroData.getEquips().get(t);
				if (t < 4) {
					if (null == obj) {
						roleEquips.get(0).setImage(
								new Image(LoadHomeAssets.equipBg[0]));
					} else {
						roleEquips.get(0).setInfo(obj);
					}
				} else {
					// 装备类型对应的格子序号
					int equip_type = -1;
					if (t == 4) {
						equip_type = 3;
					} else if (t == 5) {
						equip_type = 1;
					} else if (t == 6) {
						equip_type = 2;
					} else if (t == 7) {
						equip_type = 4;
					}
					if (obj == null) {
						roleEquips.get(equip_type).setImage(
								new Image(LoadHomeAssets.equipBg[equip_type]));
					} else {
						roleEquips.get(equip_type).setInfo(obj);
					}
				}
			}

			// Any slot still without an item after the fill gets its background image back.
			for (int i = 0; i < 5; i++) {
				if (roleEquips.get(i).getInfo() == null) {
					roleEquips.get(i).setImage(
							new Image(LoadHomeAssets.equipBg[i]));
					System.out.println("无装备，换底图" + i);
				}
			}
			// Slot 0 is checked again so the selection matches the item that the setInfo call
			// below shows.
			roleEquips.get(0).setChecked(true);
		} else {
			// For a hero index not present in heroDatas, all slots stay cleared and the panel
			// below shows the placeholders.
			GameManager.getIntance().showToast("暂时未获得此好友!");
		}

		setInfo(roleEquips.get(0).getInfo());
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.qianghuaFont;
	}

}
