/*
 * Draws a one-line debug readout of the frame rate and the Java and native heap sizes in
 * megabytes, opening and closing the batch itself, so the caller must not have begun it.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evdevel.gdx.core.assets.Assets;

public class FPS {
	
	private BitmapFont font = Assets.font;
	public void draw(SpriteBatch batch,float x,float y){
		batch.begin();
		font.setColor(Color.BLUE);
		long total_mul = 10;
		// Multiplying by 10 before shifting by 20 keeps one decimal: 52428800 bytes gives 500,
		// shown as 50.0.
		long total_round = (Gdx.app.getJavaHeap() * total_mul) >> 20;
		float javaHeap = total_round / 10.0F;
		total_round = (Gdx.app.getNativeHeap() * total_mul) >> 20;
		float nativeHeap = total_round / 10.0F;
		font.draw(batch,"FPS:"+Gdx.graphics.getFramesPerSecond()+" JavaHeap:"+javaHeap+"MB NativeHeap:"+nativeHeap+"MB", x, y);
		batch.end();
	}
}
