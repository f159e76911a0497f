/*
 * Builds a form for changing the account password: it shows the nickname and three password boxes
 * inside a fixed 418x256 frame. Its confirm handler compares the typed current password with the
 * one held in Singleton's account array, and only on a match passes the values and the IFix
 * callback to GameManager.FixPwd. Instances come only from make(), whose private constructors
 * create the skin-backed Dialog before init() adds the content. The cancel button just hides the
 * dialog.
 */
package org.evdevel.xzly.dialogs;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.IFix;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.ui.FrameDivision;
import com.evdevel.gdx.core.ui.TextImageButton;
import com.evdevel.gdx.gui.EditView;

import org.evdevel.xzly.utils.Singleton;

public class FixDialog extends Dialog {

	private SingleClickListener leftClickListener, rightClickListener;
	private IFix iFix;
	private FixDialog() {
		super("", LoadPubAssets.skin);
	}

	private FixDialog(String nickName,String pwd,IFix iFix) {
		this();
		this.iFix = iFix;
		init(nickName, pwd);
	}

	/**
	 * The confirm handler reads the iFix field when it is clicked, so the callback given here is
	 * the one FixPwd receives.
	 */
	public static FixDialog make(String nickName,String pwd,IFix iFix) {
		return new FixDialog(nickName,pwd,iFix);
	}
	public Label numLabel;
	public Label xiaoHaoLabel;

	public void init(String nickName,String pwd) {
		// 使用框架
		FrameDivision fd = new FrameDivision(LoadPubAssets.skin);
		fd.setSize(418, 256);
		// The cell is 20 pixels taller than the frame and padded 20 more on top, which leaves room
		// for the title that init places partly above the frame.
		add(fd).width(fd.getWidth()).height(fd.getHeight() + 20).padTop(20);
		
		// 标题
		Image title = new Image(LoadHomeAssets.centerFontTitle);
		// Centres the title horizontally and sets its bottom to frame height minus half the title
		// height plus 20; for a 40-pixel-high title in this 256-high frame that is 256-20+20 =
		// 256, so it sits on the frame's top edge.
		title.setPosition(
				(fd.getWidth() - title.getWidth()) / 2,
				(fd.getHeight() - title.getHeight() / 2) + 20);
		fd.addActor(title);

		Label label = new Label("当前昵称:"+nickName, LoadPubAssets.skin, "yellow");
		Label label2 = new Label("输入当前密码:"+pwd, LoadPubAssets.skin, "yellow");
		Label label3 = new Label("输入新密码:"+pwd, LoadPubAssets.skin, "yellow");
		Label label4 = new Label("重复新密码:"+pwd, LoadPubAssets.skin, "yellow");

		fd.addActor(label);
		fd.addActor(label2);
		fd.addActor(label3);
		fd.addActor(label4);

		// Rows are 40 pixels apart, from y=200 down to y=80, and each edit box below takes the
		// same y as its label.
		label.setPosition(30, 200);
		label2.setPosition(30, 160);
		label3.setPosition(30, 120);
		label4.setPosition(30, 80);
		
		// One style is shared by all four edit boxes: the default font, the skin's tuYellow
		// colour, and the cursor and selection drawables.
		EditView.EditViewStyle s = new EditView.EditViewStyle(LoadPubAssets.skin.getFont("default-font"), LoadPubAssets.skin.getColor("tuYellow"), LoadPubAssets.skin.getDrawable("cursor"),LoadPubAssets.skin.getDrawable("select"), null, null);
		// The nickname box starts filled with the current nickname from the user data and also
		// uses it as the hint. Like the password boxes, it is capped at 10 characters.
		final String user_nickname = Singleton.getIntance().getUserData().getUser_nickname();
		final EditView edit1 = new EditView(user_nickname, s, GameManager.getIntance().keyBoardInterface);
		edit1.setSize(150, 36);
		edit1.setHint(user_nickname);
		edit1.setMaxLength(10);
		fd.addActor(edit1);
		// The x offsets differ per row (140, 185, 165, 165) and are set by hand, so changing a
		// label's text may mean moving its box.
		edit1.setPosition(140, 200);
		final EditView edit_pw0 = new EditView("", s, GameManager.getIntance().keyBoardInterface);
		edit_pw0.setSize(150, 36);
		edit_pw0.setHint("不超过10个字符");
		edit_pw0.setMaxLength(10);
		fd.addActor(edit_pw0);
		edit_pw0.setPosition(185, 160);
		
		final EditView edit_pw = new EditView("", s, GameManager.getIntance().keyBoardInterface);
		edit_pw.setSize(150, 36);
		edit_pw.setHint("不超过10个字符");
		edit_pw.setMaxLength(10);
		fd.addActor(edit_pw);
		edit_pw.setPosition(165, 120);
		
		final EditView edit_pw2 = new EditView("", s, GameManager.getIntance().keyBoardInterface);
		edit_pw2.setSize(150, 36);
		edit_pw2.setHint("重复输入密码");
		edit_pw2.setMaxLength(10);
		fd.addActor(edit_pw2);
		edit_pw2.setPosition(165, 80);
		
		
		TextImageButton leftBtn = new TextImageButton(LoadPubAssets.sure, LoadPubAssets.skin, "button");
		if(leftBtn!=null)
			leftBtn.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					// The stored password is the second element of the account array, so that
					// array must hold at least two entries and a non-null password or this click
					// throws.
					String[] account = Singleton.getIntance().getAccount();
					String user_loginname = account[0];
					String user_password = account[1];
					// Input is trimmed before comparing, so a typed ' abc ' matches a stored
					// 'abc'. A mismatch only shows a toast and leaves the dialog open.
					String password0 = edit_pw0.getText().trim();
					if(user_password.equals(password0)){
						// The dialog hides as soon as the current password matches, before the new
						// passwords are read; what happens with them is left to FixPwd and the
						// iFix callback.
						hide();
						String password = edit_pw.getText().trim();
						String password2 = edit_pw2.getText().trim();
						String user_loginname2 = Singleton.getIntance().getUserData().getUser_loginname();
						JSONObject retObj=new JSONObject();

						GameManager.getIntance().FixPwd(user_loginname2,user_password,password0,password,password2,retObj,iFix);
					}else
						GameManager.getIntance().showToast("当前密码输入有误,请重试");
				}
			});
		fd.addActor(leftBtn);
		leftBtn.setPosition(50, 20);
		
		TextImageButton rightBtn = new TextImageButton(LoadPubAssets.cancel,LoadPubAssets.skin, "button");
		if(rightBtn!=null)
			rightBtn.addListener(new SingleClickListener() {
				@Override
				public void onClick(InputEvent event, float x, float y) {
					// Cancel only hides the dialog; nothing is sent.
					hide();
				}
			});
		fd.addActor(rightBtn);
		rightBtn.setPosition(250, 20);
	}

	public void setLeftClickListener(SingleClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}
	

}
