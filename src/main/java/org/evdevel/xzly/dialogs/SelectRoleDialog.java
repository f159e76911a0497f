/*
 * Builds a full-screen role-creation dialog. On the left, a tilted carousel cycles through three
 * portraits and descriptions. On the right are a name field and a confirm button. The arrow
 * handlers and the confirm handler share role_id, so the role on show when confirm is pressed is
 * the one sent. Confirm checks the name, then on a background thread posts a "selectRole" request
 * and logs in again with the account stored in Singleton, passing iLogin along.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.LLabel;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadMenuAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.interfaces.ILogin;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Division;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.gui.EditView;

import org.evdevel.xzly.utils.Singleton;

public class SelectRoleDialog extends Dialog {
	Division layout;
	/**
	 * Parallel to xiangDrawable: entry i is the text for the role whose portrait is
	 * xiangDrawable[i], so both arrays must keep the same order and length.
	 */
	String[] descStrings;
	Drawable[] xiangDrawable;
	/**
	 * Index into descStrings and xiangDrawable, kept in 0..2 by the arrow handlers' wrap-around;
	 * its value at click time is sent as "role".
	 */
	int role_id;
	public SelectRoleDialog(final JSONObject user,final ILogin iLogin) {
		super("", LoadPubAssets.skin);
		// Drops the title table and content rows that Dialog's constructor adds, so the only child
		// is the layout added below.
		this.clear();
		setFillParent(true);

		setBackground(new TextureRegionDrawable(
				LoadMenuAssets.atlas_menu.findRegion("214")));

		layout = new Division();
		layout.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		add(layout).size(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);

		descStrings = new String[] {
				"优雅貌美的伯爵,金色卷曲的头发,碧绿的眼睛.身着华丽的衣装,有着人与吸血鬼混血的体质.善用刀剑为武器.",
				"身世十分神秘,背一把弯弓,游走在欧洲各大城市,寻觅吸血鬼的踪迹.",
				"身为狼人后裔,体质特异,力量极大,善用刀剑为武器." };

		xiangDrawable = new Drawable[] {
				new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("h001")),
				new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("h002")),
				new TextureRegionDrawable(LoadPubAssets.atlas_public.findRegion("h003"))
		};
		
		// buildLeft reads role_id to choose the first portrait and text, so it is set before that
		// call; the arrays above must also already be filled.
		role_id = 0;
		buildLeft();
		buildRight(user,iLogin);
	}

	private void buildLeft() {
		Division title = new Division(LoadMenuAssets.atlas_menu.findRegion("43"));

		// Pins the title image to the top-left of the base-size layout.
		title.setPosition(0, layout.getHeight() - title.getHeight());
		layout.addActor(title);

		Division center = new Division(620, 380);

		final ImageButton left = new ImageButton(LoadPubAssets.skin,"manager1");

		center.add(left);
		
		
		Division division = new Division(240,380);
		final Image xiangImage = new Image(xiangDrawable[role_id]);
		// The portrait starts half transparent and fades in over 2 seconds, while an endless
		// sequence drifts it 2 units down-left and back, 3 seconds each way.
		xiangImage.getColor().a = 0.5f;
		xiangImage.addAction(Actions.fadeIn(2));
		xiangImage.addAction(Actions.forever(
				Actions.sequence(Actions.moveBy(-2, -2,3), Actions.moveBy(2, 2, 3))
				));
		division.add(xiangImage).padLeft(20);
		center.add(division).size(division.getWidth(), division.getHeight());
		
		Division division2 = new Division(280,380);
		final LLabel roleDesc = new LLabel(descStrings[role_id], LoadPubAssets.skin,"black");
		roleDesc.setWidth(200);
		roleDesc.setWrap(true);
		division2.top();
		division2.add(roleDesc).padLeft(40).padTop(80).width(roleDesc.getWidth());
		center.add(division2).size(division2.getWidth(),division2.getHeight());
		
		final ImageButton right = new ImageButton(new TextureRegionDrawable(LoadPubAssets.skin.getRegion("76")), new TextureRegionDrawable(LoadPubAssets.skin.getRegion("77")));
		// The origin is moved to the centre of region "76" before rotating, so the 180-degree turn
		// flips the image in place instead of swinging it around its corner.
		right.getImage().setOrigin(LoadPubAssets.skin.getRegion("76").getRegionWidth()/2,LoadPubAssets.skin.getRegion("76").getRegionHeight()/2);
		right.getImage().rotate(180);
		center.add(right);
		
		Group group = new Group();
		group.setSize(580,380);
		// Tilts the whole carousel 8 degrees; with the origin at the group's centre the tilt
		// pivots about the middle of the 580x380 area.
		group.rotate(8);
		group.setOrigin(group.getWidth()/2,group.getHeight()/2);
		group.addActor(center);
		group.setPosition(20,100);
		layout.addActor(group);
		
		//左右切换
		left.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Steps back with wrap-around, e.g. 0 -> 2 -> 1 -> 0.
				if(role_id == 0)
					role_id = 2;
				else role_id--;
				
				roleDesc.setText(descStrings[role_id]);
				xiangImage.setDrawable(xiangDrawable[role_id]);
				// Clears the old fade and endless drift first; without this, each click would add
				// another forever action to the image.
				xiangImage.clearActions();
				// This branch restarts the fade from half opacity.
				xiangImage.getColor().a = 0.5f;
				xiangImage.addAction(Actions.fadeIn(2));
				xiangImage.addAction(Actions.forever(
						Actions.sequence(Actions.moveBy(-2, -2,3), Actions.moveBy(2, 2, 3))
						));
			}
		});
		
		right.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Steps forward with wrap-around, e.g. 1 -> 2 -> 0.
				if(role_id == 2)
					role_id = 0;
				else role_id++;
				
				roleDesc.setText(descStrings[role_id]);
				xiangImage.setDrawable(xiangDrawable[role_id]);
				xiangImage.clearActions();
				// This branch restarts the fade from fully transparent.
				xiangImage.getColor().a = 0;
				xiangImage.addAction(Actions.fadeIn(2));
				xiangImage.addAction(Actions.forever(
						Actions.sequence(Actions.moveBy(-2, -2,3), Actions.moveBy(2, 2, 3))
						));
				
				
			}
		});

	}

	private void buildRight(final JSONObject user,final ILogin iLogin) {
		FrameDivision content = new FrameDivision(LoadPubAssets.skin, "write");
		content.setSize(320, 200);
		content.setPosition(635, 270);
		Image title = new Image(LoadMenuAssets.atlas_menu.findRegion("44"));
		
		EditView.EditViewStyle editStyle = new EditView.EditViewStyle(LoadPubAssets.skin.getFont("default-font"),
				LoadPubAssets.skin.getColor("tuYellow"),LoadPubAssets.skin.getDrawable("cursor"),LoadPubAssets.skin.getDrawable("select"), null, null);
		
		final EditView ev = new EditView("",editStyle,GameManager.getIntance().keyBoardInterface) {
			@Override
			public boolean hasNext(boolean isNext) {
				return false;
			}
		};
		// Caps the nickname at 10 characters.
		ev.setMaxLength(10);
		Division division = new Division(LoadMenuAssets.atlas_menu.findRegion("47"));
		ev.setSize(200,63);
		division.add(ev).size(200,63);
		
		content.add(title).padBottom(10).row();
		content.add(division).padTop(10);
		
		layout.addActor(content);

		TextImageButton ok = new TextImageButton(LoadMenuAssets.atlas_menu.findRegion("41"),LoadPubAssets.skin,"menu");
		ok.setPosition(675, 130);
		layout.addActor(ok);
		
		//确定按钮
		ok.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {

				String name = ev.getText();
				// A null name fails the first test, because "".equals(null) is false, and is
				// caught by the second.
				if("".equals(name) || name == null){
					GameManager.getIntance().showToast("名称不能为空!");
				}else{
					// Names for which MinGanCi.isMinGan returns true get a toast and are not sent.
					if(MinGanCi.isMinGan(name)){
						GameManager.getIntance().showToast("名称不能含有敏感词!");
					}else{
						
						// The payload holds role_id as read at this click, the typed nickname, and
						// the user object given to the constructor. A JSONException is only
						// printed, so a failed put still sends a partly filled object.
						final JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("role", role_id);
							jsonObject.put("nickname", name);
							jsonObject.put("user", user);
						} catch (JSONException e){
							e.printStackTrace();
						}
						
						// The network calls run on a thread from GameManager, and login starts
						// only after post returns.
						GameManager.getIntance().startThread(new Runnable() {
							
							@Override
							public void run() {
								GameManager.getIntance().post("selectRole", jsonObject);
								// login takes account[0] and account[1] as its first two
								// arguments, so the stored account array needs at least two
								// entries.
								String[] account = Singleton.getIntance().getAccount();
								GameManager.getIntance().login(account[0], account[1], iLogin);
							}
						});
						
						
					}
				}
			}
		});

	}

}
