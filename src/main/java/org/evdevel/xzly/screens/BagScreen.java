/*
 * Builds the bag screen. On the left it shows a four-column grid of bag cells, a name and
 * description panel, and two action buttons. On the right it shows the selected hero's power, five
 * equipment slots around an animated portrait, arrows to switch hero, and the coin totals. Bag
 * cells and equipment slots share one single-selection ButtonGroup, so whichever cell is checked
 * is the target of every action, and setInfo renders that cell's JSON. The listener routes the
 * numbered buttons to equip, unequip, use, discard and hero switching, posting through GameManager
 * and then updating the cells and the hero equipment map held by Singleton. Bag contents come back
 * through the Bag.BagInterface methods getBagAfter, useEquip and updateBagSuccess.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.Bag;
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

import java.util.ArrayList;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.enums.EquipProperty;
import org.evdevel.xzly.ui.GoodsBox;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * 背包界面
 *
 */
public class BagScreen extends UIScreen implements Bag.BagInterface {
    /**
     * ischongzhi is passed unchanged to UIScreen.
     */
    public BagScreen(boolean ischongzhi) {
        super(ischongzhi);
    }

    /**
     * roleName shows the hero's name between the switch arrows, and roleImage is the static
     * picture layered between the two animations. Both are created by the right-hand builders and
     * rewritten by setRole.
     */
    TextButton roleName;
    Image roleImage;

    /**
     * Every bag cell and equipment slot shares this listener: a click shows that cell's JSON in
     * the detail labels, and an empty cell (null info) resets them to bare headings.
     */
    SingleClickListener bagListener = new SingleClickListener() {

        @Override
        public void onClick(InputEvent event, float x, float y) {
            GoodsBox button = (GoodsBox) event.getListenerActor();
            setInfo(button.getInfo());
        }
    };

    ArrayList<GoodsBox> wuPin;
    /**
     * roleEquips holds the five slots in display order. Index 0 takes weapon type codes below 4,
     * and indexes 1 to 4 take codes 5, 6, 4 and 7, following the mapping in setRole.
     */
    ArrayList<GoodsBox> roleEquips;
    ButtonGroup goods;
    ListView goodsList;
    /**
     * adapter serves the grid's actors from its item list in insertion order; getBagAfter and the
     * unequip path both add to it.
     */
    Adapter<GoodsBox> adapter;
    Label name;
    Label jianJie;
    Label wuLiLabel;
    Label jinbi;
    Label yinbi;

    private void left() {
        wuPin = new ArrayList<GoodsBox>();
        goods = new ButtonGroup();
        // Minimum and maximum are both 1, so exactly one cell stays selected, and actions read it
        // through getChecked.
        goods.setMaxCheckCount(1);
        goods.setMinCheckCount(1);

        goodsList = new ListView(450, 320);
        adapter = new Adapter<GoodsBox>() {

            @Override
            public Actor getView(int index) {
                return items.get(index);
            }
        };

        goodsList.setPosition(100, 190);
        goodsList.setMargin(5, 5);
        // The argument 4 lays cells out four per row. The scroll pane style is reapplied after
        // every setAdapter call, here, in getBagAfter and when unequipping adds a row.
        goodsList.setAdapter(adapter, 4);
        goodsList.getGridLayout().getPane().setStyle(LoadPubAssets.skin.get(ScrollPane.ScrollPaneStyle.class));
        uiBackgroud.addActor(goodsList);


        //简介
        NinePatch patch = new NinePatch(LoadHomeAssets.qsHorBg, 100, 100, 10, 10);
        Division jjBox = new Division(patch);
        jjBox.setSize(480, 100);

        // This text is a placeholder that setInfo overwrites as soon as a cell is shown.
        jianJie = new Label("简介:加上的房间发阿多覆安德森法布里病阿打发打发阿的说法道法阿的法师打发",
                LoadPubAssets.skin, "pale-yellow");
        jianJie.setWidth(430);
        jianJie.setAlignment(Align.top | Align.left);
        jianJie.setWrap(true);
        jianJie.setPosition(25, 35);

        name = new Label("名称:", LoadPubAssets.skin, "orange");
        name.setWidth(430);
        name.setAlignment(Align.left);
        // Positions are relative to jjBox, so the name line sits above the description at y 65
        // versus 35.
        name.setPosition(25, 65);


        jjBox.addActor(name);
        jjBox.addActor(jianJie);
        jjBox.setPosition(80, 80);

        uiBackgroud.addActor(jjBox);


        // 底部按钮
        zhuangbei = new TextImageButton(LoadHomeAssets.zhuangbeiFont, LoadPubAssets.skin, "button");
        zhuangbei.setName("1");
        zhuangbei.addListener(listener);
        TextImageButton diuqi = new TextImageButton(LoadHomeAssets.diuqiFont, LoadPubAssets.skin, "button");
        diuqi.setName("2");
        diuqi.addListener(listener);
        HorizontalGroup buttons = new HorizontalGroup();
        buttons.setMargin(100);
        buttons.addActor(zhuangbei);
        buttons.addActor(diuqi);
        buttons.setPosition(150, 20);
        uiBackgroud.addActor(buttons);
    }

    /**
     * heroType indexes Singleton's hero list for the hero shown on the right. Buttons 3 and 4 keep
     * it between 0 and size minus 1.
     */
    int heroType;
    /**
     * Both animations are built in setAnim and read on every frame by the portrait actors, so
     * setAnim has to run before those actors draw.
     */
    private Animation animation;
    private Animation animation1;

    /**
     * rightEquips creates roleEquips and roleImage, rightHeroSwitch creates roleName, and rightTop
     * creates the power label; setRole later writes all of them.
     */
    private void right() {
        rightTop();
        rightEquips();
        rightHeroSwitch();
        rightBottom();
    }

    /**
     * Cuts each atlas region into 129×203 frames, keeps only the first row, and shows each frame
     * for 0.1 seconds. For example, a region 645 pixels wide yields five frames and a 0.5 second
     * cycle.
     */
    public void setAnim() {
        TextureRegion[][] splitTmp = LoadHomeAssets.atlas_home.findRegion("262").split(129, 203);
        Array<TextureRegion> runKeyFrames = new Array<TextureRegion>();
        for (int i = 0; i < splitTmp[0].length; i++) {
            runKeyFrames.add(splitTmp[0][i]);
        }
        animation = new Animation(0.1f, runKeyFrames, 2);

        splitTmp = LoadHomeAssets.atlas_home.findRegion("2622").split(129, 203);
        runKeyFrames = new Array<TextureRegion>();
        for (int i = 0; i < splitTmp[0].length; i++) {
            runKeyFrames.add(splitTmp[0][i]);
        }
        animation1 = new Animation(0.1f, runKeyFrames, 2);
    }

    private void rightTop() {
        NinePatch patch = new NinePatch(LoadHomeAssets.qsHorBg, 100, 100, 10, 10);
        Division wuLi = new Division(patch);
        wuLi.setSize(370, 40);
        wuLi.setPosition(555, 480);
        uiBackgroud.addActor(wuLi);


        HorizontalGroup wuliGroup = new HorizontalGroup();
        wuliGroup.setMargin(15);
        Image baozu = new Image(LoadHomeAssets.baozu);
        Image zhanli = new Image(LoadHomeAssets.zhanliFont);
        // The power label starts with the first hero's value; setZhanli rewrites it after hero
        // switches and equipment changes.
        wuLiLabel = new Label(Singleton.getIntance().getHeroDatas().get(0).getZhanli() + "", LoadPubAssets.skin, "pale-yellow");
        wuLiLabel.setWidth(100);
        wuLiLabel.setHeight(100);
        wuLiLabel.setAlignment(Align.center | Align.left);
        wuLiLabel.setFontScale(1.5f);
        wuliGroup.addActor(baozu);
        wuliGroup.addActor(zhanli);
        wuliGroup.addActor(wuLiLabel);
        // Centres the row vertically in the 40-pixel strip: for example, a group 30 pixels tall
        // sits at y 5.
        wuliGroup.setPosition(10, (wuLi.getHeight() - wuliGroup.getHeight()) / 2);
        wuLi.addActor(wuliGroup);
    }

    /**
     * Five slots are created, each named by its index and starting with placeholder image
     * equipBg[i]. Indexes 0 to 2 go in the left column and 3 and 4 in the right.
     */
    private void rightEquips() {
        roleEquips = new ArrayList<GoodsBox>();
        FrameDivision equipBox = new FrameDivision(LoadPubAssets.skin, "gray");
        equipBox.setSize(350, 320);
        equipBox.setPosition(570, 150);
        uiBackgroud.addActor(equipBox);

        VerticalGroup verticalGroup = new VerticalGroup();
        verticalGroup.setMargin(15);

        VerticalGroup verticalGroup1 = new VerticalGroup();
        verticalGroup1.setMargin(15);


        for (int i = 0; i < 5; i++) {
            GoodsBox box = new GoodsBox(LoadPubAssets.skin);
            box.setName(i + "");
            box.addListener(bagListener);

            Image img = new Image(LoadHomeAssets.equipBg[i]);
            img.setScaling(Scaling.fit);
            box.setImage(img);
            roleEquips.add(box);
            if (i < 3) {
                verticalGroup.addActor(box);

            } else {
                verticalGroup1.addActor(box);

            }
        }

        verticalGroup.setPosition(5, 10);
        verticalGroup1.setPosition(250, 115);


        // The portrait group adds animation1's actor, then roleImage, then animation's actor, so
        // they draw back to front in that order.
        Group g = new Group();
        Actor role1 = new Actor() {

            float stateTime = 0;

            // stateTime grows by the frame delta on each draw, and getKeyFrame with looping true
            // wraps it, so the animation repeats for as long as the actor is drawn. The frame is
            // drawn with the actor's own position, scale and rotation.
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                stateTime += Gdx.graphics.getDeltaTime();

                TextureRegion keyFrame = animation1.getKeyFrame(stateTime, true);
                batch.draw(keyFrame, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(),
                        keyFrame.getRegionWidth(), keyFrame.getRegionHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
            }
        };
        // Scale 1.6 enlarges each 129×203 frame to about 206×325 around the actor's origin.
        role1.setScale(1.6f);


        roleImage = new Image(LoadPubAssets.roleImage[Singleton.getIntance().getHeroDatas().get(0).getHero_role()]);
        // Centres roleImage in the 350×320 frame, shifted 12 right and 10 down; both animation
        // actors use that spot, and the image sits 3 further right and 10 higher. For example, a
        // 100×150 image gives x 137 and y 75.
        float x = (equipBox.getWidth() - roleImage.getWidth()) / 2 + 12;
        float y = (equipBox.getHeight() - roleImage.getHeight()) / 2 - 10;
        roleImage.setPosition(3 + x, 10 + y);
        role1.setPosition(x, y);
        g.addActor(role1);
        g.addActor(roleImage);


        Actor role = new Actor() {

            float stateTime = 0;

            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                stateTime += Gdx.graphics.getDeltaTime();

                TextureRegion keyFrame = animation.getKeyFrame(stateTime, true);
                batch.draw(keyFrame, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(),
                        keyFrame.getRegionWidth(), keyFrame.getRegionHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
            }
        };
        role.setScale(1.6f);
        role.setPosition(x, y);
        g.addActor(role);

        equipBox.addActor(g);

        equipBox.addActor(verticalGroup);
        equipBox.addActor(verticalGroup1);

    }

    /**
     * The arrows are named "3" and "4" for the listener's previous and next hero cases.
     */
    private void rightHeroSwitch() {

        HorizontalGroup managers = new HorizontalGroup();

        ImageButton left = new ImageButton(LoadPubAssets.skin, "manager1");
        left.setName("3");
        left.addListener(listener);
        roleName = new TextButton("利维尔", LoadPubAssets.skin, "beibao");
        roleName.getLabel().setFontScale(1.5f);
        roleName.getLabelCell().padBottom(10);
        Group rightG = new Group();
        ImageButton right = new ImageButton(LoadPubAssets.skin, "manager1");
        right.setName("4");
        right.addListener(listener);
        rightG.setSize(right.getWidth(), right.getHeight());
        rightG.addActor(right);
        // The origin is at the button's centre, 2 pixels up, so the scale of -1 flips the arrow in
        // place and the same manager1 style points the other way.
        rightG.setOrigin(right.getWidth() / 2, right.getHeight() / 2 + 2);

        rightG.setScale(-1);

        managers.addActor(left);
        managers.addActor(roleName);
        managers.addActor(rightG);
        managers.setPosition(570, 80);
        uiBackgroud.addActor(managers);
    }

    /**
     * zhuangbei is created in left and read by setInfo to change its label.
     */
    TextImageButton zhuangbei;

    /**
     * jinbi shows user_hcoin and yinbi shows user_mcoin, both read once while building.
     */
    private void rightBottom() {

        NinePatch patch = new NinePatch(LoadHomeAssets.qsHorBg, 150, 150, 10, 10);
        Division bottom = new Division(patch);
        bottom.setSize(400, 40);
        bottom.setPosition(550, 30);
        uiBackgroud.addActor(bottom);

        HorizontalGroup jinbiHg = new HorizontalGroup();
        jinbi = new Label(Singleton.getIntance().getUserData().getUser_hcoin() + "", LoadPubAssets.skin, "orange");
        jinbi.setWidth(100);
        jinbiHg.addActor(new Image(LoadHomeAssets.jinbi));
        jinbiHg.addActor(jinbi);

        HorizontalGroup yinbiHg = new HorizontalGroup();
        yinbi = new Label(Singleton.getIntance().getUserData().getUser_mcoin() + "", LoadPubAssets.skin, "orange");
        yinbi.setWidth(100);
        yinbiHg.addActor(new Image(LoadHomeAssets.yinbi));
        yinbiHg.addActor(yinbi);

        HorizontalGroup h = new HorizontalGroup();
        h.setMargin(10);
        h.addActor(jinbiHg);
        h.addActor(yinbiHg);
        // Centres the coin row in the 400×40 strip; for example, a row 200 pixels wide starts at x
        // 100.
        h.setPosition((bottom.getWidth() - h.getWidth()) / 2, (bottom.getHeight() - h.getHeight()) / 2);
        bottom.addActor(h);

    }

    /**
     * Dispatches on the clicked actor's name: 1 equips, unequips or uses the checked item, 2
     * discards it, and 3 and 4 select the previous or next hero. Integer.valueOf throws
     * NumberFormatException for a name that is not an integer.
     */
    SingleClickListener listener = new SingleClickListener() {

        @Override
        public void onClick(InputEvent event, float x, float y) {

            switch (Integer.valueOf(event.getListenerActor().getName())) {
                case 1:
                    try {
                        // obj is null when the checked cell is empty. equipType then stays 100,
                        // which matches no branch, and the code returns at the null check below.
                        JSONObject obj = ((GoodsBox) goods.getChecked()).getInfo();

                        int equipType = 100;
                        if (obj != null) {
                            equipType = XzlyTools.getEquipTypeByCode(obj.getInt("type"));
                        }
                        System.out.println("装备" + equipType);
                        // Equips only when the item is unworn (hero_id empty or 0) and its
                        // category is a slot index from 0 to 4.
                        if (obj != null && (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) && equipType < 5) {
                            if (equipType == 0) {
                                int type = obj.getInt("type");
                                int hero_role = Singleton.getIntance().getHeroDatas().get(heroType).getHero_role();
                                // For weapons, only type 1 with role 0, type 2 with role 2, or
                                // type 3 with role 1 may be equipped. Any other pairing, such as
                                // type 2 on a role 0 hero, shows the class-mismatch toast and
                                // stops.
                                if ((type != 1 || hero_role != 0) && (type != 2 || hero_role != 2) && (type != 3 || hero_role != 1)) {
                                    GameManager.getIntance().showToast("职业不符,无法装备!");
                                    return;
                                }
                            }
                            JSONObject object = new JSONObject();
                            int hero_id = Singleton.getIntance().getHeroDatas().get(heroType).getHero_id();
                            System.out.println("hero_id" + hero_id);
                            int bag_id = obj.getInt("bag_id");
                            // old_bag_id is the bag id of whatever the hero already wears under
                            // this type code, or 0 when that entry is absent; it is sent alongside
                            // the new item's id.
                            int old_bag_id = Singleton.getIntance().getHeroDatas().get(heroType).getEquips().get(obj.getInt("type")) != null ? Singleton.getIntance().getHeroDatas().get(heroType).getEquips().get(obj.getInt("type")).getInt("bag_id") : 0;
                            object.put("hero_id", hero_id);
                            object.put("new_bag_id", bag_id);
                            object.put("old_bag_id", old_bag_id);
                            // post returns an Integer where 0 means success; any other value shows
                            // the failure toast and leaves every cell untouched.
                            int result = (Integer) GameManager.getIntance().post("equip", object);
                            if (result == 0) {
                                // Swap: the new item gets this hero's id, and the checked bag cell
                                // takes the info the slot held, which may be null. That old item
                                // is marked unworn with hero_id 0 and the slot takes the new item.
                                // The hero's map is keyed by type code, and setRoleData(true) with
                                // setZhanli refreshes stats and the label.
                                obj.put("hero_id", hero_id);
                                ((GoodsBox) goods.getChecked()).setInfo(roleEquips.get(XzlyTools.getEquipTypeByCode(obj.getInt("type"))).getInfo());
                                if (((GoodsBox) goods.getChecked()).getInfo() != null)
                                    ((GoodsBox) goods.getChecked()).getInfo().put("hero_id", 0);
                                roleEquips.get(equipType).setInfo(obj);
                                setInfo(((GoodsBox) goods.getChecked()).getInfo());

                                Singleton.getIntance().getHeroDatas().get(heroType).getEquips().put(obj.getInt("type"), obj);
                                Singleton.getIntance().getHeroDatas().get(heroType).setRoleData(true);
                                setZhanli(heroType);
                            } else {
                                GameManager.getIntance().showToast("装备失败");
                            }

                        } else {
                            // Category 5 items are consumed rather than worn. The request carries
                            // bag_id, type, an amount, and isDelete when the last copy (count 1)
                            // is used; BagScreen.this is passed as the Bag.BagInterface receiver.
                            if (equipType == 5) {
                                JSONObject object = new JSONObject();
                                object.put("bag_id", obj.getInt("bag_id"));
                                object.put("type", obj.getInt("type"));
                                int num = obj.getInt("base_data");
                                // For type 8, num becomes the new absolute total capped at 300:
                                // 250 plus 80 gives 300, and 200 plus 80 gives 280. At exactly 300
                                // the use is refused with a toast.
                                if (obj.getInt("type") == 8) { //体力
                                    if (Singleton.getIntance().getUserData().getUser_tili() == 300) {
                                        GameManager.getIntance().showToast("体力值为满,不需要增加体力!");
                                        return;
                                    } else if (Singleton.getIntance().getUserData().getUser_tili() + num <= 300) {
                                        num = Singleton.getIntance().getUserData().getUser_tili() + num;
                                    } else {
                                        num = 300;
                                    }

                                }
                                object.put("num", num);
                                object.put("isDelete", obj.getInt("count") == 1);

                                Bag.useEquip(object, BagScreen.this);
                                return;
                            }
                            // What reaches here with a slot category is a worn item, so the dialog
                            // offers to unequip it, naming it in the prompt.
                            if (obj == null || equipType >= 5) return;
                            MessageDialog dialog = MessageDialog.make(LoadPubAssets.sure,
                                    LoadPubAssets.cancel, "是否脱卸<font style=\"red\">" + obj.getString("name") + "</font>?");
                            dialog.setLeftClickListener(new SingleClickListener() {

                                @Override
                                public void onClick(InputEvent event, float x, float y) {
                                    // Unequipping runs on the render thread after the player
                                    // confirms, since it changes the slots and the list drawn there.
                                    Gdx.app.postRunnable(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                // Only the bag id is posted; a result of 0 means the
                                                // server accepted the unequip.
                                                int result = (Integer) GameManager.getIntance().post("xieXiaEquip", obj.getInt("bag_id"));
                                                if (result == 0) {

                                                    // goods indexes 0 to 4 are the equipment slots added
                                                    // first in getBagAfter, so the search starts at 5
                                                    // and isEmpty limits the move to the first empty bag
                                                    // cell.
                                                    boolean isEmpty = false;
                                                    for (int i = 0; i < goods.getButtons().size; i++) {

                                                        if (i > 4 && ((GoodsBox) goods.getButtons().get(i)).getInfo() == null) {
                                                            if (!isEmpty) {
                                                                System.out.println("添加空格子");
                                                                ((GoodsBox) goods.getButtons().get(i)).setInfo(roleEquips.get(XzlyTools.getEquipTypeByCode(obj.getInt("type"))).getInfo());
                                                                ((GoodsBox) goods.getButtons().get(i)).getInfo().put("hero_id", 0);
                                                                isEmpty = true;
                                                            }
                                                        }


                                                    }

                                                    // When no bag cell is empty, a new row of four cells
                                                    // is appended with the item in its first cell, and
                                                    // the list view is rebuilt so the row appears.
                                                    if (!isEmpty) {
                                                        for (int i = 0; i < 4; i++) {
                                                            GoodsBox box = new GoodsBox(LoadPubAssets.skin);
                                                            if (i == 0) {
                                                                box.setInfo(roleEquips.get(XzlyTools.getEquipTypeByCode(obj.getInt("type"))).getInfo());
                                                                box.getInfo().put("hero_id", 0);
                                                            }
                                                            goods.add(box);
                                                            adapter.addItem(box);
                                                        }
                                                        goodsList.clear();
                                                        goodsList.setAdapter(adapter, 4);
                                                        goodsList.getGridLayout().getPane().setStyle(LoadPubAssets.skin.get(ScrollPane.ScrollPaneStyle.class));
                                                    }


                                                    // The slot goes back to its placeholder image, the
                                                    // type code is removed from the hero's map, and
                                                    // stats and the power label are refreshed.
                                                    roleEquips.get(XzlyTools.getEquipTypeByCode(obj.getInt("type"))).setInfo(null);
                                                    roleEquips.get(XzlyTools.getEquipTypeByCode(obj.getInt("type"))).setImage(new Image(LoadHomeAssets.equipBg[XzlyTools.getEquipTypeByCode(obj.getInt("type"))]));


                                                    System.out.println(Singleton.getIntance().getHeroDatas().get(heroType).getEquips().get(obj.getInt("type")));
                                                    Singleton.getIntance().getHeroDatas().get(heroType).getEquips().remove(obj.getInt("type"));

                                                    System.out.println(Singleton.getIntance().getHeroDatas().get(heroType).getEquips().get(obj.getInt("type")));
                                                    Singleton.getIntance().getHeroDatas().get(heroType).setRoleData(true);
                                                    setZhanli(heroType);


                                                } else {
                                                    GameManager.getIntance().showToast("脱卸装备失败!");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                            });
                            dialog.show(gameStage);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Discard works only when the checked cell holds an item, and only if that
                    // item is unworn; a worn item returns silently.
                    if (((GoodsBox) goods.getChecked()).getInfo() != null) {
                        final JSONObject obj = ((GoodsBox) goods.getChecked()).getInfo();
                        try {
                            if (!obj.getString("hero_id").equals("") && obj.getInt("hero_id") != 0) return;
                            final JSONObject bagInfo = ((GoodsBox) goods.getChecked()).getInfo();
                            MessageDialog dialog = MessageDialog.make(LoadPubAssets.sure,
                                    LoadPubAssets.cancel, "是否丢弃<font style=\"red\">" + bagInfo.getString("name") + "</font>?");
                            dialog.show(gameStage);
                            dialog.setLeftClickListener(new SingleClickListener() {

                                @Override
                                public void onClick(InputEvent event, float x, float y) {
                                    try {
                                        System.out.println(bagInfo);
                                        // isDelete is true when the last copy (count 1) is thrown
                                        // away; BagScreen.this is passed as the Bag.BagInterface
                                        // receiver.
                                        Bag.updateBag(bagInfo.getInt("bag_id"), obj.getInt("count") == 1, BagScreen.this);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 3:
                    // The arrows stop at either end of the hero list. After a switch the slots
                    // reload in setRole, and the detail text is redrawn because worn stat values
                    // depend on the hero's role.
                    if (heroType > 0) {
                        heroType--;
                        setRole(heroType);
                        setInfo(((GoodsBox) goods.getChecked()).getInfo());
                    }
                    break;
                case 4:
                    if (heroType < Singleton.getIntance().getHeroDatas().size() - 1) {
                        heroType++;
                        setRole(heroType);
                        setInfo(((GoodsBox) goods.getChecked()).getInfo());
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * setAnim runs before the portrait actors are built; the 32×480 divider at x 545 separates the
     * left and right halves.
     */
    @Override
    protected void build() {
        super.build();
        setAnim();
        left();
        FrameDivision shu = new FrameDivision(LoadPubAssets.skin, "middle");
        shu.setSize(32, 480);
        shu.setPosition(545, 25);
        uiBackgroud.addActor(shu);
        right();
    }

    /**
     * Equipment slots rejoin goods first so they share selection with bag cells and hold indexes 0
     * to 4. Each entry in Singleton's bag map then gets a cell whose image comes from goods_code;
     * a missing goods_code only leaves that cell without an image.
     */
    @Override
    public void getBagAfter(JSONArray array) {
        adapter.clear();
        for (int i = 0; i < roleEquips.size(); i++) {
            goods.add(roleEquips.get(i));
        }
        goodsList.clear();

        final ArrayList<GoodsBox> boxs = new ArrayList<GoodsBox>();
        for (int key : Singleton.getIntance().getBagMaps().keySet()) {
            JSONObject bag = Singleton.getIntance().getBagMaps().get(key);
            GoodsBox box = new GoodsBox(LoadPubAssets.skin);
            box.setInfo(bag);
            try {
                box.setImage(XzlyTools.getEquipImageByCode(bag.getString("goods_code")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            box.addListener(bagListener);
            boxs.add(box);
        }


        // Rows are the ceiling of the item count over 4, raised to 4 when fewer than 5. For
        // example, 9 items give 2 plus 1, so 3 rows, raised to 4: 16 cells, 7 of them empty. 18
        // items give 5 rows and 20 cells.
        int totalBoxs = boxs.size() / 4;
        if (boxs.size() % 4 != 0) {
            totalBoxs++;
        }
        if (totalBoxs < 5) {
            totalBoxs = 4;
        }
        for (int i = 0; i < totalBoxs; i++) {
            for (int j = 0; j < 4; j++) {
                GoodsBox box;
                if (i * 4 + j < boxs.size()) {
                    box = boxs.get(i * 4 + j);
                } else {
                    box = new GoodsBox(LoadPubAssets.skin);
                    box.addListener(bagListener);
                }
                // The first cell is checked and shown, so the detail panel matches the starting
                // selection; filler cells get the click listener but no info.
                if (i * 4 + j == 0) {
                    box.setChecked(true);
                    setInfo(box.getInfo());
                }
                goods.add(box);
                adapter.addItem(box);
            }
        }

        goodsList.clear();
        goodsList.setAdapter(adapter, 4);
        goodsList.getGridLayout().getPane().setStyle(LoadPubAssets.skin.get(ScrollPane.ScrollPaneStyle.class));

    }

    /**
     * setRole(0) writes the slots, labels and image made in build. The bag request is posted to
     * the render thread, with BagScreen.this as the receiver whose getBagAfter fills the grid.
     */
    @Override
    protected void loadData() {
        setRole(0);
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                Bag.getBag(BagScreen.this);

            }
        });


    }

    /**
     * Type codes below 8 are equipment: the panel shows name, level and one stat line chosen by
     * strong_type, which must match an EquipProperty constant ignoring case. Unworn items show
     * base_data as the stat level. Worn items show the value stored under role_0, role_1 or role_2
     * for the current hero's role.
     */
    public void setInfo(JSONObject obj) {
        if (obj == null) {
            jianJie.setText("简介:");
            name.setText("名称:");
        } else {
            try {

                if (obj.getInt("type") < 8) {
                    StringBuffer sb = new StringBuffer();
                    String role = "";
                    switch (Singleton.getIntance().getHeroDatas().get(heroType).getHero_role()) {
                        case 0:
                            role = "role_0";
                            break;
                        case 1:
                            role = "role_1";
                            break;
                        case 2:
                            role = "role_2";
                            break;
                    }
                    sb.append("名称:" + obj.getString("name") + "  ");
                    // strong_lev counts from zero, so a stored 0 displays as level 1.
                    sb.append("等级: " + (obj.getInt("strong_lev") + 1) + "  ");
                    String strong_type = obj.getString("strong_type");
                    switch (EquipProperty.valueOf(strong_type.toUpperCase())) {
                        case ATTACK:
                            if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                                sb.append("攻击等级:" + obj.getInt("base_data"));
                            } else {
                                sb.append("攻击+" + obj.getInt(role));
                            }
                            break;
                        case HIT:
                            if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                                sb.append("命中等级:" + obj.getInt("base_data"));
                            } else {
                                sb.append("命中+" + obj.getInt(role));
                            }
                            break;
                        case DEFENSE:
                            if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                                sb.append("防御等级:" + obj.getInt("base_data"));
                            } else {
                                sb.append("防御+" + obj.getInt(role));
                            }
                            break;
                        case SPEED:
                            if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                                sb.append("速度等级:" + obj.getInt("base_data"));
                            } else {
                                sb.append("速度+" + obj.getInt(role));
                            }
                            break;
                        case HP:
                            if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                                sb.append("生命等级:" + obj.getInt("base_data"));
                            } else {
                                sb.append("生命+" + obj.getInt(role));
                            }
                            break;
                    }
                    name.setText(sb);
                    jianJie.setText("简介:" + XzlyTools.getEquipDesc(obj.getString("code")));
                    // The button label follows the action case 1 will take: equip for unworn
                    // items, unequip for worn ones.
                    if (obj.getString("hero_id").equals("") || obj.getInt("hero_id") == 0) {
                        zhuangbei.setFont(LoadHomeAssets.zhuangbeiFont);
                    } else {
                        zhuangbei.setFont(LoadHomeAssets.xiexiaFont);
                    }
                } else {
                    // Codes 8 and up are consumables, shown with name and desc; the button
                    // switches to the use label.
                    name.setText("名称:" + obj.getString("name"));
                    jianJie.setText("简介:" + obj.getString("desc"));
                    zhuangbei.setFont(LoadHomeAssets.shiyongFont);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Every slot is first cleared to a placeholder. The weapon placeholder equipBg[0] is replaced
     * by the weaponsBg entry for the role of the hero at the field heroType, so the change
     * persists in LoadHomeAssets.
     */
    public void setRole(int heroType) {

        for (int i = 0; i < 5; i++) {
            roleEquips.get(i).setInfo(null);
            if (i == 0)
                LoadHomeAssets.equipBg[0] = LoadHomeAssets.weaponsBg[Singleton.getIntance().getHeroDatas().get(this.heroType).getHero_role()];
            roleEquips.get(i).setImage(new Image(LoadHomeAssets.equipBg[i]));
        }
        HeroData heroData = Singleton.getIntance().getHeroDatas().get(heroType);
        // Hero 0 shows the user's nickname; the other heroes show their entry in rolename.
        if (heroType == 0) {
            roleName.setText(Singleton.getIntance().getUserData().getUser_nickname() + "");
        } else {
            roleName.setText(LoadPubAssets.rolename[heroType]);
        }
        roleImage.setDrawable(new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion(heroData.getHero_class().toLowerCase())));

        // Codes below 4 fill slot 0, and codes 4, 5, 6 and 7 fill slots 3, 1, 2 and 4. For
        // example, code 6 puts the item in slot 2, the bottom of the left column.
        for (int type : heroData.getEquips().keySet()) {

            JSONObject obj = heroData.getEquips().get(type);
            if (type < 4) {

                if (obj == null) {
                    roleEquips.get(0).setImage(new Image(LoadHomeAssets.equipBg[0]));
                } else {
                    roleEquips.get(0).setInfo(obj);
                }

            } else {
                int index = -1;
                if (type == 4) {
                    index = 3;
                } else if (type == 5) {
                    index = 1;
                } else if (type == 6) {
                    index = 2;
                } else if (type == 7) {
                    index = 4;
                }
                if (obj == null) {

                    roleEquips.get(index).setImage(new Image(LoadHomeAssets.equipBg[index]));
                } else {
                    roleEquips.get(index).setInfo(obj);
                }

            }

        }
        // Any slot still without info after the map is applied gets its placeholder image back.
        for (int i = 0; i < 5; i++) {

            if (roleEquips.get(i).getInfo() == null) {
                roleEquips.get(i).setImage(new Image(LoadHomeAssets.equipBg[i]));
            }
        }
        setZhanli(heroType);
    }

    @Override
    public TextureAtlas.AtlasRegion setTitle() {
        return LoadHomeAssets.beibaoFont;
    }

    /**
     * Reads the power value from the hero at the given index, so callers pass the hero currently
     * shown.
     */
    public void setZhanli(int heroType) {
        wuLiLabel.setText(Singleton.getIntance().getHeroDatas().get(heroType).getZhanli() + "");
    }

    /**
     * With isDelete the checked cell is emptied, given a blank image and null info, and the panel
     * resets; otherwise the cell keeps its current info.
     */
    @Override
    public void updateBagSuccess(boolean isDelete) {

        GoodsBox box = (GoodsBox) goods.getChecked();

        if (isDelete) {
            box.setImage(new Image());
            box.setInfo(null);
            setInfo(null);
        } else {
            box.setInfo(box.getInfo());
        }

    }

    /**
     * result carries type, num and isDelete as built in case 1. For type 8, num is already the
     * capped stamina total and is stored directly; for type 9, num is added to yuehun. The type 8
     * toast reads base_data from the checked cell, so the selection must not change before this
     * runs.
     */
    @Override
    public void useEquip(JSONObject result) {
        try {

            switch (result.getInt("type")) {
                case 8: //体力
                    GameManager.getIntance().showToast("恭喜你获得" + ((GoodsBox) goods.getChecked()).getInfo().getInt("base_data") + "体力!");
                    Singleton.getIntance().getUserData().setUser_tili(result.getInt("num"));
                    break;
                case 9: //月魄
                    GameManager.getIntance().showToast("恭喜你获得500月魄!");
                    Singleton.getIntance().getUserData().setUser_yuehun(Singleton.getIntance().getUserData().getUser_yuehun() + result.getInt("num"));
                    break;
            }
            updateBagSuccess(result.getBoolean("isDelete"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
