/*
 * Shows a full-screen, horizontally scrolling stage map for the current chapter and starts a fight
 * when a stage is chosen. The inner Select group draws a two-part background. It stacks 21 region
 * pieces named by number and places a marker on each unlocked stage. Markers are placed from the
 * user's progress value. The current mission stage gets a bobbing marker, earlier stages get an
 * animation, and both take clicks; later stages are hidden. A click checks stamina and stores
 * progress as chapter × 100 + stage. It then reads that stage's row from putong_cp, prepares enemy
 * and skill image lists and switches to FightScreen.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.enums.LoadType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.screens.FightScreen;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class FBDialog extends Dialog {
	ScrollPane pan;

	public FBDialog() {
		super("", LoadPubAssets.skin, "nobackgroud");
		// Removes the Dialog's default cells so the full-screen group is its only cell.
		clearChildren();
		Group group = new Group();
		group.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		add(group).size(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);

		Select select = new Select();

		pan = new ScrollPane(select);
		pan.setScrollingDisabled(false, true);
		pan.setOverscroll(false, false);
		pan.setSize(BaseConstant.BASE_WIDTH-20, BaseConstant.BASE_HEIGHT);
		pan.setPosition((group.getWidth() - pan.getWidth()) / 2+20, (group.getHeight() - pan.getHeight()) / 2);
		group.addActor(pan);

		// Lays out the pane now so getMaxX reflects the content width before it is read.
		pan.layout();

		// For stages 7 to 14 the map opens scrolled to its right end.
		if (XzlyTools.getXiaoGuan() > 6 && XzlyTools.getXiaoGuan() <= 14) {
			pan.setScrollX(pan.getMaxX());
		}

		Image topImage = new Image(LoadHomeAssets.atlas_guan.findRegion("338"));
		// An Image has no children, so childrenOnly means this overlay takes no touches and clicks
		// reach the scroll pane below.
		topImage.setTouchable(Touchable.childrenOnly);
		topImage.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		group.addActor(topImage);

		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		Image left = new Image(LoadHomeAssets.atlas_home.findRegion("337"));
		left.setPosition(15, (getHeight() - left.getHeight()) / 2);
		addActor(left);

		ImageButton reButton = new ImageButton(LoadPubAssets.skin, "close");
		reButton.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				FBDialog.this.hide();
			}
		});
		reButton.setPosition(getWidth() - reButton.getWidth(), getHeight() - reButton.getHeight());
		addActor(reButton);

	}

	class Bei extends Image {

	}

	class Select extends Group {

		TextureRegion atlasSelect_left;// 背景文字图
		TextureRegion atlasSelect_right;// 背景文字图
		TextureRegion atlasSelect_wu_left;// 背景舞图
		TextureRegion atlasSelect_wu_right;// 背景舞图
		float scaleX;
		float scaleY;

		/**
		 * Order in which region pieces are added. The loop reads it backwards, so "20" is added
		 * first and "21" last, and later pieces draw on top.
		 */
		int[] index = new int[] { 21, 3, 16, 7, 2, 12, 4, 17, 19, 5, 15, 1, 6, 18, 9, 8, 14, 13, 10, 11, 20 };

		public Select() {
			atlasSelect_left = LoadHomeAssets.atlas_select.findRegion("1");
			atlasSelect_right = LoadHomeAssets.atlas_select.findRegion("2");
			atlasSelect_wu_left = LoadHomeAssets.atlas_wu.findRegion("1");
			atlasSelect_wu_right = LoadHomeAssets.atlas_wu.findRegion("2");
			// Scales each half of the background to 750 × 540, so the two halves fill the 1500 ×
			// 540 group.
			scaleX = 750.0f / atlasSelect_left.getRegionWidth();
			scaleY = 540.0f / atlasSelect_left.getRegionHeight();
			setSize(1500, 540);

			for (int i = 0; i < 21; i++) {

				String name = String.valueOf(index[index.length - 1 - i]);
				TextureAtlas.AtlasRegion region = LoadHomeAssets.atlas_bei.findRegion(name);
				Division image = new Division(region);
				// Atlas offsets put each piece back at its place in the full map.
				image.setPosition(region.offsetX, region.offsetY);
				// The piece takes its region name, so findActor(i + 1) below finds the piece for
				// stage i + 1.
				image.setName(name);

				addActor(image);
			}

			for (int i = 0; i < XzlyTools.getXiaoGuan(); i++) {
				// Stage i uses marker region i + 297, and only stages up to getXiaoGuan get one.
				Image image = new Image(LoadHomeAssets.atlas_guan.findRegion(String.valueOf(i + 297)));
				image.setSize(image.getWidth() + 20, image.getHeight() + 30);
				// The marker takes the same name as its piece so the listener can find it with
				// div.findActor(div.getName()).
				image.setName((i + 1) + "");
				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

				Division con = (Division) findActor(String.valueOf(i + 1));
				float x = 0;
				float y = 0;
				// Per-stage nudges so each marker sits well on its piece; the same x and y also
				// shift the mission marker and the animation.
				switch (i) {
				case 0:
					x = -35;
					y = -20;
					break;
				case 1:
					x = -20;
					break;
				case 2:
					x = -80;
					y = -60;
					break;
				case 3:
					x = 20;
					break;
				case 4:
					x = -20;
					break;
				case 5:
					x = 10;
					break;
				case 6:
					x = 10;
					break;
				case 7:
					x = -20;
					break;
				case 8:
					x = -30;
					y = 20;
					break;
				case 9:
					x = 20;
					break;
				case 10:
					x = 60;
					y = 30;
					break;
				case 11:
					x = -10;
					y = 10;
					break;
				case 12:
					break;
				case 13:
					x = 20;
					break;
				case 14:
					break;
				case 15:
					y = -20;
					break;
				case 16:
					x = -30;
					break;
				case 17:
					break;
				case 18:
					x = 40;
					break;
				case 19:
					x = -30;
					break;
				case 20:
					break;
				}
				image.setPosition((con.getWidth() - image.getWidth()) / 2 + x,
						(con.getHeight() - image.getHeight()) / 2 + y);
				con.addActor(image);

				// 显示动作效果以及增加监听
				if (Singleton.getIntance().getUserData().getUser_mission_status() == 1
						&& Singleton.getIntance().currentMisson.motion.size != 0
						&& (Singleton.getIntance().getUserData().getUser_progress() % 100 - 1) % 20 + 1 == i + 1) {

					// Reached for the current stage. For example, progress 305 gives (305 % 100 -
					// 1) % 20 + 1 = 5, which matches i = 4.
					Image youling = new Image(LoadHomeAssets.atlas_home.findRegion("364"));
					youling.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -10, 0.5f), Actions.moveBy(0, 10, 0.5f))));
					youling.setPosition(con.getX() + (con.getWidth() / 2 - youling.getWidth() / 2) + x,
							con.getY() + (con.getHeight() / 2 + y) + 30);
					Select.this.addActor(youling);
					con.addListener(listener);
				} else if ((Singleton.getIntance().getUserData().getUser_progress() % 100 - 1) % 20 + 1 > i + 1) {

					// Stages before the current one get the animation and the listener.
					ArcticAction youling = new ArcticAction(ArcticAction.load("arc/youling.arc"),
							LoadHomeAssets.atlas_youling.findRegion("youling"));
					// Shown one after another, 0.1 s later for each stage.
					youling.addAction(Actions.delay(i * 0.1f, Actions.show()));
					youling.setPosition(con.getWidth() / 2 + x, con.getHeight() / 2 + y + 30);
					con.addActor(youling);
					con.addListener(listener);
				} else {
					// Stages after the current one stay hidden and get no listener.
					image.setVisible(false);
				}
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.draw(atlasSelect_left, getX(), getY(), getOriginX(), getOriginY(),
					atlasSelect_left.getRegionWidth() * scaleX, atlasSelect_left.getRegionHeight() * scaleY, getScaleX(),
					getScaleY(), getRotation());
			batch.draw(atlasSelect_right, getX() + atlasSelect_left.getRegionWidth() * scaleX, getY(), getOriginX(),
					getOriginY(), atlasSelect_right.getRegionWidth() * scaleX,
					atlasSelect_right.getRegionHeight() * scaleY, getScaleX(), getScaleY(), getRotation());
			super.draw(batch, parentAlpha);
			batch.draw(atlasSelect_wu_left, getX(), getY(), getOriginX(), getOriginY(),
					atlasSelect_wu_left.getRegionWidth() * scaleX, atlasSelect_wu_left.getRegionHeight() * scaleY, getScaleX(),
					getScaleY(), getRotation());
			batch.draw(atlasSelect_wu_right, getX() + atlasSelect_wu_left.getRegionWidth() * scaleX, getY(), getOriginX(),
					getOriginY(), atlasSelect_wu_right.getRegionWidth() * scaleX,
					atlasSelect_wu_right.getRegionHeight() * scaleY, getScaleX(), getScaleY(), getRotation());
		}
		SingleClickListener listener = new SingleClickListener(true) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Division div = (Division) event.getListenerActor();
				Actor image = div.findActor(div.getName());
				((Image) image).setScale(1.5f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Division div = (Division) event.getListenerActor();
				Actor image = div.findActor(div.getName());
				((Image) image).setScale(1);
			}

			@Override
			public void onClick(InputEvent event, float x, float y) {
				// The piece name is the stage number within the chapter.
				int layer = Integer.valueOf(event.getListenerActor().getName());
				// Starting a stage needs at least 5 stamina; otherwise only a toast is shown.
				if (Singleton.getIntance().getUserData().getUser_tili()>=5) {
					// For example, chapter 3 and stage 5 give 305, which the marker formula maps
					// back to stage 5.
					Singleton.getIntance().setProgress(XzlyTools.getDaGuan()*100+layer);
					XzlyTools.layer = XzlyTools.getDaGuan()*100+layer;
					JSONArray array = GameManager.getIntance().getListener()
							.getJson("select * from putong_cp where id = " + Singleton.getIntance().getProgress());
					if (array.length() > 0) {
						JSONObject level = null;
						try {
							level = array.getJSONObject(0);
							String design = level.getString("design");
							String reward = level.getString("reward");
							// 读取关卡组怪
							String[] petname = design.split(";");
							List<String> enemynames = new ArrayList<String>();
							List<String> skillImages = new ArrayList<String>();
							List<String[]> design1 = new ArrayList<String[]>();
							for (int i = 0; i < petname.length; i++) {
								String[] detaile = petname[i].split("\\*");
								enemynames.add(detaile[0]);
								// skillImages holds the enemy names first, then every hero skill image.
								skillImages.add(detaile[0]);// 技能图片路径
								design1.add(detaile);
							}
							// The boss image name is added to the enemy list only, not to the
							// skill images.
							enemynames.add("b"+(XzlyTools.getDaGuan()-1));//boss图片
							// 加载英雄技能路径
							for (HeroData hero : Singleton.getIntance().getHeroDatas()) {
								for (Integer index : hero.getSkills().keySet()) {
									JSONObject skill = hero.getSkills().get(index);
									skillImages.add(skill.getString("skill_image"));
								}
							}

							Singleton.getIntance().setLoadEnemyPath(enemynames);
							Singleton.getIntance().setLoadSkillPath(skillImages);

							// The raw design fields and the reward string go to FightScreen, and
							// the dialog is then hidden.
							GameManager.getIntance().change(new FightScreen(design1, reward,0),
									LoadType.DISS_LOAD, 2,true);
							FBDialog.this.hide();
						} catch (JSONException e) {
							e.printStackTrace();
						}


					}
				}else {
					GameManager.getIntance().showToast("体力不足,请去商店购买体力包,使用后进入!");
				}
			}
		};
	}

}
