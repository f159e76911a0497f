/*
 * Shows an NPC dialogue panel across the bottom of the stage: the NPC portrait overlaps a
 * nine-patch panel holding wrapped text, two small labels (yinbi, jinyan) and two buttons. Callers
 * fill the text with setConent, set the labels through the getters and choose the left button's
 * action with setLeftClick. The left button only runs that Runnable, while the right one hides the
 * dialog. show and hide keep the public isShow flag and touchability in step, so outside code can
 * check whether the panel is up.
 */
package org.evdevel.xzly.dialogs;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.TextImageButton;

import org.evdevel.xzly.roles.NPC;

public class MissionDialog extends Dialog {

	private TextImageButton left;
	private Label yinbi;
	private Runnable run;
	public boolean isShow;
	private Label contentLabel;
	private Label jinyan;

	public MissionDialog(NPC npc) {
		super("", LoadPubAssets.skin, "nobackgroud");
		setFillParent(true);
		// Drops the default title, content and button tables so the custom table below is the
		// dialog's only layout.
		clearChildren();

		Table table = new Table();
		table.bottom();
		add(table);
		Image npcImg = new Image(LoadPubAssets.atlas_public.findRegion(npc.getImageName()));
		npcImg.setOrigin(npcImg.getWidth() / 2, npcImg.getHeight() / 2);
		// Negative pads of 75 on both sides pull the portrait and the panel 150 pixels into each
		// other so they overlap.
		table.add(npcImg).padRight(-75f).bottom();

		Table uiTable = new Table();
		// Both backgrounds stretch a skin region with 20-pixel fixed borders on every side.
		uiTable.setBackground(new NinePatchDrawable(new NinePatch(LoadPubAssets.skin.getRegion("339"), 20, 20, 20, 20)));
		uiTable.setSize(600, 200);
		table.add(uiTable).padLeft(-75).bottom();

		// Brings the portrait to the front of its table so it is drawn over the panel where the
		// two overlap.
		npcImg.toFront();
		Table inTable = new Table();
		inTable.setBackground(new NinePatchDrawable(new NinePatch(LoadPubAssets.skin.getRegion("340"), 20, 20, 20, 20)));

		contentLabel = new Label("", LoadPubAssets.skin, "tuYellow");
		contentLabel.setFontScale(0.8f);
		contentLabel.setAlignment(Align.left);
		contentLabel.setWrap(true);
		inTable.add(contentLabel).size(530f, 116f).padLeft(210).padBottom(5);

		left = new TextImageButton(LoadHomeAssets.acceptMissionFont,
				LoadPubAssets.skin, "mission");
		TextImageButton right = new TextImageButton(LoadHomeAssets.leaveMissionFont,
				LoadPubAssets.skin, "mission");
		// Panel rows: the inner text box spans both columns, then come the two labels, then the
		// two buttons.
		uiTable.add(inTable).size(530f, 116f).colspan(2).row();
		yinbi = new Label("", LoadPubAssets.skin);
		yinbi.setSize(100, 30);
		yinbi.setFontScale(0.8f);
		 jinyan = new Label("", LoadPubAssets.skin);
		jinyan.setSize(100, 30);
		jinyan.setFontScale(0.8f);
		uiTable.add(yinbi).size(100, 24).padLeft(50);
		uiTable.add(jinyan).size(100, 24).row();
		uiTable.add(left).padRight(50).padLeft(100).padTop(5);
		uiTable.add(right).padLeft(50).padTop(5);

		left.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// With no Runnable set, clicking does nothing and the dialog stays open; the
				// Runnable must call hide itself if closing is wanted.
				if (run != null) {
					run.run();
				}
			}
		});
		right.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
			}
		});
	}

	public Label getJinyan() {
		return jinyan;
	}

	public TextImageButton getLeft() {
		return left;
	}

	public Label getYinbi() {
		return yinbi;
	}

	@Override
	public void hide() {
		// Touch is turned off first so clicks during the closing animation are ignored; show turns
		// it back on before the dialog appears.
		setTouchable(Touchable.disabled);
		isShow = false;
		super.hide();
	}

	public void setConent(String content) {
		contentLabel.setText(content);
	}

	public void setLeftClick(Runnable run) {
		this.run = run;
	}

	@Override
	public Dialog show(Stage stage) {
		setTouchable(Touchable.enabled);
		isShow = true;
		return super.show(stage);
	}
}
