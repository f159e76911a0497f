/*
 * Builds a skill-upgrade screen: the current hero's skills are listed on the left, the selected
 * skill's details are on the right, and a slide-out panel switches heroes. build creates left,
 * leftbig, right, upLevelButton and roleGroup, which the refresh methods and click handlers reuse,
 * so it must run before them. index, skillindex, skill and change are shared state. Row and hero
 * clicks update that state and then call refreshLeft and refreshRight to rebuild both sides. The
 * upgrade handler checks costs and hero level, posts the request on a worker thread, and applies a
 * successful reply on the render thread.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.MoveHorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.CheckedDivision;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.utils.Singleton;

public class MagicScreen extends UIScreen {

    /**
     * One instance is reused by every refreshRight, which resets its visibility and colour for
     * each skill shown.
     */
    TextImageButton upLevelButton;
    int index;// 当前人物ID
    int skillindex;// 当前技能哪个
    Division left;// 左边split
    Division right;
    Division leftbig;

    List<HeroData> heroDatas;
    ImageButton roleButton1;
    ImageButton roleButton2;
    MoveHorizontalGroup roleGroup;
    ButtonGroup roleButtonGroup;
    /**
     * Skill ids that the role panel puts into skillindex when hero 0, 1 or 2 is picked; they are
     * set only in build, from hero 0's lowest skill id.
     */
    int firstSkill1, firstSkill2, firstSkill3;

    ButtonGroup skillButtonGroup;
    JSONObject skill;// 当前技能
    /**
     * When true, the next row that skilldata builds is checked and becomes skill, then the flag is
     * cleared; it starts true so the first row of the first list is selected.
     */
    boolean change = true;

    public MagicScreen(boolean ischongzhi) {
        super(ischongzhi);

    }

    /**
     * Re-reads the hero list from the singleton; build does the same itself.
     */
    public void LoadSkill() {
        heroDatas = Singleton.getIntance().getHeroDatas();
    }

    protected void build() {
        super.build();
        index = 0;
        skillindex = 0;
        heroDatas = Singleton.getIntance().getHeroDatas();
        roleButton1 = new ImageButton(LoadPubAssets.skin, "manager2");
        roleButton2 = new ImageButton(LoadPubAssets.skin, "manager1");

        // Two button widths from the left, less 10, and vertically centred; rolemanger places
        // roleGroup at the same x so the panel opens where the button was.
        roleButton1.setPosition(roleButton1.getWidth() * 2 - 10,
                (uiBackgroud.getHeight() - roleButton1.getHeight()) / 2);
        upLevelButton = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("103"), LoadPubAssets.skin, "button");
        upLevelButton.addListener(upSkill);

        final FrameDivision division = new FrameDivision(LoadPubAssets.skin, "middle");

        division.size(32, 480);
        // roleButton1 hides itself while it toggles roleGroup open; roleButton2 inside the panel
        // and a hero click in rolemanger both show it again.
        roleButton1.addListener(new SingleClickListener() {

            @Override
            public void onClick(InputEvent event, float x, float y) {
                roleButton1.setVisible(false);
                roleGroup.toggle();
            }
        });
        roleButton2.addListener(new SingleClickListener() {

            @Override
            public void onClick(InputEvent event, float x, float y) {
                roleButton1.setVisible(true);
                roleGroup.toggle();
            }
        });

        HorizontalGroup group = new HorizontalGroup();
        // childrenOnly lets clicks reach the rows and buttons without the container itself taking
        // them.
        group.setTouchable(Touchable.childrenOnly);
        group.setMargin(30);

        group.setSize(800, 500);
        leftbig = new Division();
        leftbig.setTouchable(Touchable.childrenOnly);

        leftbig.size(270, 500);
        // added=true only creates left and does not touch right, which is built just below;
        // through skilldata this call also assigns skill from the first row.
        refreshLeft(true);
        group.addActor(leftbig);
        group.addActor(division);
        right = new Division(350, 450);
        right.setTouchable(Touchable.childrenOnly);

        if (skill == null) {
            Map<Integer, JSONObject> skills = heroDatas.get(0).getSkills();

            Object[] keys = skills.keySet().toArray();
            Arrays.sort(keys);
            if (keys.length > 0) {
                // firstSkill2 is four above and firstSkill3 six above the lowest skill id. For
                // example, 3 gives 3, 7 and 9.
                skillindex = (Integer) keys[0];
                firstSkill1 = skillindex;
                firstSkill2 = skillindex + 4;
                firstSkill3 = firstSkill2 + 2;
                skill = skills.get(skillindex);
            }
        }
        // refreshRight reads skill, so it must come after the code that sets it.
        refreshRight();
        group.addActor(right);
        group.setPosition(uiBackgroud.getWidth() - group.getWidth() - 35, (uiBackgroud.getHeight() - group.getHeight())
                / 2);

        uiBackgroud.addActor(group);
        uiBackgroud.addActor(roleButton1);
        rolemanger();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Rebuilds the skill list for hero index. With added true it creates left; otherwise it clears
     * left, right and leftbig, and callers then call refreshRight. A new ButtonGroup is made each
     * time so rows from the old list no longer count toward its single check. Each row adds 110 to
     * the height: with 3 skills, y is 3*110 + 1 placeholder*110 = 440, and with more than 4 skills
     * no placeholder is added.
     */
    public void refreshLeft(boolean added) {
        int y = 0;
        if (!added) {
            left.clear();
            right.clear();
            leftbig.clear();
            skillButtonGroup = new ButtonGroup();
        } else {
            left = new Division(270, 450);
            skillButtonGroup = new ButtonGroup();

        }

        skillButtonGroup.setMaxCheckCount(1);
        Map<Integer, JSONObject> skills = heroDatas.get(index).getSkills();
        Object[] keys = skills.keySet().toArray();
        // Sorting puts the lowest id first, and that is the row the change flag selects.
        Arrays.sort(keys);
        for (Object skillid : keys) {
            y += 110;
            left.add(skilldata((Integer) skillid, skills), true).row().expand();
        }
        // fill up to four rows with empty placeholders
        for (int i = 0; i < 4 - skills.size(); i++) {
            y += 110;
            Division d = new Division(100, 110);
            left.add(d, true).row().expand();
        }
        left.setHeight(y);
        leftbig.add(left, true);
    }

    /**
     * Adds four rows to right from skill: icon, name and level; description; costs or requirement
     * with upLevelButton; and the player's 月魄 balance. It appends without clearing, so callers
     * clear right first, and skill must not be null. A JSONException stops the build where it
     * happens and keeps the rows already added.
     */
    public void refreshRight() {
        try {
            Division table = new Division();
            table.setTouchable(Touchable.childrenOnly);

            Division t = new Division(LoadPubAssets.skin.getRegion("144"));
            t.setTouchable(Touchable.childrenOnly);
            // The first four characters of code, lowercased, name the atlas region; a code shorter
            // than four characters throws StringIndexOutOfBoundsException.
            String icon = skill.getString("code").substring(0, 4);
            Image skillRegion = new Image(LoadPubAssets.atlas_public.findRegion(icon.toLowerCase()));
            skillRegion.setOrigin(skillRegion.getWidth() / 2, skillRegion.getHeight() / 2);
            skillRegion.setScale(0.9f);
            t.add(skillRegion);
            table.add(t);

            Division div2 = new Division();
            div2.setTouchable(Touchable.childrenOnly);
            div2.add(new Label(skill.getString("name"), LoadPubAssets.skin)).row();

            HorizontalGroup r = new HorizontalGroup();

            Division level = new Division(LoadHomeAssets.atlas_home.findRegion("93"));
            Label skilllevel = new Label("当前等级" + skill.getString("lev"), LoadPubAssets.skin, "orange");
            // teach 0 marks a skill that is not yet learned: the level text is replaced and the
            // button is hidden.
            if (skill.getInt("teach") == 0) {
                skilllevel.setText("尚未领悟");
                upLevelButton.setVisible(false);
            } else {
                upLevelButton.setVisible(true);
            }
            level.add(skilllevel).padBottom(10);
            r.addActor(level);
            div2.add(r).padTop(5);

            table.add(div2).padLeft(50);
            right.add(table).left().expand().row();// 上半部

            final NinePatch patch = new NinePatch(LoadHomeAssets.qsHorBg, 150, 150, 10, 10);

            Division mid = new Division(patch);
            mid.setSize(400, 120);
            Label desc = new Label("技能描述：" + skill.getString("desc"), LoadPubAssets.skin, "orange");
            desc.setWidth(320);
            desc.setWrap(true);
            mid.add(desc, true);
            right.add(mid, true).expand().row();// 中部

            Division down = new Division(patch);
            down.setSize(400, 140);
            Division left = new Division();
            left.setWidth(250);
            VerticalGroup cons = new VerticalGroup();
            cons.setGravity(2);
            Label info = new Label("", LoadPubAssets.skin, "red");
            // Level 20 is the cap here and in upSkill: at 20 or above the info line says so, no
            // costs are listed and the button is not added.
            if (skill.getInt("lev") >= 20) {
                info.setText("已经达到最高等级");
            }
            cons.addActor(info);
            if (skill.getInt("teach") == 1 && skill.getInt("lev") < 20) {
                cons.addActor(new Label("月魄:" + skill.getInt("lev_up_hcoin"), LoadPubAssets.skin, "orange"));
                cons.addActor(new Label("银币:" + skill.getInt("lev_up_mcoin"), LoadPubAssets.skin, "orange"));
            }
            cons.setWidth(200);
            down.add(cons, true);
            if (skill.getInt("lev") < 20) {
                down.add(upLevelButton).padBottom(-80).right();
            }

            // An unlearned skill below the cap shows the hero level from levelskill and a grey
            // button; otherwise the colour is reset to white, which undoes an earlier grey because
            // the button is reused.
            if (skill.getInt("teach") == 0 && skill.getInt("lev") < 20) {
                upLevelButton.setColor(Color.GRAY);

                int herolev = skill.getInt("levelskill");// 主角能升的带技能的等级
                info.setText("升级需求:需要人物等级" + herolev + "级");
            } else {
                upLevelButton.setColor(new Color(1, 1, 1, 1f));

            }
            right.add(down, true).expand().row();// 下部

            Division user = new Division(patch);
            user.setSize(400, 40);
            Image moon = new Image(LoadHomeAssets.atlas_home.findRegion("134"));
            user.add(moon).expand().padLeft(-200);
            Image coin = new Image(LoadHomeAssets.atlas_home.findRegion("128"));
            user.add(coin, true).expand().padLeft(-80);
            // Shows the 月魄 balance that upSkill lowers after a successful upgrade.
            user.add(new Label(Singleton.getIntance().getUserData().getUser_yuehun() + "", LoadPubAssets.skin), true)
                    .expand();
            right.add(user, true).expand();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the hero picker that slides in from the left. A 4-column table holds the title image,
     * one checkable icon per hero, grey placeholders up to three slots, roleButton2 in the last
     * column, then a row of names. Hero 0 is labelled with the player's nickname, heroes 1 and 2
     * with fixed names, and any later hero with an empty label. With more than three heroes no
     * placeholder is added.
     */
    public void rolemanger() {


        roleGroup = new MoveHorizontalGroup();
        roleGroup.setGravity(MoveHorizontalGroup.Dir.LEFT);

        FrameDivision tab = new FrameDivision(LoadPubAssets.skin);

        tab.setSize(450, 250);
        Image img = new Image(LoadHomeAssets.atlas_home.findRegion("211"));
        tab.add(img).colspan(4).center().row().padBottom(30);
        tab.add().row().setWidgetHeight(30);


        roleButtonGroup = new ButtonGroup();
        // A limit of one check keeps a single hero highlighted; the hero at index starts checked.
        roleButtonGroup.setMaxCheckCount(1);
        for (int i = 0; i < Singleton.getIntance().getHeroDatas().size(); i++) {
            final CheckedDivision div = new CheckedDivision(LoadPubAssets.skin);
            final HeroData data = Singleton.getIntance().getHeroDatas().get(i);
            Image icon = new Image(LoadHomeAssets.atlas_home.findRegion(data.getHero_class().toLowerCase()));
            icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
            icon.setScale(0.9f);
            div.add(icon);

            // The name stores the hero's position, which the click handler parses back into index.
            div.setName(i + "");
            if (i == index) {
                div.setChecked(true);
            } else {
                div.setChecked(false);
            }
            div.addListener(new SingleClickListener() {

                @Override
                public void onClick(InputEvent event, float x, float y) {
                    // Heroes past position 2 keep the old skillindex. change is raised so the
                    // first row of the new list is selected, and skill is set to the lowest id, so
                    // each hero needs at least one skill or keys[0] throws.
                    index = Integer.parseInt(div.getName());
                    if (index == 0) {
                        skillindex = firstSkill1;
                    } else if (index == 1) {
                        skillindex = firstSkill2;
                    } else if (index == 2) {
                        skillindex = firstSkill3;
                    }
                    change = true;
                    Map<Integer, JSONObject> skills = heroDatas.get(index).getSkills();
                    Object[] keys = skills.keySet().toArray();
                    Arrays.sort(keys);
                    int skillid = (Integer) keys[0];
                    skill = skills.get(skillid);
                    refreshLeft(false);
                    refreshRight();
                    // end() closes the panel, so roleButton1 is shown again just as roleButton2's
                    // handler does.
                    roleGroup.end();
                    roleButton1.setVisible(true);
                }
            });
            tab.add(div).expandX().bottom();
            roleButtonGroup.add(div);
        }
        for (int i = 0; i < 3 - Singleton.getIntance().getHeroDatas().size(); i++) {
            Division div = new Division(LoadPubAssets.skin.getRegion("144"));
            // Placeholder slots take clicks but do nothing with them.
            div.addListener(new SingleClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {

                }
            });
            tab.add(div).expandX().bottom();
        }
        tab.add(roleButton2).expandX().bottom().row();
        for (int i = 0; i < Singleton.getIntance().getHeroDatas().size(); i++) {
            Label label = new Label("", LoadPubAssets.skin, "orange");
            if (i == 0) {
                label.setText(Singleton.getIntance().getUserData().getUser_nickname());
            } else if (i == 1) {
                label.setText("亚瑟");
            } else if (i == 2) {
                label.setText("罗兰");
            }
            tab.add(label).expandX().bottom();
        }
        tab.add();
        roleGroup.addActor(tab);
        roleGroup.setPosition(roleButton1.getWidth() * 2 - 10, (uiBackgroud.getHeight() - roleGroup.getHeight()) / 2);
        uiBackgroud.addActor(roleGroup);

    }

    @Override
    public TextureAtlas.AtlasRegion setTitle() {
        return LoadHomeAssets.atlas_home.findRegion("57");
    }

    /**
     * Handler for upLevelButton. It reads the checked row's name as the skill id, so a row must be
     * checked, and it returns silently for an unlearned skill. The checks run in order and stop at
     * the first failure: 月魄 cost, 银币 cost, next level against hero level, then the level-20 cap.
     * For example, at lev 5 with hero level 5, 5 + 1 > 5 shows the level toast.
     */
    SingleClickListener upSkill = new SingleClickListener() {

        @Override
        public void onClick(InputEvent event, float x, float y) {
            int skillId = Integer.parseInt(skillButtonGroup.getChecked().getName());
            final JSONObject object = heroDatas.get(index).getSkills().get(skillId);
            try {
                if (object.getInt("teach") == 0)// 没有领悟，不能升级
                    return;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                if (object.getInt("lev_up_hcoin") > Singleton.getIntance().getUserData().getUser_yuehun()) {
                    GameManager.getIntance().showToast("抱歉，您的月魄不足，无法升级");
                } else if (object.getInt("lev_up_mcoin") > Singleton.getIntance().getUserData().getUser_mcoin()) {
                    GameManager.getIntance().showToast("抱歉，您的银币不足，无法升级");
                } else if (object.getInt("lev") + 1 > Singleton.getIntance().getHeroDatas().get(index).getHero_lev()) {
                    GameManager.getIntance().showToast("抱歉，您的等级不足，无法升级");
                } else if (object.getInt("lev") >= 20) {
                    GameManager.getIntance().showToast("抱歉，技能已经到最大等级，无法升级");
                } else {
                    // post runs on this new thread; only the reply handling is handed back to the
                    // render thread.
                    Thread thread = new Thread() {

                        @Override
                        public void run() {

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("skill_id", object.getInt("skill_id"));
                                jsonObject.put("type1", 0);
                                jsonObject.put("type2", 2);
                                // money1 carries the 银币 cost and money2 the 月魄 cost, the same
                                // fields that are deducted on success.
                                jsonObject.put("money1", object.getInt("lev_up_mcoin"));
                                jsonObject.put("money2", object.getInt("lev_up_hcoin"));

                                final JSONObject reply = (JSONObject) GameManager.getIntance().post("upskill", jsonObject);

                                // The reply is applied on the render thread, which draws the
                                // currency and the rows rebuilt below.
                                Gdx.app.postRunnable(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            // Only info 1 changes anything; any other reply shows
                                            // no message.
                                            if (reply.getInt("info") == 1) {
                                                // Both balances are lowered by the costs read from
                                                // object, and this happens before data.upSkill runs
                                                // for that skill.
                                                Singleton.getIntance().getUserData().setUser_mcoin(
                                                        Singleton.getIntance().getUserData().getUser_mcoin()
                                                                - object.getInt("lev_up_mcoin"));
                                                Singleton.getIntance()
                                                        .getUserData()
                                                        .setUser_yuehun(
                                                                Singleton.getIntance().getUserData().getUser_yuehun()
                                                                        - object.getInt("lev_up_hcoin"));

                                                HeroData data = Singleton.getIntance().getHeroDatas().get(index);
                                                data.upSkill(object.getInt("skill_id"));

                                                GameManager.getIntance().showToast("升级成功!");

                                                // change makes the first row checked again, but a
                                                // later row whose id equals skillindex also takes
                                                // skill, so a skill picked by a click stays shown
                                                // after the rebuild.
                                                change = true;
                                                left.clear();
                                                right.clear();
                                                refreshLeft(false);
                                                refreshRight();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    };
                    thread.start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Builds one list row for skillId and adds it to skillButtonGroup, which refreshLeft must have
     * created. The row is checked and sets skill when its id equals skillindex or change is set,
     * and change is cleared on the first such row. In a sorted build, this selects the lowest id
     * plus any later row matching skillindex, and that later row then owns skill. Unlearned skills
     * (teach 0) are drawn grey and show a not-learned text instead of the level.
     */
    public CheckedDivision skilldata(int skillId, Map<Integer, JSONObject> skillMap) {
        final JSONObject object = skillMap.get(skillId);
        final CheckedDivision division = new CheckedDivision(LoadPubAssets.skin, "default3");
        division.setSize(320, 100);
        skillButtonGroup.add(division);
        division.setName("" + skillId);
        try {
            if (skillId == skillindex || change) {
                skill = object;
                division.setChecked(true);

                change = false;
            } else {
                division.setChecked(false);
            }
            division.addListener(new SingleClickListener() {

                @Override
                public void onClick(InputEvent event, float x, float y) {
                    // The id comes from the row's name and is looked up in the map this row was
                    // built from, so the click stays tied to that hero's skills; only the right
                    // panel is rebuilt.
                    int checkedId = Integer.parseInt(division.getName());
                    skillindex = checkedId;
                    skill = skillMap.get(checkedId);
                    right.clear();
                    refreshRight();
                }
            });
            Division t = new Division(LoadPubAssets.skin.getRegion("144"));

            division.setName("" + skillId);
            // Same four-character icon rule as refreshRight; a shorter code throws before the row
            // is filled.
            String icon = object.getString("code").substring(0, 4);
            Image skillRegion = new Image(LoadPubAssets.atlas_public.findRegion(icon.toLowerCase()));
            if (object.getInt("teach") == 0) {
                skillRegion.setColor(Color.GRAY);
            }
            skillRegion.setOrigin(skillRegion.getWidth() / 2, skillRegion.getHeight() / 2);
            skillRegion.setScale(0.9f);
            t.add(skillRegion);
            division.add(t).expand();

            Division table = new Division();
            table.setSize(200, 100);
            FrameDivision bar1 = new FrameDivision(LoadPubAssets.skin, "bar");
            bar1.setSize(200, 40);
            Label skillname;
            if (object != null) {
                skillname = new Label(object.getString("name"), LoadPubAssets.skin, "blue");
                bar1.add(skillname).center();
                if (object.getInt("teach") == 0) {
                    skillname.setColor(Color.GRAY);
                }
            }
            table.add(bar1, true).row();

            FrameDivision bar2 = new FrameDivision(LoadPubAssets.skin, "bar");
            bar2.setSize(200, 40);
            Label skilllevel;
            if (object != null) {
                skilllevel = new Label("当前等级:LV." + object.getString("lev"), LoadPubAssets.skin, "orange");
                bar2.add(skilllevel).center();
                if (object.getInt("teach") == 0) {
                    skilllevel.setColor(Color.GRAY);
                    skilllevel.setText("尚未领悟");
                }
            }
            table.add(bar2, true);

            division.add(table).expand();
            Image particle = new Image(LoadPubAssets.atlas_public.findRegion(icon.toLowerCase()));
            particle.setColor(1, 1, 1, 1f);
            particle.setScale(0.000001f);
            division.addActor(particle);
            particle.setVisible(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return division;

    }
}
