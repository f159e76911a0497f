/*
 * Holds the text while the platform's keyboard edits it. A click calls open, which gives this
 * field stage focus and passes the text, hint, password flag, length limit and whether a next
 * field exists to KeyBoardInterface. The keyboard reports back through onTextChanged and onAction.
 * onAction either hands over to the next visible EditView or closes the keyboard. Every text
 * change goes through setText, which applies the length limit. draw shows the masked text or the
 * hint, cut to fit, with a cursor while focused.
 */
package com.evdevel.gdx.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.gui.interfaces.KeyBoardInterface;

/**
 * 输入框：点击后由平台的输入法（KeyBoardInterface）输入文字，再把文字交回这里显示。
 * Supports a hint shown while empty, a maximum length and password mode.
 */
public class EditView extends Widget implements KeyBoardInterface.KeyBoardListener {
	private EditViewStyle style;
	private final KeyBoardInterface keyBoard;
	/** Read by worker threads, e.g. to send a login. */
	private volatile String text = "";
	private String hint;
	private int maxLength;
	private boolean passwordMode;
	private char passwordCharacter = '*';

	public EditView(String text, Skin skin, KeyBoardInterface keyBoard) {
		this(text, skin.get(EditViewStyle.class), keyBoard);
	}

	public EditView(String text, Skin skin, String styleName, KeyBoardInterface keyBoard) {
		this(text, skin.get(styleName, EditViewStyle.class), keyBoard);
	}

	public EditView(String text, EditViewStyle style, KeyBoardInterface keyBoard) {
		this.style = style;
		this.keyBoard = keyBoard;
		setText(text);
		// Preferred width is 0, so the field has no width until a parent or caller sets one.
		setSize(getPrefWidth(), getPrefHeight());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				open();
			}
		});
	}

	/**
	 * Hands the field to the platform's keyboard.
	 */
	public void open() {
		Stage stage = getStage();
		if (stage != null)
			stage.setKeyboardFocus(this);
		// The keyboard opens even when the field is on no stage.
		keyBoard.openKeyboard(this, text, hint, passwordMode, maxLength, hasNext(true));
	}

	/**
	 * Whether another input field follows this one on the screen (or precedes it, for false).
	 */
	public boolean hasNext(boolean isNext) {
		return find(isNext) != null;
	}

	private EditView find(boolean isNext) {
		// The search starts from the topmost parent, so the neighbouring fields can sit in other
		// groups.
		Actor root = this;
		while (root.getParent() != null)
			root = root.getParent();
		if (!(root instanceof Group))
			return null;
		Array<EditView> views = new Array<EditView>();
		collect((Group) root, views);
		// With fields A, B and C in tree order, next from B gives C and previous gives A; next
		// from C is index 3, which is out of range, so the result is null.
		int i = views.indexOf(this, true) + (isNext ? 1 : -1);
		return i >= 0 && i < views.size ? views.get(i) : null;
	}

	private static void collect(Group group, Array<EditView> views) {
		for (int i = 0; i < group.getChildren().size; i++) {
			Actor actor = group.getChildren().get(i);
			// A hidden group hides all of its fields, so none of them count as neighbours.
			if (!actor.isVisible())
				continue;
			if (actor instanceof EditView)
				views.add((EditView) actor);
			else if (actor instanceof Group)
				collect((Group) actor, views);
		}
	}

	@Override
	public void onTextChanged(String text) {
		setText(text);
	}

	@Override
	public void onAction(boolean next) {
		// When no field follows, or when next is false, the keyboard closes and focus is dropped
		// if this field still holds it.
		EditView view = next && hasNext(true) ? find(true) : null;
		if (view != null) {
			view.open();
			return;
		}
		keyBoard.closeKeyboard();
		if (getStage() != null && getStage().getKeyboardFocus() == this)
			getStage().setKeyboardFocus(null);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		if (text == null)
			text = "";
		// A limit of 0 or below means no limit; with a limit of 4, "abcdef" is stored as "abcd".
		if (maxLength > 0 && text.length() > maxLength)
			text = text.substring(0, maxLength);
		this.text = text;
	}

	/**
	 * 为空时显示的提示
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		// Re-applies the new limit to the current text, so lowering the limit trims text that is
		// already there.
		setText(text);
	}

	public void setPasswordMode(boolean passwordMode) {
		this.passwordMode = passwordMode;
	}

	public void setPasswordCharacter(char passwordCharacter) {
		this.passwordCharacter = passwordCharacter;
	}

	/**
	 * The text as shown: masked in password mode.
	 */
	String getDisplayText() {
		// The volatile field is read once, so the length and the result come from the same string;
		// "secret" shows as six mask characters.
		String text = this.text;
		if (!passwordMode)
			return text;
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
			masked.append(passwordCharacter);
		return masked.toString();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX(), y = getY(), left = 0, right = 0;
		if (style.background != null) {
			style.background.draw(batch, x, y, getWidth(), getHeight());
			left = style.background.getLeftWidth();
			right = style.background.getRightWidth();
		}
		BitmapFont font = style.font;
		// This is the width inside the background's side paddings. The loop below drops characters
		// from the front until the font's bounds fit, so the end of the text stays visible.
		float visible = getWidth() - left - right;
		String shown = getDisplayText();
		Color fontColor = style.fontColor;
		if (shown.length() == 0 && hint != null) {
			shown = hint;
			if (style.messageFontColor != null)
				fontColor = style.messageFontColor;
		}
		// 超出宽度时只显示末尾部分
		while (shown.length() > 0 && font.getBounds(shown).width > visible)
			shown = shown.substring(1);
		// Centres the cap height vertically, since font.draw takes y as the top of the text.
		float textY = y + (getHeight() + font.getCapHeight()) / 2;
		if (fontColor != null)
			font.setColor(fontColor.r, fontColor.g, fontColor.b, fontColor.a * parentAlpha);
		font.draw(batch, shown, x + left, textY);
		Stage stage = getStage();
		if (style.cursor != null && stage != null && stage.getKeyboardFocus() == this) {
			// The cursor sits after the shown text, or at the left edge while the field is empty
			// and the hint shows, and it spans one line height below textY.
			float end = text.length() == 0 ? 0 : font.getBounds(shown).width;
			style.cursor.draw(batch, x + left + end, textY - font.getLineHeight(), style.cursor.getMinWidth(), font.getLineHeight());
		}
	}

	@Override
	public float getPrefWidth() {
		return 0;
	}

	@Override
	public float getPrefHeight() {
		// The height fits one line plus the background's top and bottom padding, but is never less
		// than the background's minimum height.
		float height = style.font.getLineHeight();
		if (style.background != null)
			height = Math.max(height + style.background.getTopHeight() + style.background.getBottomHeight(), style.background.getMinHeight());
		return height;
	}

	public static class EditViewStyle {
		public BitmapFont font;
		public Color fontColor, messageFontColor;
		public Drawable cursor, selection, background;

		public EditViewStyle() {
		}

		public EditViewStyle(BitmapFont font, Color fontColor, Drawable cursor, Drawable selection, Drawable background, Color messageFontColor) {
			this.font = font;
			this.fontColor = fontColor;
			this.cursor = cursor;
			this.selection = selection;
			this.background = background;
			this.messageFontColor = messageFontColor;
		}
	}
}
