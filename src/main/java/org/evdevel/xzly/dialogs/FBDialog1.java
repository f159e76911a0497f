/*
 * Shows one dungeon chapter's stage-selection map, chosen by `fbname`, as a full-screen dialog.
 * The constructor wraps a 1500-wide `Select` group in a pane that scrolls only sideways, lays a
 * frame image over it and adds a close button. `Select` stacks 21 background pieces and puts a
 * stage icon and an animated marker into each of the pieces named "1" to "20". One click listener
 * is shared by all 20 pieces. A click with at least 5 stamina stores progress `fbname*100+stage`,
 * reads that stage's row from `putong_cp`, fills the singleton's enemy and skill path lists, and
 * then switches to `FightScreen`.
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

public class FBDialog1 extends Dialog {

	public FBDialog1(int fbname) {
		super("", LoadPubAssets.skin,"nobackgroud");
		clearChildren();
		Group layout = new Group();
		layout.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		add(layout).size(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		
		Select sel = new Select(fbname);
		
		pan = new ScrollPane(sel);
		// Horizontal scrolling stays on and vertical scrolling is off, so the 1500-wide map pans
		// only left and right; turning off overscroll stops it from rubber-banding past either
		// end.
		pan.setScrollingDisabled(false, true);
		pan.setOverscroll(false, false);
		pan.setSize(BaseConstant.BASE_WIDTH-20, BaseConstant.BASE_HEIGHT);
		pan.setPosition((layout.getWidth()-pan.getWidth())/2 + 20, (layout.getHeight() - pan.getHeight())/2);
		layout.addActor(pan);
		// The layout is run now so the pane has measured its content before the dialog is first
		// shown.
		pan.layout();
		
		Image img1 = new Image(LoadHomeAssets.atlas_guan.findRegion("338"));
		// The frame is added after the pane, so it draws on top of it. An `Image` has no children,
		// so `childrenOnly` lets touches fall through to the scrolling map underneath.
		img1.setTouchable(Touchable.childrenOnly);
		img1.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		layout.addActor(img1);
		
		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		Image img337 = new Image(LoadHomeAssets.atlas_home.findRegion("337"));
		img337.setPosition(15,(getHeight()-img337.getHeight())/2);
		// Added to the dialog itself rather than to `layout`, so this image does not scroll; it
		// stays 15 px from the left, centred vertically.
		addActor(img337);
		
		ImageButton btnno = new ImageButton(LoadPubAssets.skin,"close");
		btnno.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
		// Pins the close button to the dialog's top-right corner.
		btnno.setPosition(getWidth()-btnno.getWidth(), getHeight()-btnno.getHeight());
		addActor(btnno);
	}

	ScrollPane pan;

	class Bei extends Image{
		
	}

	class Select extends Group {

		public Select(int fbname) {
			setSize(1500, 540);
			this.fbname = fbname;
			// 加载背景
			for (int i = 0; i < index.length; i++) {
					// Walks `index` backwards, so `index[20]` (20) is added first and `index[0]`
					// (21) last; pieces added later draw above earlier ones. Each piece is named
					// by its number, which is how stage containers are found below.
					String name = String.valueOf(index[index.length-1-i]);
					TextureAtlas.AtlasRegion region = LoadHomeAssets.atlas_bei.findRegion(name);
					Division actor = new Division(region);
					// The atlas region offsets are used as positions, so each piece goes back to
					// its place on the shared map canvas.
					actor.setPosition(region.offsetX, region.offsetY);
					actor.setName(name);
					addActor(actor);
			}
			// Stage i (0-based) uses atlas region 297+i and is named i+1, so stage 0 gets region
			// "297", is named "1" and goes into the piece named "1".
			for (int i = 0; i < 20; i++) {
				Image img = new Image(LoadHomeAssets.atlas_guan.findRegion(297+i+""));
				img.setName(1+i+"");
				// Enlarges the icon by 20×30 and centres its origin, so the 1.5× press scale in
				// `touchDown` grows around the icon's middle.
				img.setSize(img.getWidth()+20, img.getHeight()+30);
				img.setOrigin(img.getWidth()/2, img.getHeight()/2);
				Division container = (Division)findActor(String.valueOf(i+1));
				float x = 0,y = 0;
				// Per-stage nudges from the centre of the container; stages 12, 14 and 17 fall to
				// `default` and stay centred. For example, i=2 moves icon "3" by (-80, -60).
				switch (i) {
				case 0:
					x=-35;y=-20;
					break;
				case 1:
					x=-20;y=0;
					break;
				case 2:
					x=-80;y=-60;
					break;
				case 3:
					x=20;y=0;
					break;
				case 4:
					x=-20;y=0;
					break;
				case 5:
					x=10;y=0;
					break;
				case 6:
					x=10;y=0;
					break;
				case 7:
					x=-20;y=0;
					break;
				case 8:
					x=-30;y=20;
					break;
				case 9:
					x=20;y=0;
					break;
				case 10:
					x=60;y=30;
					break;
				case 11:
					x=-10;y=10;
					break;
					
				case 13:
					x=20;y=0;
					break;
				case 15:
					x=0;y=-20;
					break;
				case 16:
					x=-30;y=0;
					break;
				case 18:
					x=40;y=0;
					break;
				case 19:
					x=-30;y=0;
					break;
				default:
					break;
				}
				img.setPosition((container.getWidth()-img.getWidth())/2 + x, (container.getHeight()-img.getHeight())/2 + y);
				container.addActor(img);
				
				ArcticAction youlin = new ArcticAction(ArcticAction.load("arc/youling.arc"), LoadHomeAssets.atlas_youling.findRegion("youling"));
				// Markers are staggered: the show action runs after 0.1 s × i, so stage 10's
				// marker appears after 1 s.
				youlin.addAction(Actions.delay(0.1f*i,Actions.show()));
				// The marker uses the same offset as its icon and sits 30 px higher.
				youlin.setPosition(container.getWidth()/2 + x,container.getHeight()/2 + y + 30);
				container.addActor(youlin);
				// The listener goes on the container, not the icon, so `getListenerActor` in the
				// handlers below is always the named background piece.
				container.addListener(listener);
			}
		}

		/**
		 * Names of the 21 background pieces, in drawing order once the loop above reverses them.
		 */
		int index[] = { 21, 3, 16, 7, 2, 12, 4, 17, 19, 5, 15, 1, 6, 18, 9, 8, 14, 13, 10, 11, 20 };

		SingleClickListener listener = new SingleClickListener(true) {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// The container's name is its stage number, from 1 to 20.
				int stage = Integer.valueOf(actor.getName());
				// A stage can only be entered with at least 5 stamina; otherwise a toast is shown
				// and nothing else changes.
				if(Singleton.getIntance().getUserData().getUser_tili()>=5){
					// Encodes chapter and stage as one id; for example, fbname 2 and stage 7 give
					// progress 207, which is also the `putong_cp` row id queried next.
					Singleton.getIntance().setProgress((fbname*100) + stage);
					XzlyTools.layer = Singleton.getIntance().getProgress();
						JSONArray pbCps = GameManager.getIntance().getListener().getJson("select * from putong_cp where id = " + (Singleton.getIntance().getProgress()));
						// If no row matches, the click does nothing further and the dialog stays
						// open.
						if (pbCps.length() > 0){
							try {
								JSONObject json = pbCps.getJSONObject(0);
								String cp_design = json.getString("design");
								String cp_reword = json.getString("reward");
								// `design` holds `;`-separated entries, each split on `*`. Field 0
								// is added to both asset lists and the whole split array goes to
								// `enemyId`. For example, "a*1;b*2" gives paths a and b.
								String[] split = cp_design.split(";");
								List<String> enemyPath = new ArrayList<String>();
								List<String> skillPath = new ArrayList<String>();
								List<String[]> enemyId = new ArrayList<String[]>();
								for (int i = 0; i < split.length; i++) {
				                	String[] e = split[i].split("\\*");
									enemyPath.add(e[0]);
									skillPath.add(e[0]);
									
									enemyId.add(e);
								}
								// Adds the chapter's own entry, "b" followed by fbname-1; chapter
								// 2 gives "b1".
								enemyPath.add("b"+(fbname-1));
								// Appends every skill image of every hero, so the fight screen can
								// load them along with the enemies.
								for (HeroData data : Singleton.getIntance().getHeroDatas()) {
									for (Integer integer : data.getSkills().keySet()) {
										skillPath.add(data.getSkills().get(integer).getString("skill_image"));
									}
								}
								Singleton.getIntance().setLoadEnemyPath(enemyPath);
								Singleton.getIntance().setLoadSkillPath(skillPath);
								// The path lists are stored on the singleton before the screen
								// change, so they are in place when `FightScreen` loads.
								GameManager.getIntance().change(new FightScreen(enemyId, cp_reword, 0), LoadType.DISS_LOAD, 2, true);
								FBDialog1.this.hide();
							} catch (JSONException e1) {
								// A malformed row is only printed; the dialog stays open and the
								// singleton's progress has already been changed.
								e1.printStackTrace();
							}
						}
						}else{
							GameManager.getIntance().showToast("体力不足,请去商店购买体力包,使用后进入!");
						}
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				Division container = (Division) event.getListenerActor();
				// `findActor` searches the container's children, and the icon was given the same
				// name as its container, so this returns that stage's icon.
				Image image = (Image) container.findActor(container.getName());
				image.setScale(1.5f);

				return super.touchDown(event, x, y, pointer, button);
			}

			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Division container = (Division) event.getListenerActor();
				Image image = (Image) container.findActor(container.getName());
				// Puts the icon back to normal size after the 1.5× press scale in `touchDown`.
				image.setScale(1);
			};
		};

		int fbname;
		TextureRegion selectLeft = LoadHomeAssets.atlas_select.findRegion("1");
		TextureRegion selectRight = LoadHomeAssets.atlas_select.findRegion("2");
		TextureRegion wuLeft = LoadHomeAssets.atlas_wu.findRegion("1");
		TextureRegion wuRight = LoadHomeAssets.atlas_wu.findRegion("2");

		/**
		 * Scales the left half to 750×540; the right half is drawn with the same factors, starting
		 * at x = 750, filling the group's 1500×540.
		 */
		float scaleFactorX = 750 / (float) selectLeft.getRegionWidth();
		float scaleFactorY = 540 / (float) selectLeft.getRegionHeight();

		/**
		 * Draws in three layers: the two `select` halves, then the children (pieces, icons and
		 * markers) through `super.draw`, then the two `wu` halves on top of everything.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// 绘制左
			batch.draw(selectLeft, getX(), getY(), getOriginX(), getOriginY(), scaleFactorX * selectLeft.getRegionWidth(), scaleFactorY * selectLeft.getRegionHeight(), getScaleX(), getScaleY(),
					getRotation());
			// 绘制右
			batch.draw(selectRight, getX() + scaleFactorX * selectLeft.getRegionWidth(), getY(), getOriginX(), getOriginY(), scaleFactorX * selectRight.getRegionWidth(),
					scaleFactorY * selectRight.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
			

			// Children are drawn between the two region pairs, so the `wu` layer covers the map
			// pieces.
			super.draw(batch, parentAlpha);
			
			// 绘制左
			batch.draw(wuLeft, getX(), getY(), getOriginX(), getOriginY(), scaleFactorX * wuLeft.getRegionWidth(), scaleFactorY * wuLeft.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
			// 绘制右
			batch.draw(wuRight, getX() + scaleFactorX * wuLeft.getRegionWidth(), getY(), getOriginX(), getOriginY(), scaleFactorX * wuRight.getRegionWidth(),
					scaleFactorY * wuRight.getRegionHeight(), getScaleX(), getScaleY(), getRotation());

		}
	}
}
