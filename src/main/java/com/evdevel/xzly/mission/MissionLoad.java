/*
 * Reads one mission's key=value script file and copies chosen entries into public fields. The
 * constructor loads the map and parses the two reward numbers. When the goal contains a given
 * marker, it pulls out the numbers between the pattern's delimiters. It then picks targetNpc from
 * the player's mission status and turns the script conversation into a JSON array of speaker
 * entries. Both of these last steps read user data from Singleton, so that data must be set before
 * construction.
 */
package com.evdevel.xzly.mission;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evdevel.xzly.utils.Singleton;

public class MissionLoad {
	public HashMap<String, String> mInfo = null;
	public String mID = null;
	public String mName = null;
	public String startNpc = null;
	public String startConversation = null;
	public String goal = null;
	public String midNpc = null;
	public String midConversation = null;
	public String scriptConversation = null;
	public String  finalNpc = null;
	public String acConversation = null;
	public String unConversation = null;
	public String opening = null;
	public String rewardWuPi = null;
	public int rewardGold = 0;
	public int rewardExp = 0;
	public Array<Integer> motion = new Array<Integer>();
	public String targetNpc = "";
	
	public JSONArray scriptConversationaArray = new JSONArray();
	
	/**
	 * Ids above 73 skip loading, and every field keeps its default of null, 0 or empty.
	 */
	public MissionLoad(int mission_id){
		if(mission_id <= 73){
			mInfo = loadMission(mission_id);
			mID = mInfo.get("\u4efb\u52a1\u7f16\u53f7");
			mName = mInfo.get("\u4efb\u52a1\u540d\u79f0");
			startNpc = mInfo.get("\u4efb\u52a1\u5f00\u59cbnpc");
			startConversation = mInfo.get("\u4efb\u52a1\u5f00\u59cb\u5bf9\u8bdd");
			goal = mInfo.get("\u4efb\u52a1\u76ee\u6807");
			midNpc = mInfo.get("\u4efb\u52a1\u4e2d\u95f4NPC");
			midConversation = mInfo.get("\u4efb\u52a1\u4e2d\u95f4\u5bf9\u8bdd");
			scriptConversation = mInfo.get("\u811a\u672c\u5bf9\u8bdd");
			finalNpc = mInfo.get("\u4ea4\u4efb\u52a1NPC");
			acConversation = mInfo.get("\u4ea4\u4efb\u52a1\u5bf9\u8bdd");
			unConversation = mInfo.get("\u672a\u5b8c\u6210\u4efb\u52a1\u5bf9\u8bdd");
			opening = mInfo.get("\u5f00\u542f\u529f\u80fd");
			rewardWuPi = mInfo.get("\u5956\u52b1\u7269\u54c1");
			// Integer.valueOf throws if either reward entry is missing or not a number, which
			// aborts construction.
			rewardGold = Integer.valueOf(mInfo.get("\u94f6\u5e01\u5956\u52b1"));
			rewardExp = Integer.valueOf(mInfo.get("\u7ecf\u9a8c\u5956\u52b1"));
			if(goal.contains("\u901a\u5173")){
				// Each lazily matched group between the two delimiters becomes an integer, so a
				// goal holding groups 3 and 12 gives motion [3, 12]; a non-numeric group throws.
				Matcher matcher = Pattern.compile("\uff08(.*?)\uff09").matcher(goal);
				while(matcher.find()){
					motion.add(Integer.valueOf(matcher.group(1)));
				}
			}
			setTargetNpc();
			setScriptConversation();
		}
	}

	
	private void setScriptConversation() {
		if(scriptConversation != null && !scriptConversation.equals("\u2014\u2014") && !scriptConversation.equals("")){
			// The text splits into lines on $ and each line into speaker and content on @. A
			// speaker matching none of the listed names gets only a content entry. A line without
			// @ makes c[1] throw an ArrayIndexOutOfBoundsException, which the JSONException catch
			// does not handle.
			String[] shells = scriptConversation.split("\\$");
			for(int i=0;i<shells.length;i++){
				JSONObject conversation = new JSONObject();
				try {
					String[] c = shells[i].split("@");
					if(c[0].equals("\u4e3b\u89d2")){
						// Role 0 gives bh001, role 2 gives bh003.
						conversation.put("name", "bh00"+(Singleton.getIntance().getUserData().getUser_role()+1));
						conversation.put("dir", "player");
					}else if(c[0].equals("\u4e9a\u745f")){
						conversation.put("name", "bp003");
						conversation.put("dir", "player");
					}else if(c[0].equals("\u7f57\u4f2f\u7279")){
						conversation.put("name","mrq");
						conversation.put("dir", "enemy");
					}else if(c[0].equals("\u8def\u6613")){
						conversation.put("name", "luyi");
						conversation.put("dir", "enemy");
					}else if(c[0].equals("\u514b\u83b1\u95e8\u6c40")){
						conversation.put("name", "kelaisiting");
						conversation.put("dir", "enemy");
					}else if(c[0].equals("\u8840\u9b3c\u738b")){
						conversation.put("name","xueguiwang");
						conversation.put("dir", "enemy");
					}else if(c[0].equals("\u7f57\u5170")){
						conversation.put("name", "bp002");
						conversation.put("dir", "player");
					}
					conversation.put("content", c[1]);
					scriptConversationaArray.add(conversation);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The id is padded to three digits: 7 becomes 1007, then 007, giving script/Z007.s. Each line
	 * splits at its first = only, so values may contain =. A line without = throws, and the map
	 * read so far is returned. Text is decoded as GBK.
	 */
	public HashMap<String, String> loadMission(int id){
		HashMap<String, String> info = new HashMap<String, String>();
		BufferedReader br = null;
		InputStreamReader isr = null;
		InputStream is = null;
		try {
			String name = "script/Z" + String.valueOf(1000+id).substring(1) + ".s";
			is = Gdx.files.internal(name).read();
			isr = new InputStreamReader(is,"gbk");
			br = new BufferedReader(isr);
			String line; 
			while((line = br.readLine())!=null){
				String[] s = line.split("=",2);
				info.put(s[0], s[1]);
			}
			if(br != null)
				br.close();
			if(isr != null)
				isr.close();
			if(is != null)
				is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	/**
	 * Status 0 selects startNpc, 1 selects midNpc, and any other value selects finalNpc.
	 */
	public void setTargetNpc(){
		if(Singleton.getIntance().getUserData().getUser_mission_status() == 0)
			targetNpc = startNpc;
		else if(Singleton.getIntance().getUserData().getUser_mission_status() ==1)
			targetNpc = midNpc;
		else
			targetNpc = finalNpc;
	}
	
}
