package com.evdevel.gdx.gui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The login dialog's two fields: text from the keyboard, the length limit, the password mask and "next".
 */
public class EditViewTest {
	static { com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; }

	private final List<String> keyboard = new ArrayList<String>();
	private final KeyBoardInterface kb = new KeyBoardInterface() {
		public void openKeyboard(KeyBoardListener target, String text, String hint, boolean password, int maxLength,
				boolean hasNext) {
			keyboard.add("open " + text + "|" + hint + "|" + password + "|" + maxLength + "|" + hasNext);
		}

		public void closeKeyboard() {
			keyboard.add("close");
		}
	};

	@Test
	public void textLengthPasswordAndNext() {
		// A font without glyphs: no texture is needed.
		EditView.EditViewStyle style = new EditView.EditViewStyle(new BitmapFont(new BitmapFontData(), new TextureRegion(),
				false), null, null, null, null, null);
		EditView name = new EditView("", style, kb), password = new EditView("", style, kb);
		name.setHint("登录名");
		name.setMaxLength(10);
		password.setMaxLength(10);
		password.setPasswordCharacter('*');
		password.setPasswordMode(true);
		Group dialog = new Group();
		dialog.addActor(name);
		dialog.addActor(password);

		name.open();
		name.onTextChanged("abcdefghijklmn");
		assertEquals("abcdefghij", name.getText());
		// "next" on the keyboard moves to the password field, which is masked; "done" there closes the keyboard.
		name.onAction(true);
		password.onTextChanged("secret");
		assertEquals("secret", password.getText());
		assertEquals("******", password.getDisplayText());
		assertEquals("abcdefghij", name.getDisplayText());
		password.onAction(false);
		assertEquals("[open |登录名|false|10|true, open |null|true|10|false, close]", keyboard.toString());
	}
}
