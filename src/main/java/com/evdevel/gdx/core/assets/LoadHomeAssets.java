/*
 * Loads the home scene: buildAssets registers home and role atlases, the base getTextures assigns
 * each one to the atlas_ field named after its file, and loadTextures then cuts named regions out
 * of atlas_home into static fields. loadTextures needs atlas_home set first, so it must run after
 * loading has finished and getTextures has run. loadSound does nothing. loadAssets and
 * unloadAssets only defer to the base class.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * @描述: home
 */
public class LoadHomeAssets extends com.evdevel.gdx.core.assets.LoadObjectAssets {
	// 图集 ——home

	public static TextureAtlas atlas_home, atlas_c0, atlas_c1, atlas_c2,
			atlas_bei, atlas_youling, atlas_mofa, atlas_wu, atlas_guan,
			atlas_npc,atlas_select,atlas_guangquan,atlas_luyi;
   
	// ——home
	public static TextureAtlas.AtlasRegion buyFont, helpFont, setFont,
			qsHorBg, qianghuaXian, jinbi, yinbi, middleTiao, smallTiao,
			bagTiao, emobaozangFont, kaiqiFont, diuqiFont, baozu, 
			  kejieMissionFont, yijieMissionFont, continueMissionFont,
			finishMissionFont, commitMissionFont, acceptMissionFont,
			leaveMissionFont, backFont, centerFont, centerFontTitle, lingquFont,
			qianghuaFont, xiaozhushou, xiaozhushouHome, xueyezhitaFont,
			beibaoFont, setMenuFont, shopBuyFont,shengjiFont, zhuangbeiFont,zhanliFont, shopFont, shopChongZhiFont,shiyongFont,
			sureChongZhiFont,xiexiaFont;

	/**
	 * Filled in loadTextures; callers rely on the element order given there.
	 */
	public static TextureAtlas.AtlasRegion[] equipBg, weaponsBg, xiaozhushous;

	/**
	 * Wrapped as Drawable so scene2d widgets can use them directly.
	 */
	public static Drawable wenhao, tanhao;

	public LoadHomeAssets(AssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void buildAssets() {
		assetMaping.put("home/c0.pack", TextureAtlas.class);// 陌生人
		assetMaping.put("home/c1.pack", TextureAtlas.class);// 侠客自己
		assetMaping.put("home/c2.pack", TextureAtlas.class);// 明教狼
		
		assetMaping.put("home/home.pack", TextureAtlas.class);// 房子
		assetMaping.put("home/bei.pack", TextureAtlas.class);// 背
		assetMaping.put("home/youling.pack", TextureAtlas.class);// 幽灵
		assetMaping.put("home/wu.pack", TextureAtlas.class);// 雾
		assetMaping.put("home/guan.pack", TextureAtlas.class);// 棺材
		assetMaping.put("home/select.pack", TextureAtlas.class);// 选人
		// The pack file name is guangquan, so the atlas lands in atlas_guangquan.
		assetMaping.put("home/guangquan.pack", TextureAtlas.class);
		assetMaping.put("home/mofa.pack", TextureAtlas.class);// 魔法阵
		
		// Only the part after the slash is used for the field name, so the role/ directory does
		// not change the name: this becomes atlas_npc.
		assetMaping.put("role/npc.pack", TextureAtlas.class);// npc
		assetMaping.put("role/luyi.pack", TextureAtlas.class);// 侠客路易字
	}
 
	@Override
	public void loadAssets() {
		super.loadAssets();


	}
 
	@Override
	protected void loadSound() {

	}

	@Override
	protected void loadTextures() {
		// 设置
		setMenuFont = atlas_home.findRegion("62");
		helpFont = atlas_home.findRegion("35");
		setFont = atlas_home.findRegion("32");
		shopFont = atlas_home.findRegion("60");
		shopBuyFont = atlas_home.findRegion("136");
		shopChongZhiFont = atlas_home.findRegion("137");
		buyFont = atlas_home.findRegion("157");
		qianghuaFont = atlas_home.findRegion("58");
		beibaoFont = atlas_home.findRegion("56");
		qsHorBg = atlas_home.findRegion("140");
		qianghuaXian = atlas_home.findRegion("122");
		jinbi = atlas_home.findRegion("200");
		yinbi = atlas_home.findRegion("201");
		smallTiao = atlas_home.findRegion("93");
		middleTiao = atlas_home.findRegion("94");
		bagTiao = atlas_home.findRegion("198");
		shengjiFont = atlas_home.findRegion("103");
		zhuangbeiFont = atlas_home.findRegion("101");
		diuqiFont = atlas_home.findRegion("102");
		zhanliFont = atlas_home.findRegion("135");
		baozu = atlas_home.findRegion("123");
		xiaozhushou = atlas_home.findRegion("65");
		emobaozangFont = atlas_home.findRegion("158");
		kaiqiFont = atlas_home.findRegion("159");
		backFont = atlas_home.findRegion("248");
		centerFont = atlas_home.findRegion("362");
		centerFontTitle = atlas_home.findRegion("367");
		lingquFont = atlas_home.findRegion("260");
		xiaozhushouHome = atlas_home.findRegion("281");
		xueyezhitaFont = atlas_home.findRegion("64");
		shiyongFont = atlas_home.findRegion("294");
		sureChongZhiFont = atlas_home.findRegion("295");
		xiexiaFont = atlas_home.findRegion("357");

		// Five backgrounds, indexes 0 to 4, from regions 96 to 100.
		equipBg = new TextureAtlas.AtlasRegion[] {
				atlas_home.findRegion("96"), atlas_home.findRegion("97"),
				atlas_home.findRegion("98"), atlas_home.findRegion("99"),
				atlas_home.findRegion("100") };
		// Index 2 reuses region 96, the same image as equipBg[0].
		weaponsBg = new TextureAtlas.AtlasRegion[] {
				atlas_home.findRegion("358"), atlas_home.findRegion("356"),
				atlas_home.findRegion("96") };
		// Starts with jinbi and yinbi, so it depends on their assignment earlier in this method;
		// moving it above them would store nulls.
		xiaozhushous = new TextureAtlas.AtlasRegion[] { jinbi, yinbi,
				atlas_home.findRegion("202"), atlas_home.findRegion("203"),
				atlas_home.findRegion("204"), atlas_home.findRegion("205") };

		
		
		commitMissionFont = atlas_home.findRegion("347");
		finishMissionFont = atlas_home.findRegion("344");
		leaveMissionFont = atlas_home.findRegion("345");
		acceptMissionFont = atlas_home.findRegion("343");
		kejieMissionFont = atlas_home.findRegion("346");
		continueMissionFont = atlas_home.findRegion("349");
		yijieMissionFont = atlas_home.findRegion("348");

		// Both come from the same atlas_home as the fields above, so they also need getTextures to
		// have run first.
		wenhao = new TextureRegionDrawable(atlas_home.findRegion("274"));
		tanhao = new TextureRegionDrawable(atlas_home.findRegion("273"));

	}

	@Override
	public void unloadAssets() {
		super.unloadAssets();
	}

}
