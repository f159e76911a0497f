/*
 * Holds shared game state for the whole process in one eagerly created instance. This covers audio
 * levels, pause flags, heroes, bag contents, user data and load paths, plus the skills and
 * jingying tables, which are filled by SQL queries through the GameManager listener. The
 * constructor opens the "info" Preferences, so the class must first be used after the libGDX
 * application exists. The public fields skills, jingying and pathMap stay null until initSkills,
 * initJingying and initAnim are called. The saved account is read and written through those
 * Preferences.
 */
package org.evdevel.xzly.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.editor.ArcticAction;
import com.evdevel.xzly.mission.MissionLoad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.xzly.datas.HeroData;
import org.evdevel.xzly.datas.Jingying;
import org.evdevel.xzly.datas.Skills;
import org.evdevel.xzly.datas.UserData;

public class Singleton {
	/**
	 * Created when the class loads, which needs Gdx.app to exist already.
	 */
	private static Singleton singleton=new Singleton();
	
	private float lastMusic;  //上一次的音乐大小
	private float lastSound;
	private boolean pause;
	private List<HeroData>heroDatas;
	private Map<Integer, JSONObject> bagMaps;
	private UserData userData;
	private int progress;
	private List<String> loadSkillPath;
	private List<String> loadEnemyPath;
	
	/**
	 * Null until the matching init method runs.
	 */
	public Skills skills;
	public Jingying jingying;
	public Map<String, ArcticAction.Anim[]> pathMap;

	public boolean isAutoWalk;
	private Preferences preferences; //上一次输入的密码账号
	private boolean gamePause = false;  //游戏暂停，和pause不同
	public MissionLoad currentMisson;
	
	
	private Singleton(){
		preferences = Gdx.app.getPreferences("info");
	}
	/**
	 * The field is set at class initialisation and never reassigned here, so every call returns
	 * the same instance.
	 */
	public static Singleton getIntance(){
		return singleton==null?new Singleton():singleton;
	}
	

	
	
	/**
	 * Each call replaces the table with a new one and reloads every skill row. A failure in
	 * addItem is only logged, and skills still holds the new table.
	 */
	public void initSkills() {
		skills = new Skills();
		JSONArray arr = GameManager.getIntance().getListener().getJson("select * from skill");
		try {
			skills.addItem(arr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initEquips(){
		
	}
	
	public void initJingying(){
		jingying = new Jingying();
		JSONArray arr = GameManager.getIntance().getListener().getJson("select * from jingying_cp");
		try {
			jingying.addItem(arr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts empty. Nothing here fills it.
	 */
	public void initAnim() {
		pathMap = new HashMap<String, ArcticAction.Anim[]>();
	}
	public float getLastMusic() {
		return lastMusic;
	}
	public void setLastMusic(float lastMusic) {
		this.lastMusic = lastMusic;
	}
	public float getLastSound() {
		return lastSound;
	}
	public void setLastSound(float lastSound) {
		this.lastSound = lastSound;
	}
	public boolean isPause() {
		return pause;
	}
	public void setPause(boolean pause) {
		if(this.pause!=pause)
			this.pause = pause;
	}
	
	/**
	 * Returns null unless both username and password are stored. Both values are trimmed on read,
	 * so stored surrounding spaces are dropped.
	 */
	public String[] getAccount(){
		String username = preferences.getString("username", null);
		String password = preferences.getString("password",null);
		return username==null||password==null?null:new String[]{username.trim(),password.trim()};
	}
	
	public void setAccount(String username, String password){
		// clear() wipes every key in the "info" preferences, not just these two. flush() writes
		// the change to storage.
		preferences.clear();
		preferences.putString("username", username);
		preferences.putString("password", password);
		preferences.flush();
	}
	public Map<Integer, JSONObject> getBagMaps() {
		return bagMaps;
	}
	public void setBagMaps(Map<Integer, JSONObject> bagMaps) {
		this.bagMaps = bagMaps;
	}
	public List<HeroData> getHeroDatas() {
		return heroDatas;
	}
	public void setHeroDatas(List<HeroData> heroDatas) {
		this.heroDatas = heroDatas;
	}
	public UserData getUserData() {
		return userData;
	}
	public void setUserData(UserData userData) {
		this.userData = userData;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public List<String> getLoadSkillPath() {
		return loadSkillPath;
	}
	public void setLoadSkillPath(List<String> loadSkillPath) {
		this.loadSkillPath = loadSkillPath;
	}
	public List<String> getLoadEnemyPath() {
		return loadEnemyPath;
	}
	public void setLoadEnemyPath(List<String> loadEnemyPath) {
		this.loadEnemyPath = loadEnemyPath;
	}
	public boolean isGamePause() {
		return gamePause;
	}
	public void setGamePause(boolean gamePause) {
		this.gamePause = gamePause;
	}

}
