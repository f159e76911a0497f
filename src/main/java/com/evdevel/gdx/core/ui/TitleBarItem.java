/*
 * Draws a tab as two stacked layers, a selected and an unselected background from a skin style,
 * each holding the same title. The title is a label for a String or an image for a TextureRegion.
 * setSelected makes one layer visible and hides the other, and the preferred size grows to fit the
 * larger style region. The style must be set before the size is measured and before init builds
 * the layers, and both constructors follow that order.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.layout.Division;

public class TitleBarItem extends Division
{
    public Division      seldiv;
    public Division      noseldiv;

    private TitleBarItemStyle style;
    private Object titleName;
    private boolean isSelected;
    private Actor noselTitle;
    private Actor   selTitle;

    public TitleBarItem(Object titleName, Skin skin)
    {
        super(skin);
        this.titleName = titleName;
        setStyle(skin.get(TitleBarItemStyle.class));
        this.setWidth(getPrefWidth());
        this.setHeight(getPrefHeight());
        this.setTouchable(Touchable.enabled);
        init();
    }

    public TitleBarItem(Object titleName, Skin skin, String styleName)
    {
        super(skin);
        this.titleName = titleName;
        setStyle(skin.get(styleName, TitleBarItemStyle.class));
        this.setWidth(getPrefWidth());
        this.setHeight(getPrefHeight());
        init();
    }

    /**
     * Takes the largest of the layout's own preferred height and the two style region heights,
     * skipping null regions. For example, 40 with regions of 48 and 44 gives 48; getPrefWidth
     * works the same way on widths.
     */
    @Override
    public float getPrefHeight()
    {
        float height = super.getPrefHeight();
        if (style.selected != null)
        {
            height = Math.max(height, style.selected.getRegionHeight());
        }
        if (style.noselected != null)
        {
            height = Math.max(height, style.noselected.getRegionHeight());
        }
        return height;
    }

    @Override
    public float getPrefWidth()
    {
        float width = super.getPrefWidth();
        if (style.selected != null)
        {
            width = Math.max(width, style.selected.getRegionWidth());
        }
        if (style.noselected != null)
        {
            width = Math.max(width, style.noselected.getRegionWidth());
        }
        return width;
    }

    /**
     * Title labels use the shared LoadPubAssets skin, not the skin passed to the constructor. Both
     * layers stay visible until setSelected is first called, and the selected layer is drawn on
     * top because it is added last.
     */
    public void init()
    {
        seldiv = new Division(style.selected);
        noseldiv = new Division(style.noselected);
        if(titleName instanceof String){
            noselTitle = new Label((String)titleName, LoadPubAssets.skin);
            selTitle = new Label((String)titleName, LoadPubAssets.skin);
        }else if(titleName instanceof TextureRegion){
            noselTitle = new Image((TextureRegion)titleName);
            selTitle = new Image((TextureRegion)titleName);
        }
        noseldiv.add(noselTitle);
        seldiv.add(selTitle);
        addActor(noseldiv);
        addActor(seldiv);
    }

    public boolean isSelected()
    {
        return isSelected;
    }
    
    /**
     * Pads the title cell in both layers by the same amount, so the title keeps its position when
     * the selection changes. It needs init to have run first.
     */
    public void setMarginTop(float padTop){
    	noseldiv.getCell(noselTitle).padTop(padTop);
    	seldiv.getCell(selTitle).padTop(padTop);
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
        if (this.isSelected)
        {
            seldiv.setVisible(true);
            noseldiv.setVisible(false);
        } else
        {
            seldiv.setVisible(false);
            noseldiv.setVisible(true);
        }
    }

    public void setStyle(TitleBarItemStyle style)
    {
        if (style == null)
            throw new IllegalArgumentException("style cannot be null.");
        this.style =  style;
    }

    /**
     * Either region may be null, and a null region adds nothing to the preferred size.
     */
    static class TitleBarItemStyle
    {
        public TextureRegion selected;
        public TextureRegion noselected;
        public TitleBarItemStyle(){}
        public TitleBarItemStyle(TextureRegion selected, TextureRegion noselected)
        {
            this.selected = selected;
            this.noselected = noselected;
        }
    }
}
