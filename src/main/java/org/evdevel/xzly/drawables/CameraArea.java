/*
 * A scene2d group that draws its children through its own orthographic camera and layers them by
 * height. One constructor sets up only a w by h viewport. The other also lays two background
 * regions side by side, each scaled to height h while keeping the left region's aspect ratio. act
 * updates the camera every frame, and draw installs its combined matrix on the batch before
 * drawing. drawChildren re-sorts the child array so higher y draws first and lower actors land on
 * top, then draws the children with optional culling. Orderable children supply their own sort y
 * in place of getY.
 */
package org.evdevel.xzly.drawables;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.SnapshotArray;
import com.evdevel.gdx.core.interfaces.Orderable;
import com.evdevel.gdx.core.layout.Group;

/**
 * 摄像头
 */
public class CameraArea extends Group
{
	public OrthographicCamera camera;
	public int dir;
	public float w;
	public float h;
	private BackgroudImage left;
	private BackgroudImage right;
	/**
	 * Native size of the left region before scaling.
	 */
	private float oldwidth;
	private float oldheight;
	/**
	 * Width over height of the left region, also used for the right one.
	 */
	private float proportion;

	public CameraArea(float w, float h)
	{
		this.w = w;
		this.h = h;
		camera = new OrthographicCamera();
		// Centring the camera on the area maps world (0,0) to the bottom-left of the view.
		camera.position.set(w / 2, h / 2, 0);
		camera.viewportWidth = w;
		camera.viewportHeight = h;
		setSize(w, h);
	}

	public CameraArea(float w, float h, TextureAtlas.AtlasRegion leftbackground, TextureAtlas.AtlasRegion rightbackground) {
		//添加底部背景图
		left = new BackgroudImage(leftbackground);
		right = new BackgroudImage(rightbackground);
		
		//根据高度计算底图的实际宽高以及所占比例
		oldwidth = left.getWidth();
		oldheight = left.getHeight();
		// Example: a 960 by 540 region gives 1.777…; with h 720 each background becomes 1280 wide
		// and the group 2560 wide.
		proportion = oldwidth/oldheight;
		this.w = w;
		this.h = h;
		left.setSize(proportion*h, h);
		right.setSize(proportion * h, h);
		camera = new OrthographicCamera();
		camera.position.set(w / 2, h / 2, 0);
		camera.viewportWidth = w;
		camera.viewportHeight = h;
		addActor(left);
		right.setX(left.getWidth());
		addActor(right);
		setSize(left.getWidth()+right.getWidth(), h);
	}

	@Override
	public void act(float delta)
	{
		// Recomputes camera.combined from the position, so moves made before draw take effect this
		// frame.
		camera.update();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		batch.setProjectionMatrix(camera.combined);
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha)
	{
		parentAlpha *= getColor().a;

		SnapshotArray<Actor> children = getChildren();
		// The swap sort writes straight into the child array, so it reorders the group's children
		// permanently; ys 100, 300, 200 end as 300, 200, 100.
		for (int i = 0; i < children.size; i++)
		{
			// 按Y轴排序
			for (int j = i + 1; j < children.size; j++)
			{
				Actor actor1 = children.items[i];
				Actor actor2 = children.items[j];

				float y1 = actor1 instanceof Orderable ? ((Orderable) actor1).getOrderY() : actor1.getY();
				float y2 = actor2 instanceof Orderable ? ((Orderable) actor2).getOrderY() : actor2.getY();
				if (y1 < y2)
				{
					Actor temp = children.items[i];
					children.items[i] = children.items[j];
					children.items[j] = temp;
				}
			}
		}

		// begin() hands out a snapshot, so children added or removed during drawing don't disturb
		// this loop; end() releases it.
		Actor[] actors = children.begin();
		// Uses the copy kept by the setCullingArea override.
		Rectangle cullingArea = this.cullingArea;
		if (cullingArea != null)
		{
			// Draw children only if inside culling area.
			float cullLeft = cullingArea.x;
			float cullRight = cullLeft + cullingArea.width;
			float cullBottom = cullingArea.y;
			float cullTop = cullBottom + cullingArea.height;
			if (isTransform())
			{
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor child = actors[i];
					if (!child.isVisible())
						continue;
					float cx = child.getX(), cy = child.getY();
					// The test is done in the group's local coordinates; a child that only touches
					// an edge still counts as visible.
					if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft
							&& cy + child.getHeight() >= cullBottom)
						child.draw(batch, parentAlpha);
				}
				// Submits queued sprites while this group's transform is still on the batch.
				batch.flush();
			}
			else
			{
				// Without a transform, each child is shifted by the group's position for its draw
				// and then moved back, so stored positions stay local.
				float offsetX = getX(), offsetY = getY();
				setX(0);
				setY(0);
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor child = actors[i];
					if (!child.isVisible())
						continue;
					float cx = child.getX(), cy = child.getY();
					if (cx <= cullRight && cy <= cullTop && cx + child.getWidth() >= cullLeft
							&& cy + child.getHeight() >= cullBottom)
					{
						child.setX(cx + offsetX);
						child.setY(cy + offsetY);
						child.draw(batch, parentAlpha);
						child.setX(cx);
						child.setY(cy);
					}
				}
				setX(offsetX);
				setY(offsetY);
			}
		}
		else
		{
			// No culling, draw all children.
			if (isTransform())
			{
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor child = actors[i];
					if (!child.isVisible())
						continue;
					child.draw(batch, parentAlpha);
				}
				batch.flush();
			}
			else
			{
				float offsetX = getX(), offsetY = getY();
				setX(0);
				setY(0);
				for (int i = 0, n = children.size; i < n; i++)
				{
					Actor child = actors[i];
					if (!child.isVisible())
						continue;
					float cx = child.getX(), cy = child.getY();
					child.setX(cx + offsetX);
					child.setY(cy + offsetY);
					child.draw(batch, parentAlpha);
					child.setX(cx);
					child.setY(cy);
				}
				setX(offsetX);
				setY(offsetY);
			}
		}
		children.end();
	}

	public OrthographicCamera getCamera()
	{
		return camera;
	}

	public float getProportion()
	{
		return proportion;
	}

	@Override
	public void setCullingArea(Rectangle cullingArea)
	{
		super.setCullingArea(cullingArea);
		this.cullingArea = cullingArea;
	}

	private Rectangle cullingArea;

	private class BackgroudImage extends Image implements Orderable
	{

		public BackgroudImage(TextureAtlas.AtlasRegion region)
		{
			super(region);
		}

		@Override
		public float getOrderY()
		{
			// A fixed sort y of 540 puts the backgrounds ahead of every child whose y is below
			// 540, so those children draw on top of them.
			return 540;
		}
	}
}
