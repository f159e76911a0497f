/*
 * Shows a full-screen world map with three city labels, up to five dungeon icons, a close button
 * and the player's avatar over a scrolling background. Clicking an open city other than the
 * current one calls gotoCity. gotoCity sends a city change through the controller, loads the path
 * between the two cities into a Catmull-Rom spline and resets t to 0. From then on each draw call
 * advances t and moves the avatar along the curve. When t reaches 1, the avatar fades out and the
 * home screen replaces this one. The fields t and stop gate the click handlers so only one move
 * can start.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.ui.TextImageButton;

import org.evdevel.xzly.datas.UserData;
import org.evdevel.xzly.screens.HomeScreen;
import org.evdevel.xzly.utils.Singleton;
import org.evdevel.xzly.utils.XzlyTools;

public class WorldMapDialog extends Dialog {
	/**
	 * Positions of the three city label images, indexed by city number.
	 */
	Vector2[] vect_font = { new Vector2(180, 70), new Vector2(265, 280),
			new Vector2(680, 60) };

	/**
	 * Avatar centre for each city; each path in pathVects starts and ends close to these points.
	 */
	Vector2[] vect_icon = { new Vector2(208, 120), new Vector2(336, 340),
			new Vector2(649, 93) };

	/**
	 * Region names and positions for the dungeon icons; icon i opens FBDialog1 with number i + 1.
	 */
	String[] fbnames = { "350", "352", "351", "355", "353" };
	Vector2[] fbposition = { new Vector2(208, 140), new Vector2(356, 340),
			new Vector2(256, 380), new Vector2(670, 350), new Vector2(800, 400) };

	// 路径点：pathVects[出发城市][目标城市]
	Vector2[][][] pathVects = {
			{
					{},
					{ new Vector2(208, 120), new Vector2(208, 120),
							new Vector2(245, 65), new Vector2(307, 49),
							new Vector2(379, 62), new Vector2(446, 99),
							new Vector2(468, 125), new Vector2(462, 157),
							new Vector2(414, 181), new Vector2(465, 228),
							new Vector2(412, 261), new Vector2(376, 247),
							new Vector2(344, 287), new Vector2(355, 315),
							new Vector2(333, 338), new Vector2(333, 338) },
					{ new Vector2(207, 122), new Vector2(207, 122),
							new Vector2(268, 53), new Vector2(338, 49),
							new Vector2(397, 69), new Vector2(436, 93),
							new Vector2(467, 118), new Vector2(536, 113),
							new Vector2(625, 89), new Vector2(652, 97),
							new Vector2(652, 97) } },
			{
					{ new Vector2(336, 340), new Vector2(336, 340),
							new Vector2(352, 314), new Vector2(343, 292),
							new Vector2(371, 253), new Vector2(409, 263),
							new Vector2(462, 230), new Vector2(418, 181),
							new Vector2(457, 157), new Vector2(467, 121),
							new Vector2(413, 76), new Vector2(350, 55),
							new Vector2(321, 51), new Vector2(280, 51),
							new Vector2(207, 123), new Vector2(207, 123) },
					{},
					{ new Vector2(337, 342), new Vector2(337, 342),
							new Vector2(354, 318), new Vector2(346, 291),
							new Vector2(382, 257), new Vector2(409, 262),
							new Vector2(467, 231), new Vector2(417, 186),
							new Vector2(462, 156), new Vector2(468, 121),
							new Vector2(507, 123), new Vector2(555, 110),
							new Vector2(615, 91), new Vector2(657, 98),
							new Vector2(657, 98) }, },
			{
					{ new Vector2(649, 93), new Vector2(649, 93),
							new Vector2(599, 93), new Vector2(547, 110),
							new Vector2(507, 125), new Vector2(472, 125),
							new Vector2(421, 89), new Vector2(375, 61),
							new Vector2(321, 51), new Vector2(267, 51),
							new Vector2(236, 74), new Vector2(210, 118),
							new Vector2(210, 118) },
					{ new Vector2(647, 94), new Vector2(647, 94),
							new Vector2(581, 99), new Vector2(517, 118),
							new Vector2(469, 122), new Vector2(461, 159),
							new Vector2(421, 183), new Vector2(465, 223),
							new Vector2(412, 263), new Vector2(372, 249),
							new Vector2(346, 286), new Vector2(357, 320),
							new Vector2(335, 340), new Vector2(335, 340) },
					{} } };

	public WorldMapDialog() {
		// Uses the skin's background-free style and clears Dialog's own tables so the full-screen
		// division is the only layout content.
		super("", LoadPubAssets.skin, "nobackgroud");
		this.clearChildren();
		Division division = new Division(BaseConstant.BASE_WIDTH,
				BaseConstant.BASE_HEIGHT);
		division.addActor(new Backgroud());// 背景图片
		this.add(division).size(BaseConstant.BASE_WIDTH,
				BaseConstant.BASE_HEIGHT);

		// The loop index is the city number; it becomes the image name, which the click handler
		// parses back.
		for (int i = 0; i < 3; i++) {//添加城池标识按钮
			Image img = new Image(LoadHomeAssets.atlas_home.findRegion(String
					.valueOf(i + 282)));
			img.setPosition(vect_font[i].x, vect_font[i].y);
			img.setName(String.valueOf(i));// 名字就是城市编号
			img.addListener(new SingleClickListener(true) {

				@Override
				public void onClick(InputEvent event, float x, float y) {
					// A click counts only when auto-walk is off, no move is running (t is 1) and
					// no move has finished (stop). City 1 needs a mission id of at least 19 and
					// city 2 at least 49; city 0 has no requirement.
					if (!Singleton.getIntance().isAutoWalk
							&& t == 1
							&& !stop) {//判断是否开启自动游戏，t是动画时间，stop防止重复点击
						int city = Integer.parseInt(event.getListenerActor()
								.getName());//取得点击城市
						if (userData.getUser_city() == city) {//判断是否在当前城市
							GameManager.getIntance().showToast("您就在这座城市");
						}else if(city==1 && userData.getUser_mission_id()<19){
							GameManager.getIntance().showToast("暂未开启");
						}else if(city==2 && userData.getUser_mission_id()<49){
							GameManager.getIntance().showToast("暂未开启");
						}else {
							gotoCity(city);
						}
					}
				}

			});
			division.addActor(img);
		}

		for (int i = 0; i < 5; i++) {
			// Dungeon i appears only when getDaGuan() - 1 exceeds i; e.g. getDaGuan() of 3 shows
			// dungeons 0 and 1.
			if (XzlyTools.getDaGuan() - 1 > i) {//是否超过当前关卡，如果就加载副本图片，否则不加载
				Image img = new Image(LoadHomeAssets.atlas_home.findRegion(fbnames[i]));
				img.setPosition(fbposition[i].x, fbposition[i].y);
				img.setName(String.valueOf(i));
				img.addListener(new SingleClickListener(true) {

					@Override
					public void onClick(InputEvent event, float x, float y) {
						if (!Singleton.getIntance().isAutoWalk) {
							
							// 名字为副本下标，副本编号从1开始
							int name = Integer.valueOf(event.getListenerActor().getName());
							new FBDialog1(name+1).show(GameManager.getIntance()
									.getBaseScreen().getGameStage());

						}

					}
				});
				division.addActor(img);
			}
		}
		
		//添加右下小叉叉
		TextImageButton closeBtn = new TextImageButton(
				LoadPubAssets.atlas_public.findRegion("239"),
				LoadPubAssets.skin, "button");
		closeBtn.addListener(new SingleClickListener() {

			@Override
			public void onClick(InputEvent event, float x, float y) {
				if (!Singleton.getIntance().isAutoWalk) {
					WorldMapDialog.this.hide();
				}
			}
		});
		// Bottom-right corner with a margin of 10; clicks are ignored during auto-walk.
		closeBtn.setPosition(division.getWidth() - closeBtn.getWidth() - 10, 10);
		division.addActor(closeBtn);

		path = new CatmullRomSpline<Vector2>();
		image = new Image(LoadHomeAssets.atlas_home.findRegion("m"
				+ Singleton.getIntance().getUserData().getUser_role()));
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(0.5f);
		// The avatar sits on the dialog itself rather than the division so draw can move it
		// freely. Offsetting by half the unscaled size puts its centre, the scaling origin, on the
		// city's point.
		Vector2 vect = vect_icon[userData.getUser_city()];//添加上当前人物头像
		image.setPosition(vect.x - image.getWidth() / 2,
				vect.y - image.getHeight() / 2);
		this.addActor(image);
	}

	/**
	 * These initialisers run before the constructor body, so userData is already set when the
	 * constructor reads the current city.
	 */
	private boolean stop;
	/**
	 * Progress along the current path: 1 means idle, and gotoCity sets it to 0 to start a move.
	 */
	private float t = 1f;
	UserData userData = Singleton.getIntance().getUserData();
	private CatmullRomSpline<Vector2> path;
	/** 精灵 **/
	private Image image;
	final Vector2 tmpV = new Vector2();

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		//动画效果部分
		if (t != 1) {
			// t grows by 0.55 per second of frame time, so a move takes about 1.8 seconds.
			t += 0.55f * Gdx.graphics.getDeltaTime();
			// Runs once per move because t stays at 1 afterwards; stop then blocks further city
			// clicks, and the avatar fades over half a second before the home screen is shown.
			if (t > 1) {
				t = 1;
				stop = true;//点击事件停止标志
				image.addAction(Actions.sequence(Actions.alpha(0, .5f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								GameManager.getIntance().change(
										new HomeScreen(), true);
							}
						})));
			}
			System.out.println(t);
			// Linear interpolation leaves t unchanged; valueAt writes the curve point into tmpV,
			// which is shifted by half the image size so the avatar is centred on the curve.
			path.valueAt(tmpV, Interpolation.linear.apply(t));

			tmpV.x -= image.getWidth() / 2;
			tmpV.y -= image.getHeight() / 2;
			image.setPosition(tmpV.x, tmpV.y);
		}
		super.draw(batch, parentAlpha);
	}

	public void gotoCity(int city) {
		GameManager.getIntance().controller.send("changeCity", Integer.valueOf(city), false);
		// The path is looked up with the current city before the new one is stored, so these steps
		// must keep this order. Diagonal entries of pathVects are empty and never reached, because
		// a click on the current city is rejected.
		Vector2[] points = pathVects[userData.getUser_city()][city];
		// Each path repeats its first and last point because a non-continuous Catmull-Rom spline
		// uses its end points only as control points, so the repeats make the curve begin and end
		// on them.
		path.set(points, false);
		t = 0;
		userData.setUser_city(city);
	}

	/**
	 * Full-screen background image that also advances and draws a Rolling pair, which is never
	 * added to the stage on its own.
	 */
	class Backgroud extends Image {
		private Rolling rolling;

		public Backgroud() {
			super(LoadHomeAssets.atlas_home.findRegion("2"));
			setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
			// 滚动的内容
			rolling = new Rolling(
					LoadHomeAssets.atlas_home.findRegion("263"),
					LoadHomeAssets.atlas_home.findRegion("264"), 40, BaseConstant.BASE_WIDTH);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (rolling != null) {
				rolling.act(delta);
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if (rolling != null) {
				rolling.draw(batch, parentAlpha);
			}
		}
	}

	/**
	 * Scrolls two regions left at v units per second in an endless loop. They start one width
	 * apart, and whichever moves a full width past the left edge is placed one width to the right
	 * of the other. E.g. with width 800 and v 40, after 20 seconds the first is at -800 and jumps
	 * to 800 while the second is at 0.
	 */
	public class Rolling extends Actor {
		private float width;
		private float v;
		private float foffx, soffx;
		private TextureAtlas.AtlasRegion fregion, sregion;

		public Rolling(TextureAtlas.AtlasRegion fregion, TextureAtlas.AtlasRegion sregion, float v,
				float width) {
			this.width = width;
			this.v = v;
			foffx = 0;
			soffx = this.width;
			this.fregion = fregion;
			this.sregion = sregion;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Uses Gdx.graphics frame time, not the delta argument.
			float f = v * Gdx.graphics.getDeltaTime();
			foffx -= f;
			soffx -= f;

			if (foffx <= -width) {
				foffx = soffx + width;
			}
			if (soffx <= -width) {
				soffx = foffx + width;
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The strips are drawn at fixed heights 80 and 220 in the parent's coordinates, each
			// at its region's own size, ignoring the actor's position and alpha.
			batch.draw(fregion, foffx, 80, fregion.getRegionWidth(),
					fregion.getRegionHeight());
			batch.draw(sregion, soffx, 220, sregion.getRegionWidth(),
					sregion.getRegionHeight());
		}
	}
}
