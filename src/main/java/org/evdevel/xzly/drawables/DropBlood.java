/*
 * A label wrapped in a group of its size with a centred origin, so scaling and rotation pivot
 * about its middle. Its actions stop while the Singleton pause flag is set.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.layout.Group;

import org.evdevel.xzly.utils.Singleton;

public class DropBlood extends Group implements Orderable{

	public Label label;
	public DropBlood(CharSequence text, Skin skin, String style) {
		label = new Label(text, skin, style);
		setSize(label.getWidth(), label.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		addActor(label);
	}
	@Override
	public void act(float delta) {
		if(!Singleton.getIntance().isPause())
			super.act(delta);
	}
	@Override
	public float getOrderY() {
		// A sort y of 0 makes CameraArea draw it after any child with a positive y.
		return 0;
	}
}
