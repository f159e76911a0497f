/*
 * A selectable box that shows one item described by a JSON object: a picture and, for some item
 * types, an "xN" count label. setInfo picks the picture from the item's "type" and "code" and
 * passes it to setImage. The picture actor and the label are each created on first use, then
 * reused and hidden rather than removed. A null info hides both.
 */
package org.evdevel.xzly.ui;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.assets.LoadHomeAssets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.ui.CheckedDivision;

import org.evdevel.xzly.utils.XzlyTools;

public class GoodsBox extends CheckedDivision {
	JSONObject info;
	Image fontImage;
	Label num;
	public GoodsBox(Skin skin) {
		super(skin);
	}

	public GoodsBox(Skin skin, String styleName) {
		super(skin, styleName);
	}

	public GoodsBox(CheckedDivisionStyle style) {
		super(style);
	}


	public TextureRegionDrawable getImageDrawable(){
		return fontImage==null?null:(TextureRegionDrawable) fontImage.getDrawable();
	}

	public JSONObject getInfo() {
		return info;
	}

	/**
	 * The first non-null image becomes the child actor, sized to the box and scaled by 0.9 around
	 * its centre, which leaves a 5% margin on each side. For example, a 100x100 box shows a 90x90
	 * picture. Later calls only copy the drawable into that actor and do not add the passed Image.
	 * Null hides the picture.
	 */
	public void setImage(Image image){
		if(image!=null){
			if(this.fontImage==null){
				this.fontImage = image;
				fontImage.setSize(getWidth(), getHeight());
				fontImage.setOrigin(fontImage.getWidth()/2, fontImage.getHeight()/2);
				fontImage.setScale(0.9f);
				fontImage.setPosition((getWidth()-fontImage.getWidth())/2, (getHeight()-fontImage.getHeight())/2);
				addActor(fontImage);
			}else{
				fontImage.setVisible(true);
				fontImage.setDrawable(image.getDrawable());
			}

		}else{
			if(fontImage!=null)
				fontImage.setVisible(false);
		}
	}
	
	public void setInfo( JSONObject info) {
		this.info = info;
		if (info != null) {
			try {
				// Types below 11 use the atlas region named by the code. Other types use one fixed
				// home region. If "type" or "code" is missing, the exception is logged and the
				// previous picture stays.
				if(info.getInt("type")<11)
					setImage(XzlyTools.getEquipImageByCode(info.getString("code")));
				else
					setImage(new Image(LoadHomeAssets.atlas_home.findRegion("297")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (num == null) {
				num = new Label("", LoadPubAssets.skin, "orange");
				num.setWidth(50);
				num.setAlignment(Align.right);
				num.setVisible(false);
				// The label is 50 wide and sits 15 right of centre, 10 up. In a 100-wide box, x =
				// 25 + 15 = 40, so its right-aligned text ends at 90.
				num.setPosition((getWidth() - num.getWidth()) / 2 + 15, 10);
				num.setZIndex(100);
				addActor(num);
			}
			try {
				// Type 9 with count 3 shows "x3". Type 7, or a count of 0, hides the label. A
				// missing key leaves the label as it was.
				if (info.getInt("type") >= 8 && info.getInt("count") > 0) {
					num.setText("x" + info.getInt("count"));
					num.setVisible(true);
				} else {
					num.setVisible(false);
				}
			} catch (JSONException e) {
			}

		} else {
			setImage(null);
			if(num!=null)
				num.setVisible(false);
		}
	}
}
