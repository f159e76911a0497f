/*
 * Shows one line as a row of Labels, one per stretch, so that tagged text can use its own skin
 * style. The constructor walks the regex matches once and splits the text into runs. Preferred
 * width sums the runs and preferred height takes the tallest. draw places the runs left to right
 * on every frame.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带标签的单行文字：&lt;font style="red"&gt;...&lt;/font&gt; 中的文字用皮肤里该名字的 LabelStyle 显示，
 * the rest with the label's own style.
 */
public class TAGLabel extends Widget {
	private static final Pattern TAG = Pattern.compile("<font style=\"([^\"]*)\">(.*?)</font>", Pattern.DOTALL);
	private final Array<Label> parts = new Array<Label>();
	private int alignment = Align.left;

	public TAGLabel(String text, Skin skin) {
		this(text, skin, "default");
	}

	public TAGLabel(String text, Skin skin, String styleName) {
		Matcher matcher = TAG.matcher(text);
		// For a<font style="red">b</font>c the runs are "a" in the given style, "b" in red, then
		// "c"; an empty stretch makes no Label.
		int last = 0;
		while (matcher.find()) {
			addPart(text.substring(last, matcher.start()), skin, styleName);
			addPart(matcher.group(2), skin, matcher.group(1));
			last = matcher.end();
		}
		addPart(text.substring(last), skin, styleName);
		setSize(getPrefWidth(), getPrefHeight());
	}

	private void addPart(String text, Skin skin, String styleName) {
		if (text.length() > 0)
			parts.add(new Label(text, skin, styleName));
	}

	public void setFontScale(float fontScale) {
		for (Label part : parts)
			part.setFontScale(fontScale);
		invalidateHierarchy();
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX(), width = getPrefWidth();
		// Right alignment puts all the spare width before the row, and having neither left nor
		// right puts half of it there: with width 200 and runs of 120 the row starts at x+80 or
		// x+40.
		if ((alignment & Align.right) != 0)
			x += getWidth() - width;
		else if ((alignment & Align.left) == 0)
			x += (getWidth() - width) / 2;
		for (Label part : parts) {
			part.setBounds(x, getY() + (getHeight() - part.getPrefHeight()) / 2, part.getPrefWidth(), part.getPrefHeight());
			// Each run takes this widget's colour, so tints and fades on this widget reach all of
			// them.
			part.setColor(getColor());
			part.draw(batch, parentAlpha);
			x += part.getWidth();
		}
	}

	@Override
	public float getPrefWidth() {
		float width = 0;
		for (Label part : parts)
			width += part.getPrefWidth();
		return width;
	}

	@Override
	public float getPrefHeight() {
		float height = 0;
		for (Label part : parts)
			height = Math.max(height, part.getPrefHeight());
		return height;
	}
}
