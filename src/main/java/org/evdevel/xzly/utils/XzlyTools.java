/*
 * Static helpers and globals for the game. drawDebug outlines a polygon, getJiangli parses reward
 * strings and rolls a random equipment drop, and other helpers encode stage progress, where
 * hundreds are the big stage and the remainder is the small stage, 20 per big stage. Further
 * helpers format large numbers with 万 and 亿, test points against per-layer city polygons, and turn
 * equipment codes into descriptions, atlas images and slot types. getLevNum reads a level off the
 * experience table. The public static fields are mutable state shared by whoever reads or sets
 * them.
 */
package org.evdevel.xzly.utils;

import atg.taglib.json.util.JSONArray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.utils.Tools;

import java.util.ArrayList;
import java.util.Random;

import org.evdevel.xzly.datas.Datas;

public class XzlyTools extends Tools {
	static ImmediateModeRenderer debugRenderer;

	public static int status;
	public static int mystatus;  //判断明地之战状态
	public static JSONArray equipArray;
	public static JSONArray daoJUArray;
	public static JSONArray chongzhiArray;
	public static JSONArray liBaoArray;

	public static String pkFriendName;
	public static int enemyID;
	public static int	rank;
	public static int selfRank;
	public static int myrank;
	public static String	tiaozhanRank;
	
	public static int layer;
	
	public static boolean isFuBen = false;
	
	/**
	 * Draws a closed red outline through point, an array of [x, y] pairs, so n points give n
	 * segments. The renderer is created once, for GL20 when available, otherwise GL10, with room
	 * for 64 vertices.
	 */
	public static void drawDebug(SpriteBatch spriteBatch,int[][] point) {
		if (debugRenderer == null) {
			if (Gdx.graphics.isGL20Available())
				debugRenderer = new ImmediateModeRenderer20(64, false, true, 0);
			else
				debugRenderer = new ImmediateModeRenderer10(64);
		}
		debugRenderer.begin(spriteBatch.getProjectionMatrix(), GL10.GL_LINES);
		for (int i = 0; i < point.length; i++) {
			// 1. we need two points to make a line
			int idx1 = i;
			int idx2 = i + 1;
			// Wrapping to index 0 joins the last point back to the first. A triangle therefore
			// feeds 6 vertices.
			if (idx2 == point.length) // if we are on the last point, wrap
										// around
				idx2 = 0;
			float x1 = point[idx1][0];
			float y1 = point[idx1][1];
			float x2 = point[idx2][0];
			float y2 = point[idx2][1];

			// 2. for GL_Lines we need to feed 2 vertices per line we want to
			// draw
			debugRenderer.color(1, 0, 0, 1);
			debugRenderer.vertex(x1, y1, 0);
			debugRenderer.color(1, 0, 0, 1);
			debugRenderer.vertex(x2, y2, 0);

			// Vertices come in pairs, so the count reaches exactly 64, the capacity, without
			// splitting a line. Ending flushes the 32 segments and beginning again starts a fresh
			// batch.
			if (debugRenderer.getNumVertices() == 64) {
				debugRenderer.end();
				debugRenderer.begin(spriteBatch.getProjectionMatrix(), GL10.GL_LINES);
			}
		}
		debugRenderer.end();
	}
	
	/**
	 * Gives one name per hero: index 0 gets the player's nickname, and each other index i gets
	 * LoadPubAssets.rolename[i]. Hero data and user data must already be set.
	 */
	public static ArrayList<String> getName(){
		ArrayList<String> arrays=new ArrayList<String>();
		for(int i=0;i<Singleton.getIntance().getHeroDatas().size();i++){
			if(i==0){
				String name=Singleton.getIntance().getUserData().getUser_nickname();
				arrays.add(name);
			}else{
				arrays.add(LoadPubAssets.rolename[i]);
			}
		}
		return arrays;
	}
	/**
	 * jiangli is comma-separated. It needs at least one comma, or substring throws.
	 * For example, "a,b" gives ["a","b",""]. Types 1 and 4 add nothing past the second field.
	 */
	public static ArrayList<String> getJiangli(int type,String jiangli){
		ArrayList<String> xzzhizi=new ArrayList<String>(); 
		xzzhizi.add(jiangli.substring(0, jiangli.indexOf(',')));
		String fujs=jiangli.substring(jiangli.indexOf(',')+1, jiangli.length());//装备
		// Without a second comma the third entry is "" for every type.
		if (fujs.indexOf(',')==-1) {
			xzzhizi.add(fujs);
			xzzhizi.add("");
		}else{
			xzzhizi.add(fujs.substring(0,fujs.indexOf(',')));
			fujs=fujs.substring(fujs.indexOf(',')+1,fujs.length());
			// For type 0 the rest must be code,fraction. For example, "g,e,ABCDE1,0.5" returns [g,
			// e, ABCDE] in half the calls, otherwise [g, e, ""]. Types 2 and 3 append the rest
			// unchanged. An empty rest leaves only two entries.
			switch (type) {
			case 0://副本奖励
				if (fujs.length()!=0){
					String jianshu=fujs.substring(0,fujs.indexOf(','));
					String jiangl=fujs.substring(fujs.indexOf(',')+1,fujs.length());
					System.out.println(jiangl);
					// Turns the fraction into a percent threshold. For 0.25, chance is 25, and a random
					// 1..100 hits in 25 of 100 cases. The drop keeps only the first five
					// characters of the code.
					int chance=(int) Math.ceil(Float.valueOf(jiangl.substring(0, jiangl.length()))*100);//概率
					System.out.println(chance);
					int roll=MathUtils.random(1, 100);
					if (roll<=chance) {
						//成功获得装备
						jianshu=jianshu.substring(0,5);//得到编码
						xzzhizi.add(jianshu);//将那个数字的装备编码放到其中编码中

					}else{
						xzzhizi.add("");
					}
				}
				break;
			case 1:
				break;

			case 2://挂机奖励
				if (fujs.length()!=0){
					xzzhizi.add(fujs);
				}
				break;
			case 3://开宝箱获得装备

				if (fujs.length()!=0){
					xzzhizi.add(fujs);
				}

				break;
			case 4:

			default:
				break;
			}
		}
		return xzzhizi;
	}

	/**
	 * For progress 305, the big stage is 3 and getXiaoGuan gives small stage 5.
	 */
	public static int getDaGuan() {
		return Singleton.getIntance().getUserData().getUser_progress()/100;
	}
	public static int getXiaoGuan() {
		return Singleton.getIntance().getUserData().getUser_progress()%100;
	}

	/**
	 * Small stage 20 is the last one: 305 gives 306, and 320 gives 401.
	 */
	public static int getNextProgress(int progress) {
		return (progress%100)!=20?progress+1:(progress/100+1)*100+1;
	}

	/**
	 * Integer division truncates: 9999 gives "9999", 123456 gives "12万", and 250000000 gives "2亿".
	 */
	public static String getQian(int value) {
		return value<10000?""+value:(value>=10000&&value<100000000)?""+(value/10000)+"万":""+(value/100000000)+"亿";
	}
	
		/**
		 * layer selects a row of cityPolygon. Any value outside 0..2 throws.
		 */
		public static boolean isInPolygon(float x,float y,int layer){ 
		   // Tests against the polygon of the given city.
		   return Intersector.isPointInPolygon(cityPolygon[layer], 0, 		     cityPolygon[layer].length, x, y);
		}
		/**
		 * Each row is a flat list of x, y vertex pairs, one polygon per layer.
		 */
		public  static float[][] cityPolygon ={ 
			{40,40,
			240,140,
			240,180,
			760,210,
			2000,210,
			2000,0,
			40,0}, 
			 {40,190,2000,190,2000,0,40,0},
			 	{60,76,186,162,2000,162,2000,0,60,0}
		}; 
		/**
		 * Picks uniformly from name.name with a new Random each call. An empty array throws.
		 */
		public static String getRandomName(){ 
			Name name = new Name(); 
			Random rand = new Random(); 
			int i = rand.nextInt(name.name.length); 
			return name.name[i]; 
		}

	public static String getEquipDesc(String code) {
		// The fourth and fifth characters must be digits and index the description table. A code
		// whose fourth and fifth characters are "12" reads equipDesc[1][2].
		int i = Integer.valueOf(code.substring(3, 4));
		int j = Integer.valueOf(code.substring(4, 5));
		return Datas.equipDesc[i][j];
	}
	public static Image getEquipImageByCode(String code) {
		// The first five characters, lower-cased, name the region in the public atlas.
		String regionName = code.substring(0, 5).toLowerCase();
		return new Image(LoadPubAssets.atlas_public.findRegion(regionName));
	}

	/**
	 * Maps item type to slot: 1–3 give 0, 4 gives 3, 5 gives 1, 6 gives 2, 7 gives 4, and any
	 * other type gives 5.
	 */
	public static int getEquipTypeByCode(int type) {
		int equipDirectType = 0;
		switch (type) {
		case 1:
		case 2:
		case 3:
			equipDirectType = 0;
			break;
		case 4:
			equipDirectType = 3;
			break;
		case 5:
			equipDirectType = 1;
			break;
		case 6:
			equipDirectType = 2;
			break;
		case 7:
			equipDirectType = 4;
			break;
		default:
			equipDirectType = 5;
			break;
		}
		return equipDirectType;
	}

	/**
	 * The level starts at 1 and rises once for each leading threshold that experience strictly
	 * exceeds. With exp = {100, 300}, 100 gives 1, 150 gives 2 and 400 gives 3.
	 */
	public static int getLevNum(int experience) {
		int lev = 1;
		for (int i = 0;i < Datas.exp.length && experience>Datas.exp[i];i++) {
			lev++;
		}
		return lev;
	}
}
