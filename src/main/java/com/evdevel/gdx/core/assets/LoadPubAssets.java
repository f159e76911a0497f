/*
 * Holds shared game assets in static fields so any screen can reach them. buildAssets pairs file
 * paths with their asset types. loadAssets runs the superclass step and queues every sound path in
 * a new SoundPool. loadTextures then pulls regions from the public atlas, and loadSound finishes
 * the sound pool. The base loading cycle calls loadAssets when loading starts, and calls
 * loadTextures and loadSound only after the asset manager reports completion, so the pool and the
 * atlas exist before the later steps run. unloadAssets releases the superclass assets and then the
 * sound pool.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.SoundPool;

/**
 * Every field here is static, so all instances share them, and a later load by another instance
 * overwrites the values seen by every screen.
 */
public class LoadPubAssets extends LoadObjectAssets {
	
	// 定义公用的皮肤
	public static Skin skin;

	/**
	 * Index 0 holds an empty entry, so the named roles sit at indexes 1 and 2.
	 */
	public static String[] rolename = { "", "亚瑟", "罗兰" };

	// 所需字体
	public static AtlasRegion helpFont, aboutFont, setFont;// 关于 修改昵称  帮助的字体
	public static AtlasRegion sure, cancel,bg;// 确定 取消
	
	/**
	 * Each array stays null until loadTextures fills it with three regions from the public atlas.
	 */
	public static AtlasRegion[] roleImage,roleHeadImage,friendHeadImage,friendroleImage;//人物主图片，小头像，好友人物主图片
	
	public static AtlasRegion music,effect;
	
	// 音效
	public static SoundPool soundPool;
	public static TextureAtlas atlas_r0;//公共 角色动画
	public static TextureAtlas atlas_r1;// 角色动画
	public static TextureAtlas atlas_p1;// 怪物动画
	
	public static TextureAtlas atlas_r2;// 追加角色动画
	public static TextureAtlas atlas_p2;// 追加怪物动画
	public static TextureAtlas atlas_public;
	public static TextureAtlas atlas_test;

	public static String sound_anjian = "sound/anjian.ogg";

	public static String sound_jingongji1 = "sound/jingongji1.ogg";
	public static String sound_yuangongji1 = "sound/yuangongji1.ogg";
	public static String sound_direngongji1 = "sound/direngongji1.ogg";
	public static String sound_direngongji2 = "sound/direngongji2.ogg";
	public static String sound_zhudead1 = "sound/zhudead1.ogg";
	public static String sound_zhudead2 = "sound/zhudead2.ogg";
	public static String sound_jiyue = "sound/jiyue.ogg";// 激越
	public static String sound_poxiao = "sound/poxiao.ogg";// 破晓
	public static String sound_tianlei = "sound/tianlei.ogg";// 天雷
	public static String sound_jianghua = "sound/jianghua.ogg";// 降华
	public static String sound_wujian = "sound/wujian.ogg";// 五剑
	public static String sound_shouhu = "sound/shouhu.ogg";// 守护
	public static String sound_zhiliao = "sound/zhiliao.ogg";// 治疗
	public static String sound_shengguang = "sound/shengguang.ogg";// 圣光
	public static String sound_langhao = "sound/langhao.ogg";// 浪号
	public static String sound_shixue = "sound/shixue.ogg";// 噬血
	public static String sound_baiye = "sound/baiye.ogg";// 摆曳
	public static String sound_shizi = "sound/shizi.ogg";// 狮子
	public static String sound_juewang = "sound/juewang.ogg";// 绝王
	public static String sound_guaidead1 = "sound/guaidead1.ogg";// 怪物死亡，女
	public static String sound_guaidead2 = "sound/guaidead2.ogg";// 怪物死亡，男
	public static String sound_shengji = "sound/shengji.ogg";
	public static String sound_lost = "sound/lost.ogg";
	public static String sound_jingongji2 = "sound/jingongji2.ogg";

	public static Music denglu_bm,fight1,fight2,fight3,fight4,fight5,city1,city2,city3;
	
	public LoadPubAssets(AssetManager assetManager){
		super(assetManager);
	}

	@Override
	protected void loadTextures() {

		// atlas_public must already be assigned when this runs, and build() calls getTextures()
		// just before this method. In libGDX, findRegion returns null for a name the atlas lacks,
		// so a missing region leaves its field null instead of failing here.
		helpFont = atlas_public.findRegion("53");
		setFont = atlas_public.findRegion("54");
		aboutFont = atlas_public.findRegion("52");
		sure = atlas_public.findRegion("48");
		cancel = atlas_public.findRegion("49");
		bg = atlas_public.findRegion("72");
		music = atlas_public.findRegion("78");
		effect = atlas_public.findRegion("79");
		
		// Each array is rebuilt as a new object on every call, so a caller that kept the old array
		// still sees the old regions.
		roleImage= new AtlasRegion[]{atlas_public.findRegion("h001"),atlas_public.findRegion("h002"),atlas_public.findRegion("h003")};
		roleHeadImage= new AtlasRegion[]{atlas_public.findRegion("162"),atlas_public.findRegion("163"),atlas_public.findRegion("164")};
		friendHeadImage= new AtlasRegion[]{atlas_public.findRegion("165"),atlas_public.findRegion("165"),atlas_public.findRegion("166")};
		friendroleImage= new AtlasRegion[]{atlas_public.findRegion("p002"),atlas_public.findRegion("p002"),atlas_public.findRegion("p003")};
	}

	@Override
	protected void loadSound() {
		// soundPool is created in loadAssets, so this line needs loadAssets to have run first, or
		// it throws a NullPointerException on the null static field.
		soundPool.build();
	}

	@Override
	public void buildAssets() {
		// This only records path-to-type pairs in the inherited map; nothing is read from disk in
		// this method.
		assetMaping.put("skin/default.json", Skin.class);
		assetMaping.put("role/r0.pack", TextureAtlas.class);
		assetMaping.put("role/r1.pack", TextureAtlas.class);
		assetMaping.put("role/r2.pack", TextureAtlas.class);
		assetMaping.put("role/p1.pack", TextureAtlas.class);
		assetMaping.put("role/p2.pack", TextureAtlas.class);
		assetMaping.put("public/public.pack", TextureAtlas.class);
		
		assetMaping.put("music/denglu_bm.ogg", Music.class);
		assetMaping.put("music/city1.ogg", Music.class);
		assetMaping.put("music/city2.ogg", Music.class);
		assetMaping.put("music/city3.ogg", Music.class);
		assetMaping.put("music/fight1.ogg", Music.class);
		assetMaping.put("music/fight2.ogg", Music.class);
		assetMaping.put("music/fight3.ogg", Music.class);
		assetMaping.put("music/fight4.ogg", Music.class);
		assetMaping.put("music/fight5.ogg", Music.class);
	}

	@Override
	public void loadAssets() {
		// The superclass step runs first, and then each call replaces any earlier soundPool with a
		// fresh one.
		super.loadAssets();
		soundPool = new SoundPool(assetManager);

		soundPool.load(sound_anjian, sound_jingongji1, sound_yuangongji1,
				sound_direngongji1, sound_direngongji2, sound_zhudead1,
				sound_zhudead2, sound_jiyue, sound_poxiao, sound_tianlei,
				sound_jianghua, sound_wujian, sound_shouhu, sound_zhiliao,
				sound_shengguang, sound_langhao, sound_shixue, sound_baiye,
				sound_shizi, sound_juewang, sound_guaidead1, sound_guaidead2,
				sound_lost,sound_jingongji2,sound_shengji);
		// The volume comes from the effect setting held by GameManager at the moment of loading.
		soundPool.setVolume(GameManager.getIntance().getEffect());
	}

	@Override
	public void unloadAssets() {
		super.unloadAssets();
		// The null check covers unloading before loadAssets has ever created a pool.
		if (soundPool != null) {
			soundPool.unload();
		}
	}

}
