/*
 * An actor that lays its text out once in a BitmapFontCache, using the skin's default font, and
 * tints a fixed glyph range blue. draw moves the cache to the actor's position and then draws it.
 * setWrap lays the text out again, wrapped to the current width.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.gdx.core.assets.LoadPubAssets;

public class HTMLLabel extends Actor {
	CharSequence text;
	BitmapFontCache cache;
	boolean wrap;
	int blueEnd;
	public HTMLLabel(CharSequence text) {
		this.text=text;
		cache=new BitmapFontCache(LoadPubAssets.skin.getFont("default-font"), true);
		BitmapFont.TextBounds bounds = cache.setMultiLineText(text, 0, 0);
		
		// Glyphs 6 to 9 are tinted blue, as far as the text reaches: the cache holds no more.
		blueEnd = Math.min(9, text.length());
		cache.setColor(Color.BLUE, 6, blueEnd);
		setSize(bounds.width, bounds.height);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		cache.setPosition(getX(), getY());
		cache.draw(batch,parentAlpha);
	}
	
	
	
	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		// The tint is applied again to the new layout, over the same range the constructor used.
		BitmapFont.TextBounds bounds = cache.setWrappedText(text, 0, 0, getWidth());
		cache.setColor(Color.BLUE, 6, blueEnd);
		setSize(bounds.width, bounds.height);
	}

	
}
