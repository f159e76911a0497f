/*
 * Builds an arena screen with a left column showing the player's rank, reputation, win-streak,
 * reward and countdown labels above a claim button, and a right area showing up to four opponents
 * joined by rows of dots. loadData posts getrank and fills the labels, the reward from the raward
 * table, the opponent figures, and either a flashing unclaimed notice or a countdown that ticks
 * once a second. Claiming and challenging each run their server post on a new thread. The rank and
 * status fields set in loadData gate the claim and are copied into XzlyTools before a fight.
 * Choosing an opponent fetches its data, asks for confirmation, rebuilds its heroes in
 * getPlayerDataPk and switches to PkFightScreen.
 */
package org.evdevel.xzly.screens;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.MessageDialog;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.HorizontalGroup;
import com.evdevel.gdx.core.layout.VerticalGroup;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.Datas;
import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.dialogs.FightOverDialog;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

/**
 * @describe 竞技场
 */
public class JingjichangScreen extends UIScreen {
    /**
     * Silver reward per rank as loadData picks it: index rank-1 for ranks 1 to 20, then one shared
     * value each for 21-50, 51-100, 101-500, 501-1000 and everything else (indexes 20 to 24). For
     * example, rank 3 gives raward[2] = 5285 and rank 75 gives raward[21] = 760.
     */
    private static int raward[] = {6000, 5524, 5285, 5047, 4809, 4571, 4333, 4094,3856, 3618, 3380, 3142, 2903, 2665,2427, 2189, 1951, 1712, 1474, 1236, 998, 760, 521, 283, 45};

    /**
     * @describe 对手角色的xy坐标
     */
    private static int[][] xy = {{30, 0}, {280, 70}, {150, 250}, {390, 310}};
    private Label rankLabel;// 当前排名
    private Label shengwangLabel; // 当前声望
    private Label lianshengLabel; // 连胜次数
    private Label yingbiLabel; // 领取银币数字
    private Label timeLabel; // 倒计时

    private Animation animation; // 角色前景动画
    private Animation animation1; // 角色背景动画
    private Group rightGroup; // 对手
    /**
     * Own rank from getrank. It stays 0 if the reply lacks it, which loadData maps to the last
     * reward. It is copied into XzlyTools.myrank before a challenge.
     */
    int rank; // 排名
    /**
     * 1 means the reward can be claimed now. The claim listener acts only in that case and resets
     * it to 0 after a successful claim, so later taps do nothing. It is also copied into
     * XzlyTools.mystatus.
     */
    int status; // 是否可以领取

    /**
     * Grayed when nothing can be claimed. The gray is only a visual cue; the click itself is gated
     * by status.
     */
    TextImageButton lingquButton; // 领取按钮
    /**
     * Time value from getrank. It is used only for the first countdown text in loadData; later
     * ticks read the device clock.
     */
    long serverTime;


    /**
     * Opponent entries from getrank. Its size decides which xy slots setRight fills and how many
     * dot rows drawPoint adds.
     */
    JSONArray array; // 对手列表

    public JingjichangScreen(boolean ischongzhi) {
        super(ischongzhi);
    }

    /**
     * @describe 画点
     */
    private void drawPoint() {
        // Each block of four dots lies between two neighbouring opponent slots, and the blocks add
        // up: four opponents give 12 dots, three give 8, and two give only the block between slot
        // 2 (150,250) and slot 3 (390,310).
        if (array.size() > 3) {
            setPoint(180, 10);
            setPoint(230, 12);
            setPoint(280, 28);
            setPoint(320, 55);
        }
        if (array.size() > 2) {
            setPoint(250, 120);
            setPoint(210, 155);
            setPoint(180, 190);
            setPoint(195, 225);

        }

        if (array.size() > 1) {
            setPoint(265, 290);
            setPoint(295, 310);
            setPoint(330, 320);
            setPoint(365, 325);

        }

    }

    @Override
    protected void build() {
        // The labels are created before setGroup places them. The rank, reward and time labels
        // start empty and are filled by loadData, which also needs lingquButton, so this method
        // must run first.
        super.build();
        rankLabel = new Label("", LoadPubAssets.skin, "orange");
        shengwangLabel = new Label(String.valueOf(Singleton.getIntance().getUserData().getUser_shengwang()),
                LoadPubAssets.skin, "orange");
        lianshengLabel = new Label(String.valueOf(Singleton.getIntance().getUserData().getLscount()) + "场",
                LoadPubAssets.skin, "orange");
        yingbiLabel = new Label("", LoadPubAssets.skin, "orange");
        timeLabel = new Label("", LoadPubAssets.skin, "orange");

        // The animations must exist before setRole adds opponents, because those actors read
        // animation and animation1 on every draw.
        setAnim(); // 设置动画
        // 左右分
        Division mDivision = new Division();
        mDivision.setSize(900, 500);
        // 左边
        VerticalGroup group = new VerticalGroup();
        group.setHeight(480);
        group.setMargin(30);
        group.addActor(setGroup("255", rankLabel));
        group.addActor(setGroup("256", shengwangLabel));
        group.addActor(setGroup("257", lianshengLabel));
        group.addActor(setGroup("258", yingbiLabel));
        group.addActor(setGroup("259", timeLabel));

        lingquButton = new TextImageButton(LoadHomeAssets.atlas_home.findRegion("260"),
                LoadPubAssets.skin, "button2");
        lingquButton.addListener(lingqu);

        group.addActor(lingquButton);
        group.setSize(300, 450);
        mDivision.add(group, true).padLeft(-30);

        // 右边
        rightGroup = new Group();
        // Parent of every opponent actor and dot; the xy slots and the drawPoint coordinates are
        // all in its local space.
        rightGroup.setSize(500, 400);

        Division divisionright = new Division(500, 500);
        divisionright.add(rightGroup).padBottom(-100);

        mDivision.add(divisionright);
        // Right-aligned to the background, reaching 20 units past its right edge, and centered
        // vertically.
        mDivision.setPosition(uiBackgroud.getWidth() - mDivision.getWidth()+20,
                (uiBackgroud.getHeight() - mDivision.getHeight() ) / 2);
        uiBackgroud.addActor(mDivision);

    }

    @Override
    public void close() {
        // Closing replaces this screen with a new HomeScreen.
        GameManager.getIntance().change(new HomeScreen(), false);
    }

    /**
     * @describe 领取
     */
    SingleClickListener lingqu = new SingleClickListener() {

        @Override
        public void onClick(InputEvent event, float x, float y) {
            // Only a claimable reward sends a request. The post runs on a new thread, off the
            // thread handling the click.
            if (status == 1) {
                new Thread() {
                    @Override
                    public void run() {
                        // The amount sent is read back from the reward label filled in loadData,
                        // so that label must hold a plain integer or parseInt throws.
                        int yinbi = Integer.parseInt(yingbiLabel.getText().toString());
                        // The reply is cast to a boolean. Only true applies the silver change,
                        // shows the toast, updates the UI and starts the countdown.
                        if ((boolean) GameManager.getIntance().post("getJJraward", yinbi)) {
                            Singleton.getIntance().getUserData().setQian(0, -yinbi);
                            GameManager.getIntance().showToast("获得" + yinbi + "个银币");
                            // Cleared here so that further taps fail the status check above.
                            status = 0;
                            // The label and the button are drawn by the render thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    timeLabel.setColor(new Color(1, 1, 1, 1));
                                    // Clearing the actions ends the forever color loop added in
                                    // loadData, and the white color set just before replaces
                                    // whatever shade the label had reached.
                                    timeLabel.getActions().clear();
                                    lingquButton.setColor(Color.GRAY);
                                }
                            });
                            // This countdown is started here because the claimable branch in
                            // loadData adds only the flashing action, not a timer.
                            final Timer timer = new Timer();
                            timer.scheduleTask(new Timer.Task() {

                                @Override
                                public void run() {
                                    // The current time and 16:00:00 are both formatted and parsed
                                    // with the same HH:mm:ss pattern, so both land on the same day
                                    // and their difference is the span until 16:00. At 14:30:00
                                    // that difference is 5,400,000 ms, which is then formatted
                                    // back through the pattern.
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                    Date currentDate = new Date();
                                    Date date = new Date();
                                    String current = sdf.format(currentDate);
                                    try {
                                        date = sdf.parse("16:00:00");
                                        currentDate = sdf.parse(current);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    currentDate.setTime(date.getTime() - currentDate.getTime());

                                    String d = sdf.format(currentDate);
                                    timeLabel.setText("还剩" + d);
                                    // The task first runs after one second, then repeats every
                                    // second, and it stops itself only when the formatted text
                                    // equals 16:00:00.
                                    if(d.equals("16:00:00")){
                                        timer.stop();
                                    }
                                }
                            }, 1f, 1f);
                        }
                    }

                }.start();
            }
        }

    };

    /**
     * @describe 解析对手数据并进入对战
     */
    public void getPlayerDataPk(JSONObject extra, UserData userData) {
        // Any JSONException, such as a missing hero key, is printed and ends the method before the
        // screen change. userData keeps whatever fields were already set.
        try {
            JSONArray herosArray = extra.getJSONArray("heros");
            List<HeroData> mHeroDatas = new ArrayList<HeroData>();
            // Sum of getZhanli over every hero, stored as the opponent's total.
            int zhanli = 0;
            for (int i = 0; i < herosArray.length(); i++) {
                JSONObject heroObject = herosArray.getJSONObject(i);
                HeroData hd = new HeroData();
                hd.setHero_id(heroObject.getInt("hero_id"));
                hd.setUser_id(heroObject.getInt("user_id"));
                hd.setHero_role(heroObject.getInt("hero_role"));
                hd.setHero_class(heroObject.getString("hero_class"));
                hd.setHero_lev(heroObject.getInt("hero_lev"));
                hd.setHero_exp(heroObject.getInt("hero_exp"));
                hd.setIsleade(heroObject.getInt("isleade"));
                // The leader hero's level, role and experience overwrite those in the opponent's
                // user data.
                if (hd.getIsleade() == 1) {
                    userData.setUser_lev(hd.getHero_lev());
                    userData.setUser_role(hd.getHero_role());
                    userData.setUser_exp(hd.getHero_exp());
                }
                // Datas resolves equips and skills into fresh Integer-keyed maps; the skills later
                // supply the image paths to load.
                Map<Integer, JSONObject> equips = Datas.getEquipsByCode(heroObject.getJSONArray("equips"),
                        new HashMap<Integer, JSONObject>());
                Map<Integer, JSONObject> skills = Datas.getSkillsByCode(heroObject.getJSONArray("skills"),
                        new HashMap<Integer, JSONObject>());
                hd.setEquips(equips);
                hd.setSkills(skills);
                hd.setRoleData(false);
                zhanli = zhanli + hd.getZhanli();
                mHeroDatas.add(hd);
            }
            userData.setUser_zhanli(zhanli);
            List<String> enemyPaths = new ArrayList<String>();
            // The enemy load list built here holds just b1.
            enemyPaths.add("b1");
            Singleton.getIntance().setLoadEnemyPath(enemyPaths);

            // Skill images from both sides are collected, the opponent's heroes first and then the
            // player's own from Singleton, for the loader. Duplicates are kept.
            List<String> skillPaths = new ArrayList<String>();
            for (HeroData hd : mHeroDatas) {
                for (Integer skillNumber : hd.getSkills().keySet()) {
                    JSONObject skill = hd.getSkills().get(skillNumber);
                    skillPaths.add(skill.getString("skill_image"));
                }
            }
            for (HeroData hd : Singleton.getIntance().getHeroDatas()) {
                for (Integer skillNumber : hd.getSkills().keySet()) {
                    JSONObject skill = hd.getSkills().get(skillNumber);
                    skillPaths.add(skill.getString("skill_image"));
                }
            }
            Singleton.getIntance().setLoadSkillPath(skillPaths);

            // The opponent id is stored statically before switching to PkFightScreen in TIAOZHAN
            // mode with LoadType.DISS_LOAD.
            XzlyTools.enemyID = userData.getUser_id();
            GameManager.getIntance().change(new PkFightScreen(mHeroDatas, FightOverDialog.TIAOZHAN), LoadType.DISS_LOAD, 2, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        JSONObject result = (JSONObject) GameManager.getIntance().post("getrank", 0);
        // Defaults are set before parsing, so a reply missing keys still leaves a rank, a status
        // and a list to work with.
        rank = 0;
        status = 0;
        array = new JSONArray();
        try {
            // Keys are read in order, and a missing key skips the rest. For example, a missing
            // status leaves status at 0 and serverTime unchanged.
            rank = result.getInt("myrank");
            array = result.getJSONArray("rank");
            status = result.getInt("status");
            serverTime = result.getLong("time");
            if (status == 0) {lingquButton.setColor(Color.GRAY);}
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        rankLabel.setText("第" + String.valueOf(rank) + "名");

        // Rank 35 falls in the 21-50 branch and shows raward[20] = 998. Rank 0 from a failed reply
        // reaches the else branch and shows 45.
        if (rank > 0 && rank <= 20) {
            yingbiLabel.setText(String.valueOf(raward[rank - 1]));
        } else if (rank > 20 && rank <= 50) {
            yingbiLabel.setText(String.valueOf(raward[20]));
        } else if (rank > 50 && rank <= 100) {
            yingbiLabel.setText(String.valueOf(raward[21]));
        } else if (rank > 100 && rank <= 500) {
            yingbiLabel.setText(String.valueOf(raward[22]));
        } else if (rank > 500 && rank <= 1000) {
            yingbiLabel.setText(String.valueOf(raward[23]));
        } else {
            yingbiLabel.setText(String.valueOf(raward[24]));
        }
        // 未领取
        timeLabel.setText("还未领取");
        // 设置右边对手
        setRight();

        // Each forever cycle snaps the label to white and fades it to red over one second. The
        // claim listener removes this action after a successful claim.
        if (status == 1) {
            //仅仅是变色持续
            timeLabel.addAction(
                    Actions.forever(
                            Actions.parallel(Actions.color(new Color(1, 1, 1, 1)),
                                    Actions.color(Color.RED, 1f))));
        } else {
            // 领取倒计时
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date currentDate = new Date();
            Date date = new Date();
            String current = sdf.format(currentDate);
            try {
                date = sdf.parse("16:00:00");
                currentDate = sdf.parse(current);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            currentDate.setTime(date.getTime() - serverTime);

            String d = sdf.format(currentDate);
            timeLabel.setText("还剩" + d);

            // 设置定时器
            final Timer timer = new Timer();
            // Ticks after one second and then every second, recomputing from the device clock in
            // the same way as the claim listener's timer.
            timer.scheduleTask(new Timer.Task() {

                @Override
                public void run() {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date currentDate = new Date();
                    Date date = new Date();
                    String current = sdf.format(currentDate);
                    try {
                        date = sdf.parse("16:00:00");
                        currentDate = sdf.parse(current);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    currentDate.setTime(date.getTime() - currentDate.getTime());

                    String d = sdf.format(currentDate);
                    timeLabel.setText("还剩" + d);
                    if(d.equals("16:00:00")){
                        timer.stop();
                    }
                }
            }, 1f, 1f);

        }
    }

    /**
     * @describe 设置动画
     */
    public void setAnim() {

        // The region is split into 129x203 tiles, and only the first row becomes frames of 0.1 s
        // each. The second region builds the layer drawn behind each opponent logo.
        TextureRegion[][] frames = LoadHomeAssets.atlas_home.findRegion("262").split(129, 203);
        Array<TextureRegion> textureRegions = new Array<TextureRegion>();
        for (int j = 0; j < frames[0].length; j++) {
            textureRegions.add(frames[0][j]);
        }
        // The 2 is passed as the play mode, and setRole also requests looping key frames.
        animation = new Animation(.1f, textureRegions, 2);

        TextureRegion[][] frames1 = LoadHomeAssets.atlas_home.findRegion("2622").split(129, 203);
        Array<TextureRegion> textureRegions1 = new Array<TextureRegion>();
        for (int j = 0; j < frames1[0].length; j++) {
            textureRegions1.add(frames1[0][j]);
        }
        animation1 = new Animation(.1f, textureRegions1, 2);
    }

    @Override
    public TextureRegionDrawable setBackgroudDrawable() {
        return new TextureRegionDrawable(LoadHomeAssets.atlas_home.findRegion("1"));
    }

    /**
     * @describe 设置左边部件
     */
    public Group setGroup(String key, Label label) {
        // Each row is an optional icon named by key, followed by the label on a region 93
        // background.
        HorizontalGroup group = new HorizontalGroup();
        group.setGravity(4);
        if (key != null) {
            group.addActor(new Image(LoadHomeAssets.atlas_home.findRegion(key)));
        }
        Division division = new Division(LoadHomeAssets.atlas_home.findRegion("93"));
        division.add(label).padBottom(10);
        // Key 258 is the reward row in build, and only that row gets an extra image placed at
        // 120,-10 inside the division.
        if (key.equals("258")) {
            Image image = new Image(LoadHomeAssets.atlas_home.findRegion("201"));
            image.setPosition(120, -10);
            division.addActor(image);
        }
        group.addActor(division);
        group.setWidth(300);
        return group;
    }

    /**
     * @describe 画一个点
     */
    public void setPoint(int x, int y) {
        // drawPoint runs after every setRole call in setRight, so the dots are added last and draw
        // on top of the opponents.
        Image image = new Image(LoadHomeAssets.atlas_home.findRegion("269"));
        image.setPosition(x, y);
        rightGroup.addActor(image);
    }

    /**
     * @describe 设置右边的对手
     */
    public void setRight() {
        // For one to four opponents, the last entry always goes to slot 3 and earlier entries fill
        // the slots below it, so n opponents use slots 4-n to 3. Slots 0 and 1 get isright false.
        // Entries past index 3 are not shown.
        try {
            if (array.size() == 1) {
                setRole(array.getJSONObject(0), xy[3][0], xy[3][1] ,true);
            } else if (array.size() == 2) {
                setRole(array.getJSONObject(1), xy[3][0], xy[3][1] ,true);
                setRole(array.getJSONObject(0), xy[2][0], xy[2][1] ,true);
            } else if (array.size() == 3) {
                setRole(array.getJSONObject(2), xy[3][0], xy[3][1] ,true);
                setRole(array.getJSONObject(1), xy[2][0], xy[2][1] ,true);
                setRole(array.getJSONObject(0), xy[1][0], xy[1][1] ,false);
            } else {
                setRole(array.getJSONObject(3), xy[3][0], xy[3][1] ,true);
                setRole(array.getJSONObject(2), xy[2][0], xy[2][1] ,true);
                setRole(array.getJSONObject(1), xy[1][0], xy[1][1] ,false);
                setRole(array.getJSONObject(0), xy[0][0], xy[0][1] ,false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dot rows are chosen by the same array size that picked the slots.
        drawPoint();
    }

    /**
     * @describe 设置对手角色
     */
    public void setRole(final JSONObject hero, int x, int y, boolean isright) {
        // Layers are added in draw order: background animation, clickable logo, foreground
        // animation, then the name, level and rank block. The animation actors keep the default
        // zero size, so libgdx hit testing never returns them and taps reach the logo.
        try {
            Actor actor1 = new Actor() {
                // Each actor advances its own stateTime by the frame delta on every draw, so its
                // frames move only while it is drawn.
                float stateTime = 0;

                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    super.draw(batch, parentAlpha);
                    stateTime = stateTime + Gdx.graphics.getDeltaTime();
                    batch.draw(animation1.getKeyFrame(stateTime,true), getX(), getY());
                }
            };
            actor1.setPosition(x, y);
            rightGroup.addActor(actor1);

            Image logoImage;
            // x 390 is slot 3 in xy. Only that logo tests hits at local x+60, which moves its
            // touch area 60 units left of the image.
            if (x == 390) {
                logoImage = new Image(LoadPubAssets.atlas_public.findRegion(hero.getString("hero_class")
                        .toLowerCase())) {
                    @Override
                    public Actor hit(float x, float y, boolean touchable) {
                        return super.hit(x + 60, y, touchable);
                    }
                };
            } else {
                logoImage = new Image(LoadPubAssets.atlas_public.findRegion(hero.getString("hero_class")
                        .toLowerCase()));
            }
            logoImage.addListener(new SingleClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    new Thread() {
                        @Override
                        public void run() {

                            try {
                                // The opponent's data is fetched on a new thread before any
                                // dialog. Tapping the player's own entry still fetches it but
                                // shows nothing.
                                final JSONObject result = (JSONObject) GameManager.getIntance().post("getdata",
                                        hero.getInt("user_id"));
                                if (hero.getInt("user_id") != Singleton.getIntance().getUserData().getUser_id()) {
                                    final MessageDialog messageDialog = MessageDialog.make("是", "否", "是否挑战该玩家?");
                                    messageDialog.setLeftClickListener(new SingleClickListener() {
                                        @Override
                                        public void onClick(InputEvent event, float x, float y) {
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        JSONObject object = result.getJSONObject("user");
                                                        // The user object is mapped onto UserData, then both
                                                        // sides' ranks and statuses go into XzlyTools
                                                        // statics before the heroes are built.
                                                        final UserData mUserData = (UserData) Tools.getObjectByMap(object,
                                                                UserData.class);
                                                        XzlyTools.pkFriendName = mUserData.getUser_nickname();
                                                        // 对方排名和对方状态
                                                        XzlyTools.rank = result.getInt("rank");
                                                        // 自己排名和自己状态
                                                        XzlyTools.myrank = rank;

                                                        XzlyTools.status = result.getInt("status");
                                                        XzlyTools.mystatus = status;
                                                        getPlayerDataPk(result.getJSONObject("extra"), mUserData);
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
                                            // The "否" button only hides the dialog and sends
                                            // nothing.
                                            messageDialog.hide();
                                        }
                                    });
                                    messageDialog.show(gameStage);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }
            });
            // The logo sits 3 right and 10 up from its slot and is scaled to 0.6. The name block
            // below is placed from the logo's unscaled getWidth.
            logoImage.setPosition(x + 3, y + 10);
            logoImage.setScale(.6f);
            rightGroup.addActor(logoImage);
            Actor actor = new Actor() {
                float stateTime = 0;

                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    super.draw(batch, parentAlpha);
                    stateTime = stateTime + Gdx.graphics.getDeltaTime();
                    batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY());// 画组合英雄
                }
            };

            actor.setPosition(x, y);
            rightGroup.addActor(actor);
            Division dv = new Division();
            Label nameLabel = new Label(hero.getString("nickname"), LoadPubAssets.skin);
            Label dengjiLabel = new Label("LV." + String.valueOf(hero.getInt("dj")), LoadPubAssets.skin,
                    "green");
            dv.add(nameLabel);
            dv.add(dengjiLabel).row();
            Division dvi = new Division(100, 30);
            // The rank is read as a string here, while the level above is read as an int.
            Label paimingLabel = new Label("第" + hero.getString("rank") + "名", LoadPubAssets.skin, "orange");
            paimingLabel.setFontScale(.8f);
            dvi.add(paimingLabel).top().padBottom(8);
            dv.add(dvi, true).colspan(2);
            // Slots 0 and 1 put the block to the right of the logo (its x plus width minus 30);
            // slots 2 and 3 put it 50 units left of the logo's x. Both sit 80 above the logo.
            if (!isright) {
                dv.setPosition(logoImage.getX() + logoImage.getWidth() - 30, logoImage.getY() + 80);
            } else {
                dv.setPosition(logoImage.getX() - 50, logoImage.getY() + 80);
            }

            rightGroup.addActor(dv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TextureAtlas.AtlasRegion setTitle() {
        // The title comes from region 66 of the home atlas.
        return LoadHomeAssets.atlas_home.findRegion("66");
    }

    @Override
    public boolean shut() {
        return true;
    }

}
