/*
 * Builds and runs a shop screen: a grid of goods on the left, a detail panel for the selected good
 * on the right, and a tab bar that switches between three lists. build lays out both panels, and
 * loadData fetches the lists by SQL through the platform listener, keeps them in XzlyTools static
 * fields, and fills the grid through set. Clicking a box sends its JSON through setInfo, which
 * rewrites the labels and stores goodid. The buy button opens a ShopBuyDialog and calls
 * Shop.buyItem, while the recharge button maps goodid to a payment code. The buyresult handler
 * then credits the user data held by Singleton.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.Shop;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.ui.ScrollPane;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.ui.TitleBar;
import com.evdevel.gdx.core.ui.TitleBarItem;

import java.util.ArrayList;

import org.evdevel.xzly.dialogs.ShopBuyDialog;
import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class ShopScreen extends UIScreen implements TitleBar.TitleBarListener,
		Shop.ShopInterface {

	/**
	 * When true, loadData opens the recharge list with the recharge controls shown, and left
	 * passes true as the last argument for the recharge tab item instead of the gift item.
	 */
	public boolean isChongZhi;
	Label ename, ejianJie, edefLabel, ejinbi, eyinbi, jinELabel;
	TextImageButton buy, chongZhi;
	Image jinEImage;
	GoodsBox checkedDiv;

	ButtonGroup goods;
	ListView goodsList;

	Adapter<GoodsBox> adapter;
	ArrayList<GoodsBox> array;

	/**
	 * Rows of the shop lists, shared with XzlyTools so later screens reuse them instead of
	 * querying again.
	 */
	JSONArray equipArray, daoJUArray, liBaoArray,chongzhiArray;
	/**
	 * base_data of the last item passed to setInfo; the recharge button turns it into a payment
	 * code, and the pay callback sends it back as goods_id. It starts at 1, which maps to code
	 * 001.
	 */
	private int goodid = 1;

	public ShopScreen(boolean isChongZhi) {
		super(isChongZhi);
		this.isChongZhi = isChongZhi;
	}

	@Override
	protected void build() {
		super.build();
		array = new ArrayList<GoodsBox>();
		FrameDivision bgDiv = new FrameDivision(LoadPubAssets.skin, "middle");
		bgDiv.setSize(32, 480);
		bgDiv.setPosition(545, 25);
		uiBackgroud.addActor(bgDiv);

		right();
		left();
	}

	/** 商店左边处理 */
	private void left() {

		TitleBar titleBar = new TitleBar();
		TitleBarItem daoju = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion(243 + ""),
				LoadPubAssets.skin, "shop");
		TitleBarItem liBao = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion(242 + ""),
				LoadPubAssets.skin, "shop");
		TitleBarItem chongZhi = new TitleBarItem(
				LoadHomeAssets.atlas_home.findRegion(244 + ""),
				LoadPubAssets.skin, "shop");

		// Exactly one of the three items gets true as its last argument: the gift item normally,
		// the recharge item when isChongZhi is set.
		if (isChongZhi)
			titleBar.addTitleBarItem(liBao, false, 5, false);
		else
			titleBar.addTitleBarItem(liBao, false, 5, true);
		
		titleBar.addTitleBarItem(daoju, false, 5, false);
		
		if (isChongZhi)
			titleBar.addTitleBarItem(chongZhi, false, 5, true);
		else
			titleBar.addTitleBarItem(chongZhi, false, 5, false);
		
		titleBar.setTitleBarListener(this);
		titleBar.setPosition(270, 472);
		uiBackgroud.addActor(titleBar);

		// A 450x425 list that set later fills through the adapter in four columns.
		goodsList = new ListView(450, 425);
		adapter = new Adapter<GoodsBox>() {

			@Override
			public Actor getView(int index) {
				// Returns the stored GoodsBox itself, so each cell is the actor built in set
				// rather than a recycled view.
				return items.get(index);
			}

		};
		// Single-choice group, with one box checked at minimum and at most; set replaces it with a
		// fresh group on every refill.
		goods = new ButtonGroup();
		goods.setMaxCheckCount(1);
		goods.setMinCheckCount(1);

		goodsList.setPosition(105, 25);
		goodsList.setMargin(5, 5);
		uiBackgroud.addActor(goodsList);

	}

	/** 商店右边处理 */
	private void right() {
		HorizontalGroup titleDiv = new HorizontalGroup();
		titleDiv.setMargin(30);
		// Display-only copy of the selected box; touch is disabled so it does not react like the
		// grid boxes.
		checkedDiv = new GoodsBox(LoadPubAssets.skin);
		checkedDiv.setTouchable(Touchable.disabled);
		ename = new Label("装备名字", LoadPubAssets.skin, "black");
		titleDiv.addActor(checkedDiv);
		titleDiv.addActor(ename);
		titleDiv.setPosition(630, 370);
		uiBackgroud.addActor(titleDiv);

		NinePatch ejianJiePatch = new NinePatch(LoadHomeAssets.qsHorBg, 100,
				100, 10, 10);
		Division ejianJieDiv = new Division(ejianJiePatch);
		ejianJieDiv.setSize(400, 100);

		ejianJie = new Label(
				"简介:加上的房间发阿多覅安德森法布里病阿打发打发阿的说法道法阿的法师打发",
				LoadPubAssets.skin, "pale-yellow");
		ejianJie.setWidth(350);
		ejianJie.setAlignment(Align.top | Align.left);
		ejianJie.setWrap(true);
		ejianJie.setPosition(25, 65);
		ejianJieDiv.addActor(ejianJie);
		ejianJieDiv.setPosition(550, 250);
		uiBackgroud.addActor(ejianJieDiv);

		NinePatch equipDefPatch = new NinePatch(
				LoadHomeAssets.atlas_home.findRegion("140"), 100, 100, 10, 10);
		Division equipDefDiv = new Division(equipDefPatch);
		equipDefDiv.setSize(400, 130);
		equipDefDiv.setPosition(550, 100);

		VerticalGroup verGroup = new VerticalGroup();
		verGroup.setGravity(2);
		edefLabel = new Label("普通防御+500", LoadPubAssets.skin, "pale-yellow");
		edefLabel.setWidth(350);
		edefLabel.setAlignment(Align.top | Align.left);
		edefLabel.setWrap(true);
		eyinbi = new Label("银币价格:100", LoadPubAssets.skin, "pale-yellow");
		ejinbi = new Label("金币价格:100", LoadPubAssets.skin, "pale-yellow");
		
		verGroup.addActor(edefLabel);
		verGroup.addActor(ejinbi);
		verGroup.addActor(eyinbi);
		// Centres the stat labels in the 400x130 panel, using sizes measured after all three
		// labels are added.
		verGroup.setPosition(
				(equipDefDiv.getWidth() - verGroup.getWidth()) / 2, 
				(equipDefDiv.getHeight() - verGroup.getHeight()) / 2);
		equipDefDiv.addActor(verGroup);
		uiBackgroud.addActor(equipDefDiv);

		HorizontalGroup jinE = new HorizontalGroup();
		jinE.setMargin(5);
		jinEImage = new Image(
				LoadHomeAssets.atlas_home.findRegion("296"));
		jinELabel = new Label("1元\n(即1元等于100点)", LoadPubAssets.skin,
				"pale-yellow");
		jinE.addActor(jinEImage);
		jinE.addActor(jinELabel);
		jinELabel.setFontScale(1);
		jinE.setPosition(30, (equipDefDiv.getHeight() - jinE.getHeight()) / 2);
		equipDefDiv.addActor(jinE);

		// The amount image and label start hidden; layout(true) shows them in place of the stats
		// and prices.
		jinELabel.setVisible(false);
		jinEImage.setVisible(false);

		Group group = new Group();
		buy = new TextImageButton(LoadHomeAssets.shopBuyFont,
				LoadPubAssets.skin, "button");
		buy.setName("buy");
		buy.addListener(listener);

		chongZhi = new TextImageButton(LoadHomeAssets.sureChongZhiFont,
				LoadPubAssets.skin, "button2");
		chongZhi.setName("chongzhi");
		chongZhi.addListener(listener);
		chongZhi.setVisible(false);

		// The group takes the recharge button's size, and the buy button is centred on it, so both
		// share one spot and layout shows only one at a time.
		group.setSize(chongZhi.getWidth(), chongZhi.getHeight());
		buy.setPosition((chongZhi.getWidth() - buy.getWidth()) / 2, 0);
		group.addActor(buy);
		group.addActor(chongZhi);
		group.setPosition(680, 30);
		uiBackgroud.addActor(group);

	}

	/**
	 * Attached to every grid box; it copies the clicked box's picture into checkedDiv and passes
	 * its JSON to setInfo, so the panel and goodid follow the selection.
	 */
	SingleClickListener shopListener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			GoodsBox listenerActor = (GoodsBox) event.getListenerActor();
			checkedDiv
					.setImage(new Image(listenerActor.getImageDrawable()));
			checkedDiv.setInfo(listenerActor.getInfo());
			ShopScreen.this.setInfo(listenerActor.getInfo());
		}
	};

	/**
	 * Handles both right-hand buttons, told apart by the names set in right.
	 */
	SingleClickListener listener = new SingleClickListener() {

		@Override
		public void onClick(InputEvent event, float x, float y) {
			String name = event.getListenerActor().getName();
			if (name.equals("buy")) {
				if (checkedDiv.getInfo() != null) {
					try {
						String mCoinPrice = checkedDiv.getInfo().getString(
								"buy_mcoin");
						String hCoinPrice = checkedDiv.getInfo().getString(
								"buy_hcoin");

						// With neither price the item is sold for no coin, as setInfo shows.
						if (mCoinPrice.equals("") && hCoinPrice.equals(""))
							return;
						int price;
						final boolean useJinBi;
						// The gold (hcoin) price is used only when the silver (mcoin) price is
						// empty; when both are set, silver wins. For example, buy_mcoin "100" with
						// buy_hcoin "5" gives a price of 100 in silver.
						if (mCoinPrice.equals("") && !hCoinPrice.equals("")) {
							price = Integer.valueOf(hCoinPrice);// 金币
							useJinBi = true;
						} else {
							price = Integer.valueOf(mCoinPrice);// 银币
							useJinBi = false;
						}
						final ShopBuyDialog buy = ShopBuyDialog.make(
								LoadPubAssets.sure, LoadPubAssets.cancel,
								price, useJinBi);
						buy.show(gameStage);
						// Final copies let the dialog callback read the price and currency when
						// confirm is pressed later.
						final int unitPrice = price;
						final boolean isJinBi = useJinBi;
						buy.setLeftClickListener(new SingleClickListener() {

							@Override
							public void onClick(InputEvent event, float x,
									float y) {
								String code = "";
								int type = 0;
								try {
									// Only the first five characters of the item code go to
									// Shop.buyItem.
									code = checkedDiv.getInfo()
											.getString("code").substring(0, 5);
									type = checkedDiv.getInfo().getInt("type");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Quantity is read from the dialog's label at confirm time, and
								// the total is quantity times unit price. For example, 3 at 100
								// sends 300, with currency flag 1 for gold and 0 for silver.
								int num = Integer.valueOf(buy.numLabel.getText()
										.toString());
								Shop.buyItem(code, type, num
										* unitPrice, num, isJinBi ? 1 : 0, ShopScreen.this);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (name.equals("chongzhi")) {
				String code="";
				// Maps the selected item's base_data to a payment code: 1 to 4 give 001 to 004, 16
				// gives 005, 20 gives 006 and 18 gives 007. Any other value leaves the code empty.
				if(goodid == 1){
					code = "001";
				}else if(goodid == 2){
					code = "002";
				}else if(goodid == 3){
					code = "003";
				}else if(goodid == 4){
					code = "004";
				}else if(goodid == 16){
					code = "005";
				}else if(goodid == 20){
					code = "006";
				}else if(goodid == 18){
					code = "007";
				}
				// The platform listener runs the payment. Its callback sends onBuySuccess with
				// goods_id set to goodid as it stands when the callback fires, not as it was at
				// click time.
				GameManager.getIntance().getListener().buyItem(code, new BridgeListener.PayBack() {
					
					@Override
					public void payBack() {
						JSONObject object = new JSONObject();
						try {
							object.put("goods_id", goodid);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						GameManager.getIntance().send("onBuySuccess", object);
					}
				});
			}
		}
	};

		/**
		 * Reply to the buyresult request, where code 0 means success. goods_id picks the reward,
		 * matching the ids the recharge button maps: 1, 2, 3 and 4 go to addHcoin with 1, 25, 60
		 * and 100; 16 sets stamina to 300; 18 adds 300000 mcoin; 20 adds 20000 yuepo. Other ids
		 * only show the toast.
		 */
		@Request("buyresult")
		public void buypropsbygoldresult(@Param("code")Integer code,@Param("goods_id")Integer goods_id){
			if(code == 0){
				GameManager.getIntance().showToast("充值成功");
				if(goods_id == 1){
					addHcoin(1);
				}else if(goods_id == 2){
					addHcoin(25);
				}else if(goods_id == 3){
					addHcoin(60);
				}else if(goods_id == 4){
					addHcoin(100);
				}else if(goods_id == 16){
					addHp(300);
				}else if(goods_id == 18){
					addMcoin(300000);
				}else if(goods_id == 20){
					addYuepo(20000);
				}
			}else{
				GameManager.getIntance().showToast("充值失败");
			}
		}
		
	/**
	 * Passes currency slot 0 and the negated amount to setQian; addHcoin does the same with slot
	 * 1.
	 */
	private void addMcoin(int i){
		Singleton.getIntance().getUserData().setQian(0, -i);
	}
	
	private void addHcoin(int i){
		Singleton.getIntance().getUserData().setQian(1, -i);
	}

	/**
	 * A value of exactly 300 sets stamina straight to 300. Any other value is added and capped at
	 * 300; for example, 250 plus 80 gives 300.
	 */
	private void addHp(int i) {
		if(i == 300){
			Singleton.getIntance().getUserData().setUser_tili(300);
		}else{
			int h = Singleton.getIntance().getUserData().getUser_tili() + i;
			if (h <= 300) {
				Singleton.getIntance().getUserData().setUser_tili(h);
			} else {
				Singleton.getIntance().getUserData().setUser_tili(300);
			}
		}
	}

	/**
	 * Adds to yuehun with no upper bound.
	 */
	private void addYuepo(int i) {
		Singleton.getIntance().getUserData().setUser_yuehun(Singleton.getIntance().getUserData().getUser_yuehun() + i);
	}
	
	/**
	 * Required by Shop.ShopInterface; it does nothing, so a finished purchase leaves this screen
	 * unchanged.
	 */
	@Override
	public void buySuccess() {
	}



	@Override
	public void changeTitleBarItem(Actor btn) {
		// The tab actor's name is parsed as an int, and a non-numeric name throws
		// NumberFormatException. Names 0, 1 and 2 load the equip, daoJU and recharge arrays; any
		// other number does nothing.
		switch (Integer.valueOf(btn.getName())) {
		case 0:
			layout(false);
			set(equipArray);
			break;
		case 1:
			layout(true);
			set(daoJUArray);
			break;
		case 2: // 充值
			layout(true);
			set(chongzhiArray);
			break;
		default:
			break;
		}

	}

	/**
	 * true shows the recharge button and amount line and hides the buy button, stats and prices;
	 * false does the opposite.
	 */
	public void layout(boolean isVisble) {
		buy.setVisible(!isVisble);
		edefLabel.setVisible(!isVisble);
		ejinbi.setVisible(!isVisble);
		eyinbi.setVisible(!isVisble);

		chongZhi.setVisible(isVisble);
		jinEImage.setVisible(isVisble);
		jinELabel.setVisible(isVisble);

	}

	@Override
	protected void loadData() {
		// Each list is queried only while its XzlyTools field is null and then kept there. A null
		// query result leaves the field null, so the query runs again next time.
		if (XzlyTools.equipArray == null) {
			equipArray = GameManager
					.getIntance()
					.getListener()
					.getJson(
							"select * from equip where strong_lev=0");
			XzlyTools.equipArray = equipArray;
		} else {
			equipArray = XzlyTools.equipArray;
		}
		if (XzlyTools.daoJUArray == null) {
			daoJUArray = GameManager
					.getIntance()
					.getListener()
					.getJson(
							"select * from equip where type>7 and type<11");
			XzlyTools.daoJUArray = daoJUArray;
		} else {
			daoJUArray = XzlyTools.daoJUArray;
		}

		liBaoArray = new JSONArray();

		if (XzlyTools.chongzhiArray == null) {
			chongzhiArray = GameManager
					.getIntance()
					.getListener()
					.getJson(
							"select * from equip where type=11");
			XzlyTools.chongzhiArray = chongzhiArray;
		} else {
			chongzhiArray = XzlyTools.chongzhiArray;
		}

		// set uses adapter, goodsList and checkedDiv from build, so build must have run first.
		if (!isChongZhi) {
			set(equipArray);
		} else {
			layout(true);
			set(chongzhiArray);
		}

	}

	/**
	 * Rebuilds the grid from a list of item JSON objects. The parameter hides the array field,
	 * which is why the field is reached as this.array.
	 */
	public void set(JSONArray array) {
		// A fresh group per refill keeps the old boxes out of the new single selection.
		goods = new ButtonGroup();
		goods.setMaxCheckCount(1);
		goods.setMinCheckCount(1);
		this.array.clear();
		adapter.clear();
		// Rows are the item count divided by four, rounded up, with at least five. For example, 7
		// items give 2 rows, raised to 5, so 20 boxes with 13 empty; 22 items give 6 rows and 24
		// boxes.
		int height = array.size() / 4;
		if (array.size() % 4 != 0)
			height += 1;
		if (height < 5)
			height = 5;
		for (int i = 0; i < height * 4; i++) {
			if (i < array.size()) {
				try {
					JSONObject json = array.getJSONObject(i);
					GoodsBox goodsBox = new GoodsBox(LoadPubAssets.skin);
					goodsBox.setName(i + "");
					goodsBox.addListener(shopListener);
					goodsBox.setInfo(json);
					// The first item is checked and shown in the detail panel on every refill.
					if (i == 0) {
						goodsBox.setChecked(true);
						checkedDiv.setImage(new Image(goodsBox
								.getImageDrawable()));
						setInfo(json);
					}
					goods.add(goodsBox);
					this.array.add(goodsBox);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				GoodsBox goodsBox = new GoodsBox(LoadPubAssets.skin);
				goodsBox.addListener(shopListener);
				// Reached at index 0 only when the list is empty; it shows the blank equipment
				// image and the placeholder text.
				if (i == 0) {
					checkedDiv.setImage(new Image(LoadHomeAssets.equipBg[0]));
					goodsBox.setChecked(true);
					goodsBox.setInfo(null);
					setInfo(null);
				}
				goods.add(goodsBox);
				this.array.add(goodsBox);
			}
		}
		adapter.setItems(this.array);
		goodsList.clear();
		// Four boxes per row, matching the row count computed above.
		goodsList.setAdapter(adapter, 4);
		goodsList.getGridLayout().getPane()
				.setStyle(LoadPubAssets.skin.get(ScrollPane.ScrollPaneStyle.class));
	}

	public void setInfo(JSONObject json) {
		checkedDiv.setInfo(json);
		if (json != null) {
			try {
				// goodid changes before any label, so it is updated even when a later field is
				// missing.
				goodid = json.getInt("base_data");
				ename.setText(json.getString("name"));
				int type = json.getInt("type");
				// Types below 8 take their text from XzlyTools.getEquipDesc with the item code;
				// other types use the row's own desc.
				if (type < 8) {
					ejianJie.setText("简介:"
							+ XzlyTools.getEquipDesc(json.getString("code")));
				} else {
					ejianJie.setText("简介:" + json.getString("desc"));
				}
				if (type < 8) {
					// strong_type picks the stat label, each showing base_data. An unknown value
					// leaves the previous text in place.
					String strong_type = json.getString("strong_type");
					if (strong_type.equals("attack")) {
						edefLabel.setText("攻击等级: " + json.getInt("base_data"));
					} else if (strong_type.equals("hit")) {
						edefLabel.setText("命中等级: " + json.getInt("base_data"));
					} else if (strong_type.equals("defense")) {
						edefLabel.setText("防御等级: " + json.getInt("base_data"));
					} else if (strong_type.equals("hp")) {
						edefLabel.setText("生命等级: " + json.getInt("base_data"));
					} else if (strong_type.equals("speed")) {
						edefLabel.setText("速度等级: " + json.getInt("base_data"));
					} else if (strong_type.equals("tili")) {
						edefLabel.setText("体力+" + json.getInt("base_data"));
					} else if (strong_type.equals("yuepo")) {
						edefLabel.setText("月魄+" + json.getInt("base_data"));
					}else if (strong_type.equals("chongzhi")) {
						edefLabel.setText("金币+" + json.getInt("base_data"));
					}
					// An empty or blank price marks that currency as unavailable in red; a set
					// price shows in white and makes the label visible.
					if (json.getString("buy_hcoin") != null
							&& !json.getString("buy_hcoin").trim().equals("")) {
						ejinbi.setColor(Color.WHITE);
						ejinbi.setVisible(true);
						ejinbi.setText("金币价格: " + json.getString("buy_hcoin"));
					} else {
						ejinbi.setText("无法用金币购买");
						ejinbi.setColor(Color.RED);
					}
					if (json.getString("buy_mcoin") != null
							&& !json.getString("buy_mcoin").trim().equals("")) {
						eyinbi.setColor(Color.WHITE);
						eyinbi.setVisible(true);
						eyinbi.setText("银币价格: " + json.getString("buy_mcoin"));
					} else {
						eyinbi.setText("无法用银币购买");
						eyinbi.setColor(Color.RED);
					}

				} 	else if (type == 10 || type == 9 || type == 8 || type == 11) {
					jinELabel
							.setText(json.getInt("buy_hcoin") + "点\n(即1元等于100点)");
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// Placeholder texts and white price labels for an empty list.
			ename.setText("物品名称");
			ejianJie.setText("简介:");
			edefLabel.setText("普通攻击或防御");
			ejinbi.setText("金币价格");
			eyinbi.setText("银币价格");
			eyinbi.setColor(Color.WHITE);
			ejinbi.setColor(Color.WHITE);
		}
	}

	@Override
	public TextureAtlas.AtlasRegion setTitle() {
		return LoadHomeAssets.shopFont;
	}

}
