/*
 * Handles account and player-state requests by their @Request names: registration, login, password
 * change, role choice, mission progress and purchase grants. Each builds SQL text, runs it through
 * the base class and sends a JSON reply through the request's response. Login records the caller's
 * HRequset in idHRequestMapping, which is used to send 'offline' to an earlier session of the same
 * user and, in halfHourTask, to push 'tili' to every mapped user. Each login also calls
 * startTimer, which catches up user_tili and the daily reset from the stored last_update and
 * schedules the periodic tasks only once. Registration leaves regist_id on the request so that a
 * later selectRole can finish the account through registExtra.
 */
package com.evdevel.xzly.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.handler.HRequset;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@Service
public class LoginService extends BaseService {
	/**
	 * Static and shared by all instances; once startTimer has set it, later calls skip scheduling.
	 */
	private static Timer timer;
	/**
	 * Login uses this column list for both of its user lookups, so a column added here appears in
	 * the reply's user object.
	 */
	public static String userSql = "user_id,user_loginname,user_nickname,user_city,user_shengwang,user_mcoin,user_hcoin,user_yuehun,user_win,user_lose,lscount,denglu_tianshu,lingqu_denglu,emo_lev,user_layer,user_tili,user_progress,"
			+ "user_mission_progress,user_mission_id,user_mission_status,user_jyrefrash,user_layer1";

	// 转义SQL字符串中的反斜杠和单引号
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and single quotes become two quotes, so the value stays inside a
		// single-quoted SQL literal; for example a'b\c becomes a''b\\c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Adds count inside the UPDATE itself rather than reading the value and writing it back.
	 */
	private void addHcoin(int count, String user_id) {
		set("update user set user_hcoin=user_hcoin+" + count + " where user_id="
				+ user_id);
	}

	/**
	 * Keeps user_tili at or below 300: a grant of exactly 300 sets it directly; otherwise the
	 * current value is read and the sum is written only if it stays within 300, else 300 is
	 * written. Example: 250 plus 100 is 350, so 300 is stored.
	 */
	private void addHp(String user_id, int hp) {
		if (hp == 300){
			set("update user set user_tili="+hp+" where user_id=" + user_id);
		}else{
			JSONObject users = getUniqueResult("select user_tili from user where user_id="
					+ user_id);
			try {
				if(users.getInt("user_tili") + hp <=300){
				set("update user set user_tili=user_tili+" + hp + " where user_id="
						+ user_id);
				}else{
					set("update user set user_tili=300" + " where user_id="
							+ user_id);
				}
			} catch (JSONException e) {
				// If user_tili is missing from the row, the error is printed and nothing is
				// written.
				e.printStackTrace();
			}
		}
	}

	private void addMcoin(int count, String user_id) {
		set("update user set user_mcoin=user_mcoin+" + count + " where user_id="
				+ user_id);
	}

	private void addYuepo(String user_id, int count) {
		set("update user set user_yuehun=user_yuehun+" + count
				+ " where user_id=" + user_id);
	}

	/**
	 * Returns pwd_len characters drawn from a-z and 0-9 using SecureRandom; a zero or negative
	 * pwd_len gives an empty string.
	 */
	public static String genRandomNum(int pwd_len) {
		// 26个字母+10个数字
		final int maxNum = 36;
		int i; // 生成的随机数
		int count = 0; // 生成的密码的长度
		char[] str = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k',
				'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
				'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9' };
		StringBuffer pwd = new StringBuffer("");
		Random r = new SecureRandom();
		while (count < pwd_len) {
			// 生成随机数，取绝对值，防止生成负数，
			i = Math.abs(r.nextInt(maxNum)); // 生成的数最大为36-1
			if (i >= 0 && i < str.length) {
				pwd.append(str[i]);
				count++;
			}
		}
		return pwd.toString();
	}

	// 生成登录名
	private synchronized String getUserName() {
		// The new login name is one more than the largest user_id, left-padded with zeros to ten
		// digits; synchronized keeps callers on this instance from computing names at the same
		// moment.
		String str = "";
		try {
			JSONArray users = get("select max(user_id) as user_id from user");
			int i = 0;
			for (int j = 0; j < users.length(); j++) {

				String result = users.getJSONObject(j).getString("user_id");
				// An empty max value starts the count at 1; otherwise it is max plus one. Example:
				// max 41 gives 42.
				i = result.equals("") ? 1 : Integer.parseInt(result) + 1;

			}
			str = String.valueOf(i);
			// Example: 42 becomes 0000000042. With no rows returned, i stays 0 and the name is
			// 0000000000.
			while (str.length() < 10) {
				str = "0" + str;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSONException the empty string is returned.
		return str;
	}

	// 生成默认密码
	private String getUserPwd() {
		return genRandomNum(9);
	}

	// 根据商品编号发放购买的物品
	private void updateGood(String user_id, int goodId) {
		// Maps goods ids to fixed grants: 1 to 4 give 1, 25, 60 and 100 hcoin; 15 and 16 pass 100
		// and 300 to addHp, so 16 always sets user_tili to 300; 17 and 18 give mcoin; 19 and 20
		// give yuehun. Any other id changes nothing.
		if (goodId == 1) {
			addHcoin(1, user_id);
		} else if (goodId == 2) {
			addHcoin(25, user_id);
		} else if (goodId == 3) {
			addHcoin(60, user_id);
		} else if (goodId == 4) {
			addHcoin(100, user_id);
		} else if (goodId == 15) {
			addHp(user_id, 100);
		} else if (goodId == 16) {
			addHp(user_id, 300);
		} else if (goodId == 17) {
			addMcoin(100000, user_id);
		} else if (goodId == 18) {
			addMcoin(300000, user_id);
		} else if (goodId == 19) {
			addYuepo(user_id, 15000);
		} else if (goodId == 20) {
			addYuepo(user_id, 20000);
		}
	}
	/**
	 * 
	 * <b>Description:</b><br>
	 * 提交任务：增加mcoin与经验值，更新英雄等级，发放战利品，可加入新英雄<br>
	 * <b>@param hRequest
	 * <b>@param param</b>key值: mcoin:Integer 增加的mcoin jingyan:Integer 经验值
	 * lev_hero: 英雄id对应的等级 code: 战利品编号集合(可选) friend: 新英雄(可选)
	 */
	@Request("commitMission")
	public void commitMission(@HReq final HRequset hRequest,
			@SrcParam JSONObject param) {
		// 记录任务完成并进入下一任务
		set("update user set user_mission_status=0,user_mission_id = user_mission_id+1 where user_id="
				+ getUser_id(hRequest));
		// The mission counter is advanced before the try, so it stays advanced even if a later
		// step fails. json stays empty unless a friend is added.
		JSONObject json = new JSONObject();
		try {
			set("update user set user_mcoin=user_mcoin+" + param.getInt("mcoin")
					+ " where user_id=" + getUser_id(hRequest));
			int exp = param.getInt("jingyan");
			JSONObject lev_hero = param.getJSONObject("lev_hero");
			// Each key of lev_hero is a hero_id whose hero_lev is set to the given value; user_id
			// in the WHERE limits the change to the caller's own heroes.
			Iterator iterator = lev_hero.keys();
			while (iterator.hasNext()) {
				String hero_id = (String) iterator.next();
				set("update hero set hero_lev=" + lev_hero.getInt(hero_id)
						+ " where hero_id = '" + escapeSql(hero_id) + "' and user_id="
						+ getUser_id(hRequest));
			}

			// 若为50级就不执行此步骤
			set("update hero set hero_exp=hero_exp+" + exp + " where user_id="
					+ getUser_id(hRequest) + " and hero_lev<50");
			// Each code adds its own bag row with count 1, so a repeated code gives repeated rows.
			if (param.has("code")) {
				JSONArray codeNames = param.getJSONArray("code");
				for (int i = 0; i < codeNames.length(); i++) {
					set("insert into bag (user_id,goods_code,count) values ("
							+ getUser_id(hRequest) + ",'"
							+ escapeSql(codeNames.getString(i)) + "',1)");
				}
			}
			if (param.has("friend")) {
				// The int that insert returns is used as the new hero's id, so each listed skill
				// code is attached to that hero at level 1.
				int hero_id = insert("insert into hero (user_id,hero_role,hero_class) values ("
						+ getUser_id(hRequest)
						+ "," + param.getJSONObject("friend")
						.getInt("hero_role")
						+ ",'"
						+ escapeSql(param.getJSONObject("friend").getString("hero_class"))
						+ "')");
				for (int i = 0; i < param.getJSONObject("friend")
						.getJSONArray("skill").size(); i++) {
					set("insert into skill (skill_code,skill_lev,hero_id,user_id) values ('"
							+ escapeSql(param.getJSONObject("friend")
									.getJSONArray("skill").getString(i))
							+ "',1,"
							+ hero_id
							+ "," + getUser_id(hRequest) + ")");
				}
				// The reply then carries the refreshed heros list, which includes the new hero.
				json = getLoginExtra(getUser_id(hRequest));
			}
		} catch (JSONException e) {
			// A JSON error skips the remaining steps, but updates already made stay and the reply
			// is still sent.
			e.printStackTrace();
		}
		hRequest.response("commitMission", json);
	}
/***
 * 每天更新一次数据库：累计登录天数，重置领取状态、刷新次数与体力
 */
		protected void daily24Task() {
			set("update user set denglu_tianshu=0,lingqu_denglu=0 where lingqu_denglu=0");
			set("update user set denglu_tianshu=denglu_tianshu+1,lingqu_denglu=0 where lingqu_denglu=1 and denglu_tianshu<6");
			set("update user set user_jyrefrash=1");
			set("update user set user_tili=300");
		}
	/**
	 * Changes the password only when the stored user_password equals user_oldpassword exactly. An
	 * unknown user_id or a mismatch gives code 1; code 0 is given only when set returns true.
	 */
	@Request("fixpwd")
	public void fixpwd(@HReq HRequset hRequest, @SrcParam JSONObject param) {
		try {
			JSONObject json = new JSONObject();
			String user_id = param.getString("user_id");
			String user_oldpwd = param.getString("user_oldpassword");
			String user_newpwd = param.getString("user_newpassword");
			JSONObject user = getUniqueResult("select user_password from user where user_id = '"
					+ escapeSql(user_id) + "'");
			boolean res = false;
			JSONObject data = new JSONObject();
			if (user != null) {
				String pwd = user.getString("user_password");
				if (pwd.equals(user_oldpwd)) {
					res = set("update user set user_password='" + escapeSql(user_newpwd)
							+ "' where user_id= '" + escapeSql(user_id) + "'");
				}
			}
			if (res) {
				json.put("code", 0);
				data.put("info", "修改密码成功");
				json.put("data", data);
			} else {
				json.put("code", 1);
				data.put("info", "修改密码失败");
				json.put("data", data);
			}

			hRequest.response("fixpwd", json);
		} catch (JSONException e) {
			// A JSON error here means no reply is sent.
			e.printStackTrace();
		}
	}

	/**
	 * Returns an object holding heros, where each hero row gains equips (its bag rows) and skills
	 * (its skill rows). Only bag rows with a non-empty hero_id are read. Rows whose hero_id
	 * matches none of the user's heroes are dropped.
	 */
	public JSONObject getLoginExtra(int user_id) {// 登陆后的返回值
		JSONObject res = new JSONObject();
		
		JSONArray heroTable = get("select * from hero where user_id="
				+ user_id);
		
		JSONArray bagTable = get("select * from bag where bag.hero_id <> '' and user_id="
				+ user_id);
		JSONArray skillTable = get("select * from skill where user_id="+user_id);
		try {
			// The maps hold the same arrays already put into each hero, so filling them in the
			// later loops fills the hero objects.
			Map<Integer, JSONArray> bags = new HashMap<Integer, JSONArray>();
			Map<Integer, JSONArray> skills = new HashMap<Integer, JSONArray>();
			for (int i = 0; i < heroTable.length(); i++) {
				JSONObject hero = heroTable.getJSONObject(i);
				JSONArray equip = new JSONArray();
				JSONArray skill = new JSONArray();
				hero.put("equips", equip);
				hero.put("skills", skill);
				bags.put(hero.getInt("hero_id"), equip);
				skills.put(hero.getInt("hero_id"), skill);
			}
			for (int i = 0; i < bagTable.length(); i++) {
				JSONObject bag = bagTable.getJSONObject(i);
				int heroid = bag.getInt("hero_id");
				if (bags.containsKey(heroid)) {
					bags.get(heroid).put(bag);
				}
			}
			for(int i = 0; i < skillTable.length(); i++){
				JSONObject skill = skillTable.getJSONObject(i);
				int heroid = skill.getInt("hero_id");
				if(skills.containsKey(heroid)){
					skills.get(heroid).put(skill);
				}
			}
			// If a JSON error occurs first, res is returned without heros.
			res.put("heros", heroTable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Adds 5 to user_tili for users at or below 295 and sets the rest to 300, then sends an empty
	 * 'tili' message to each user in idHRequestMapping. Example: 293 becomes 298, while 297
	 * becomes 300.
	 */
	protected void halfHourTask() {
		set("update user set user_tili=user_tili+5 where user_tili<=295");
		set("update user set user_tili=300 where user_tili>295");
		for (int userId : idHRequestMapping.keySet()) {
			idHRequestMapping.get(userId).response("tili", new JSONObject());
		}
	}

	/**
	 * True when at least one row matches both the login name and the password exactly.
	 */
	public boolean isExist(String user_loginname, String user_password) {
		int count = getCount("select count(*) rowCount from user where user_loginname='"
				+ escapeSql(user_loginname) + "' and user_password='" + escapeSql(user_password) + "'").intValue();
		return count > 0;
	}

	@Request("login")
	public void login(@HReq HRequset hRequest, @SrcParam JSONObject param) {
		try {
			JSONObject json = new JSONObject();
			String user_loginname = param.getString("user_loginname");
			String user_password = param.getString("user_password");
			if (isExist(user_loginname, user_password)) {
				JSONObject user = getUniqueResult("select "+userSql+" from user where user_loginname='"
						+ escapeSql(user_loginname) + "' and user_password='"
						+ escapeSql(user_password) + "'");
				// An existing entry means this user already has a registered session; that session
				// is told to go offline before it is replaced.
				if(idHRequestMapping.containsKey(user.getInt("user_id"))){
					idHRequestMapping.get(user.getInt("user_id")).response("offline", new JSONObject());
				}
				// The map keeps a new HRequset on this session, so later pushes go to the latest
				// login.
				idHRequestMapping.put(user.getInt("user_id"),
						new HRequset(hRequest.getSession()));
				startTimer();
				// The row is read again after startTimer, which may have changed user_tili and the
				// daily fields, so the reply shows the updated values.
				user = getUniqueResult("select "+ userSql +" from user where user_loginname='"
						+ escapeSql(user_loginname) + "' and user_password='"
						+ escapeSql(user_password) + "'");
				JSONObject data = new JSONObject();
				data.put("extra", getLoginExtra(user.getInt("user_id")));
				data.put("user", user);
				
				json.put("code", 0);
				json.put("data", data);
				
				JSONObject curuser = new JSONObject();
				curuser.put("user_id", user.getInt("user_id"));
				curuser.put("user_loginname", user.getString("user_loginname"));
				curuser.put("user_nickname", user.getString("user_nickname"));
				// curuser is the attribute that offline later removes from the stored request.
				hRequest.setAttribute("curuser", curuser);
			} else {
				// A wrong name or password gives code 1 and no session entry.
				JSONObject data = new JSONObject();
				data.put("info", "用户名或者密码错误!");
				json.put("code", 1);
				json.put("data", data);
			}
			hRequest.response("login", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes the caller's idHRequestMapping entry and clears curuser on the stored request; no
	 * reply is sent.
	 */
	@Request("offline")
	public void offline(@HReq HRequset hRequest, @SrcParam JSONObject param){
		int userId = getUser_id(hRequest);
		if(idHRequestMapping.containsKey(userId)){
			HRequset request = idHRequestMapping.remove(userId);
			request.removeAttribute("curuser");
		}
		
	}
	/**
	 * Grants the item first, then replies buyresult with code 0, even for goods ids that grant
	 * nothing. A missing goods_id throws before anything is granted.
	 */
	@Request("onBuySuccess")
	public void onBuySuccess(@HReq HRequset hRequest, @SrcParam JSONObject param)
			throws JSONException {
		int goods_id = param.getInt("goods_id");
		updateGood(getUser_id(hRequest) + "", goods_id);
		try {
			JSONObject result = new JSONObject();
			result.put("goods_id", goods_id);
			result.put("code", 0);
			hRequest.response("buyresult", result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 注册的方法 */
	@Request("quickRegist")
	public void quickRegist(@HReq HRequset hRequest, @SrcParam JSONObject param) {
		// Creates an account with a generated login name and a nine-character random password and
		// returns both with the new user_id. It also sets regist_id for selectRole and adds a
		// jjrank row with STATUS 1. An existing name gives code 1.
		try {
			JSONObject res = new JSONObject();
			String user_loginname = getUserName();
			String user_password = getUserPwd();
			int i = getCount("select count(*) rowCount from user where user_loginname='"
					+ user_loginname + "'").intValue();
			if (i == 0) {
				// 数据库插入记录并获取键值
				int user_id = insert("insert into user (user_id,user_loginname,user_password) values (null,'"
						+ user_loginname + "','" + user_password + "')");
				res.put("code", 0);
				JSONObject data = new JSONObject();
				data.put("user_id", user_id);
				data.put("user_loginname", user_loginname);
				data.put("user_password", user_password);
				res.put("data", data);
				hRequest.setAttribute("regist_id", user_id);
				set("insert into jjrank (user_id,STATUS) values ('"
						+ user_id + "','1')");
			} else {
				res.put("code", 1);
				JSONObject data = new JSONObject();
				data.put("info", "登录名已存在");
				res.put("data", data);

			}
			hRequest.response("regist", res);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/* 注册的方法 */
	@Request("regist")
	public void regist(@HReq HRequset hRequest, @SrcParam JSONObject param) {
		// Same flow as quickRegist, but the client supplies the name and password; a login name
		// already present gives code 1.
		try {
			JSONObject res = new JSONObject();
			String user_loginname = param.getString("user_loginname");
			String user_password = param.getString("user_password");
			int i = getCount("select count(*) rowCount from user where user_loginname='"
					+ escapeSql(user_loginname) + "'").intValue();
			if (i == 0) {
				// 数据库插入记录并获取键值
				int user_id = insert("insert into user (user_id,user_loginname,user_password) values (null,'"
						+ escapeSql(user_loginname) + "','" + escapeSql(user_password) + "')");
				res.put("code", 0);
				JSONObject data = new JSONObject();
				data.put("user_id", user_id);
				data.put("user_loginname", user_loginname);
				data.put("user_password", user_password);
				res.put("data", data);
				hRequest.setAttribute("regist_id", user_id);
				set("insert into jjrank (user_id,STATUS) values ('"
						+ user_id + "','1')");
			} else {
				res.put("code", 1);
				JSONObject data = new JSONObject();
				data.put("info", "登录名已存在");
				res.put("data", data);

			}
			// Both registration paths reply under the name regist.
			hRequest.response("regist", res);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sets the starting values on the user row and creates the leader hero (isleade 1). Its
	 * hero_class is H00 followed by type plus one, so type 2 gives H003. Four level-1 skills
	 * chosen by type are then inserted.
	 */
	public void registExtra(int user_id,int type,String nickname){
		set("update user set user_nickname='"+ escapeSql(nickname) +"',user_win='0',user_lose='0',user_mcoin='1000',user_hcoin='30',user_yuehun='40',lscount='0',user_layer='0',user_layer1='0',user_jyrefrash='1',user_shengwang='0',user_tili = 300 where user_id= '"
				+ user_id + "'");
		int heroId = insert("insert into hero(hero_id,user_id,hero_role, hero_class,hero_lev,hero_exp,isleade) values(null,"
				+ user_id + ","+type+",'H00"+(type+1)+"',1,0,1)");
		String skill1 = "",skill2 = "",skill3 = "",skill4 = "";
		// A type other than 0, 1 or 2 leaves all four codes empty, and four skill rows with empty
		// codes are still inserted.
		switch(type){
		case 0:
			skill1 = "JN01";
			skill2 = "JN04";
			skill3 = "JN09";
			skill4 = "JN11";
			break;
		case 1:
			skill1 = "JN01";
			skill2 = "JN05";
			skill3 = "JN09";
			skill4 = "JN11";
			break;
		case 2:
			skill1 = "JN02";
			skill2 = "JN06";
			skill3 = "JN10";
			skill4 = "JN09";
			break;
		}
		set("insert into skill values (null,'"+skill1+"',1,"+heroId+","+user_id+")");
		set("insert into skill values (null,'"+skill2+"',1,"+heroId+","+user_id+")");
		set("insert into skill values (null,'"+skill3+"',1,"+heroId+","+user_id+")");
		set("insert into skill values (null,'"+skill4+"',1,"+heroId+","+user_id+")");
	}
	/**
	 * registExtra runs only when the user_id in param matches the regist_id that a registration
	 * left on this request; in every case param's user object is echoed back.
	 */
	@Request("selectRole")
	public void selectRole(@HReq HRequset hRequest, @SrcParam JSONObject param){
		try {
			int user_id = param.getJSONObject("user").getInt("user_id");
			// Integer.equals compares values, so this matches the boxed int stored by either
			// registration path.
			if (Integer.valueOf(user_id).equals(hRequest.getAttribute("regist_id")))
				registExtra(user_id, param.getInt("role"), param.getString("nickname"));
			hRequest.response("selectRole", param.getJSONObject("user"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	public void startTimer() throws JSONException {
		long last_update = 0;
		try {
			// last_update is read from a user row; a JSON error leaves it 0, which takes the
			// branch that only stamps the current time.
			last_update = getUniqueResult(
					"select last_update from user").getLong("last_update");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		if (last_update != 0) {
			// For each mapped user, daily24Task runs when the current year, month or day-of-year
			// number is greater than that of last_update. One user_tili is added per full 30
			// minutes since last_update, capped at 300. Example: 95 minutes gives 3, so 290
			// becomes 293.
			for (int userId : idHRequestMapping.keySet()) {
				Calendar c1 = Calendar.getInstance();
				int year = c1.get(Calendar.YEAR);
				int month = c1.get(Calendar.MONTH);
				int day = c1.get(Calendar.DAY_OF_YEAR);

				Calendar c2 = Calendar.getInstance();
				c2.setTimeInMillis(last_update);
				int year1 = c2.get(Calendar.YEAR);
				int month1 = c2.get(Calendar.MONTH);
				int day1 = c2.get(Calendar.DAY_OF_YEAR);
				if (year > year1 || month > month1 || day > day1) {
					daily24Task();
				}
				long current = System.currentTimeMillis();
				long d = current - last_update;
				
				int addTili = (int) (d / 1000 / 60 / 30);
				int count = getUniqueResult("select user_tili from user where user_id="
						+ userId).getInt("user_tili");
				count += addTili;
				if(count> 300){
					count = 300;
				}
				set("update user set user_tili="+ count+" where user_id="+userId);
				set("update user set last_update="+System.currentTimeMillis());
				System.out.println("addTili = "+ (int) (d / 1000 / 60 / 30));
			}
		} else {
			set("update user set last_update="+System.currentTimeMillis());
		}

		// Because timer is static, scheduling happens once; later calls only do the catch-up
		// above.
		if (timer != null)
			return;
		// The first half-hour run is at minute 42 of the current hour. If that time has passed,
		// Timer's fixed-rate scheduling runs the missed executions at once.
		c.set(Calendar.MINUTE, 42);
		c.set(Calendar.SECOND, 0);
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					// Exceptions are swallowed because an exception escaping a TimerTask would
					// stop the Timer's thread and cancel both tasks.
					halfHourTask();
				} catch (Exception e) {

				}

			}

		}, c.getTime(), 30 * 60 * 1000);

		// The daily run starts tomorrow at 00:42:00, because minute 42 and second 0 are still set
		// on c.
		c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				try {
					daily24Task();
				} catch (Exception e) {

				}
			}

		}, c.getTime(), 24 * 60 * 60 * 1000);
	}

	/**
	 * Status 0 also advances user_mission_id, as commitMission does; any other value only stores
	 * the status. The reply is an empty object.
	 */
	@Request("user_mission_status")
	public void user_mission_status(@HReq HRequset hRequest, @SrcParam int status){
		// status为0时进入下一任务
		if(status == 0){
			set("update user set user_mission_status="+status+",user_mission_id = user_mission_id+1 where user_id="+getUser_id(hRequest));
		}else{
			set("update user set user_mission_status="+status+" where user_id="+getUser_id(hRequest));
		}
		hRequest.response("user_mission_status", new JSONObject());
	}
	
}
