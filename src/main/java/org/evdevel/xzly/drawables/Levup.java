/*
 * Plays a half-scale frame animation at a point inside a group and removes itself when the
 * animation ends. While playing forward at frame 4 it launches a separate image that shrinks,
 * rises and fades, then removes itself. show sets the position, attaches this actor and records
 * the group that image is added to, so show must run before playback reaches frame 4.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.layout.Group;

public class Levup extends ArcticAction {
	
	public Levup() {
		super(
				ArcticAction.load("arc/shengji.arc"),
				LoadPubAssets.atlas_public.findRegion("shengji"));
		drawScale = 0.5f;
	}
	private Group group;

	@Override
	protected void onActEnd(int currentAct, float currentFrame) {
		remove();
		
	}

	@Override
	protected void onUpdate(float delta, int currentAct, int currentFrame,
			int totalFrame, boolean forward) {
		// The image starts at scale 2, with its left edge half its width left of this actor's x
		// and 180 above its y. It shrinks to 1.5 in 0.2 s, then rises 100 while fading out over
		// 0.8 s.
		if(forward&&currentFrame==4){
				final LevUpImage image = new LevUpImage(LoadPubAssets.atlas_public.findRegion("uplev"));
				float x = getX() - image.getWidth() / 2;
				float y = getY() + 180;
				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
				image.setScale(2.0f);
				image.setPosition(x, y);
				group.addActor(image);
				image.addAction(Actions.sequence(
						Actions.scaleTo(1.5f, 1.5f, 0.2f, Interpolation.sineOut), 
						Actions.parallel(
								Actions.moveTo(x,100+ y, 0.8f),
								Actions.alpha(0.0f, 0.8f)),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								image.remove();
							}
						})
					));
		}
	}
	
	
	public void show(float x,float y,Group group){
		setPosition(x, y);
		group.addActor(this);
		this.group = group;
	}

	class LevUpImage extends Image implements Orderable{

		public LevUpImage(TextureAtlas.AtlasRegion region) {
			super(region);
		}

		@Override
		public float getOrderY() {
			return 0;
		}
		
	}
}
