/*
 * Serves a game's player requests: shop purchases, bag and equipment changes, friends, private
 * messages, chat, rankings, the arena and post-battle rewards. Most handlers find the caller with
 * getUser_id(request), build SQL strings, run them through the inherited get, getUniqueResult,
 * getCount or set, and answer with request.response under a reply key. Currency is spent through
 * UPDATEs whose WHERE clause demands a large enough balance, and several handlers chain such
 * updates with && so a later step runs only after the earlier one reports success. Chat and
 * sendmsg reach other connected players through the inherited idHRequestMapping, and chat also
 * keeps past lines in chatinfos.
 */
package com.evdevel.xzly.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SrcParam;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.xzly.utils.ChatRoom;

import org.evdevel.xzly.datas.Datas;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Service
public class UserService extends BaseService{
	/**
	 * Not set when the service is built; getZhanli and getdata assign a new LoginService just
	 * before they call getLoginExtra on it.
	 */
	LoginService loginService;
	
	/**
	 * 转义SQL字符串中的特殊字符
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// Null passes through unchanged, so callers that concatenate the result get the text null
		// in their SQL.
		if (value==null) return null;
		// Each backslash is doubled and each single quote doubled, so a value like O'Hara becomes
		// O''Hara and stays inside its quoted SQL literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 添加或更新装备
	 * @param code
	 * @param user_id
	 * @param count
	 * @return
	 */
	public boolean InsertOrUpdateEquip(String code,int user_id,int count){
		boolean isSuccess=false;
		// The code is upper-cased before escaping, so goods codes are stored and matched in upper
		// case only.
		code=escapeSql(code.toUpperCase());
		try {
			// Counts only the unequipped stack of this item (hero_id 0 or NULL), so equipped
			// copies never take part in the merge.
			JSONObject exsit=get("select count(*) count from bag where user_id="+user_id+" and goods_code='"+code+"' and (hero_id=0 or hero_id ISNULL)").getJSONObject(0);
			// With no stack yet a new row holding count is inserted; otherwise count is added to
			// the existing stack, keeping at most one unequipped row per code.
			if (exsit.getInt("count")==0)//不存在
				isSuccess=set("insert into bag (user_id,goods_code,count) values ("+user_id+",'"+code+"',"+count+")");
			else
				isSuccess=set("update bag set count=count+"+count+" where user_id="+user_id+" and goods_code='"+code+"' and (hero_id=0 or hero_id ISNULL)");
		} catch (JSONException e) {
			// A JSON failure while reading the count leaves isSuccess false, so the caller sees
			// the write as not done.
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	/**
	 * 添加金钱
	 * @param request
	 * @param type
	 * @param money
	 * @return
	 */
	public boolean addMoney(HRequset request,int type,int money){
		boolean isSuccess=false;
		if (type==0){
			// Type 0 adds to user_mcoin and any other type adds to user_hcoin; a negative money
			// lowers the balance with no floor check.
			if (set("update user set user_mcoin=user_mcoin+'"+money+"' where user_id='"+getUser_id(request)+"'")) isSuccess=true; 
		}
		else {
			if (set("update user set user_hcoin=user_hcoin+'"+money+"' where user_id='"+getUser_id(request)+"'")) isSuccess=true; 
		}
		return isSuccess;
	}
	
	@Request("addfriend")
	public void addfriend(@HReq HRequset request,@SrcParam int friend_id){
		JSONArray data=new JSONArray();
		int user_id=getUser_id(request);
		
		String sql1="SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`hero`.hero_exp jy,`hero`.hero_lev dj,`hero`.hero_role role  from user,hero where user.user_id='"+friend_id+"' and hero.user_id='"+friend_id+"'";
		try {
			// isFriend looks at both directions, so a friendship stored either way counts and no
			// second row is added.
			if(isFriend(user_id, friend_id)){//已经是好友
				request.response("info",data);
			}else{//未添加
				// Only one row, caller first, is written; getfriend, isFriend and delfriend all
				// read both directions, so one row is enough.
				if(set("insert into friend values('" + user_id + "','"+ friend_id + "')")){//插入好友表成功
					// The reply holds the friend's user row joined with every hero that user owns,
					// so it can list several rows.
					request.response("add",get(sql1)); //获得好友信息
				}else{
					request.response("error",data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Request("buyItem")
	public void buyItem(@HReq HRequset request,@SrcParam JSONObject jsonObject){
		
		try {
			boolean b1=false,b2=false;
			// All five fields are read before any money moves, so a missing field throws here and
			// nothing is charged.
			String goods_code=jsonObject.getString("goods_code");
			int count=jsonObject.getInt("goods_count");
			int money=jsonObject.getInt("money");
			int moneytype=jsonObject.getInt("type");
			int bagtype=jsonObject.getInt("equipType");
			
			// the goods are handed over only once a price above zero is paid
			if (moneytype==0){
				// The balance guard in the WHERE clause keeps user_mcoin from going below zero; b2
				// takes whatever set reports.
				if (money>0&&set("update user set user_mcoin=user_mcoin-"+money+" where user_id="+getUser_id(request)+" and user_mcoin>="+money))
					b2=true;
			}
			else {
				if (money>0&&set("update user set user_hcoin=user_hcoin-"+money+" where user_id="+getUser_id(request)+" and user_hcoin>="+money))
					b2=true;
			}
			// Item types below 8 are stored as separate rows of count 1 each, for example count 3
			// gives three rows; other types merge into one stack through InsertOrUpdateEquip.
			if (b2&&bagtype<8){
				for (int i=0;i<count;i++){
					// b1 holds the result of the last insert only, and with count 0 the loop does
					// not run, so b1 stays false and the reply is mess 1.
					b1=set("insert into bag (user_id,goods_code,count) values ("+getUser_id(request)+",'"+escapeSql(goods_code)+"',1)");
				}
			}
			else if (b2){
				b1=InsertOrUpdateEquip(goods_code, getUser_id(request), count);
			}
			
			JSONObject obj=new JSONObject();
			if (b1&&b2){
				// mess 0 means both the charge and the bag write reported success; 1 covers every
				// other outcome.
				obj.put("mess", 0);
			}
			else {
				obj.put("mess", 1);
			}
			
			request.response("buyItem",obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Request("changeCity")
	public void changeCity(@HReq HRequset request,@SrcParam int data){
		set("update user set user_city="+data+" where user_id="+getUser_id(request));
	}
	
	
	@Request("chat")
	public void chat(@HReq HRequset request,@SrcParam JSONObject data){
		JSONObject json1=new JSONObject();
		try {
			String name=data.getString("user_name");
			json1.put("user_name",name);
			
			String content=data.getString("content");
			json1.put("content",content);
			
			// Only the time of day is kept, e.g. 14:05:09, with no date.
			SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
			String time=dateformat.format(new Date());
			json1.put("time",time);
			
			ChatRoom room=new ChatRoom();
			room.setName(name);
			room.setTime(time);
			room.setContent(content);
			// Stored before broadcasting so chatHistory can hand the line to players who connect
			// later.
			chatinfos.add(room);
			
			 // 遍历所有连接
	         for (int uId : idHRequestMapping.keySet()) {
	             HRequset mHRequest = idHRequestMapping.get(uId);
	             System.out.println("dfdsf:"+mHRequest.getSession());
	             mHRequest.response("chat", json1);
	         }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Request("chatHistory")
	public void chatHistory(@HReq HRequset request,@SrcParam int data){
		try {
			// The int parameter is not used; the reply lists every stored line in the order
			// getAllItems returns them.
			List<ChatRoom> listRooms = chatinfos.getAllItems();
			JSONArray array=new JSONArray();
			JSONObject obj;
			for (ChatRoom s : listRooms) {
				obj=new JSONObject();
				obj.put("content", s.getContent());
				obj.put("name", s.getName());
				obj.put("time", s.getTime());
				array.put(obj);
			}
			
			request.response("chatHistory",array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 扣钱
	 * @param request
	 * @param type
	 * @param count
	 * @return
	 */
	public boolean cutMoney(HRequset request,int type,int count){
		int user_id=getUser_id(request);
		boolean isSuccess=false;
		if (type==0){
			// count is wrapped in parentheses so a negative value adds to the balance; upskill
			// relies on this for refunds, e.g. count -5 gives user_mcoin-(-5) and a guard of
			// user_mcoin>=-5 that a non-negative balance passes.
			if (set("update user set user_mcoin=user_mcoin-("+count+") where user_id="+user_id+" and user_mcoin>="+count)) 
				isSuccess=true;
		}
		else if (type==1){
			if (set("update user set user_hcoin=user_hcoin-("+count+") where user_id="+user_id+" and user_hcoin>="+count))
				isSuccess=true;
		}
		else if (type==2){
			// Type 2 spends user_yuehun; any type other than 0, 1 or 2 changes nothing and returns
			// false.
			if (set("update user set user_yuehun=user_yuehun-("+count+") where user_id="+user_id+" and user_yuehun>="+count))
				isSuccess=true;
		}
		return isSuccess;
	}
	
	/** 当前玩家的一个数值 */
	private int getUserValue(HRequset request,String column) throws JSONException{
		// column is placed into the SQL as given, so callers pass fixed column names such as
		// denglu_tianshu or emo_lev.
		return getUniqueResult("select "+column+" from user where user_id="+getUser_id(request)).getInt(column);
	}
	
	@Request("deleteBag")
	public void deleteBag(@HReq HRequset request,@Param("bag_id") int bag_id,@Param("isDelete") boolean isDelete){
		boolean b1=false;
		// isDelete removes the whole row; otherwise the stack's count drops by one and the row
		// stays even at zero.
		if (isDelete) 
			b1=set("delete from bag where bag_id="+bag_id+" and user_id="+getUser_id(request));
		else 
			b1=set("update bag set count=count-1 where bag_id="+bag_id+" and user_id="+getUser_id(request));
		try {
			// Both statements filter on the caller's user_id, so another player's bag_id matches
			// no row.
			if (b1) request.response("deleteBag",new JSONObject().put("mess", 0));
			else request.response("deleteBag",new JSONObject().put("mess", 1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Request("delfriend")
	public void delfriend(@HReq HRequset request,@SrcParam int fuid){
		
		int user_id=getUser_id(request);
		String sql1="SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`hero`.hero_exp jy,`hero`.hero_lev dj,`hero`.hero_role role  from user,hero where user.user_id='"+fuid+"' and hero.user_id='"+fuid+"'";
		
		// Removes the friendship in both stored directions; on failure no reply is sent at all.
		if(set("delete from friend where (user_id="+user_id+" and friend_id="+fuid+") or (user_id="+fuid+" and friend_id="+user_id+")")){//删除好友表成功
			request.response("user",get(sql1)); //获得好友信息
		}
	}
	
	@Request("delmessage")
	public void delmessage(@HReq HRequset request,@SrcParam int msg_id){
		int user_id=getUser_id(request);
		JSONObject data=new JSONObject();
		// Only messages addressed to the caller can be removed; info is 1 on success and 0
		// otherwise.
		String sql="delete FROM message WHERE message.user_id_to='"+user_id+"' and msg_id='"+msg_id+"'";
		try {
			if(set(sql)){
				data.put("info", 1);//删除成功
			}else{
				data.put("info", 0);//删除失败
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.response("info", data);
	}
	
	@Request("equip")
	public void equip(@HReq HRequset request,@SrcParam JSONObject data){
		boolean b1=false,b2=false;
		try {
			int nowId=data.getInt("old_bag_id");
			int needId=data.getInt("new_bag_id");
			int heroId=data.getInt("hero_id");
			// Shared filter for both updates: the bag row must belong to the caller and heroId
			// must be one of the caller's heroes.
			String own=" and user_id="+getUser_id(request)+" and "+heroId+" in (select hero_id from hero where user_id="+getUser_id(request)+")";

			// old_bag_id 0 means the slot is empty, so the new item is equipped without
			// unequipping anything first.
			if (nowId==0){
				b2=set("update bag set hero_id="+heroId+" where bag_id="+needId+own);
				
				if (b2)
					request.response("equip",0);
				else 
					request.response("equip",1);
			}
			else {
				b1=set("update bag set hero_id=0 where bag_id="+nowId+own);
				// The second update runs only if unequipping the old item succeeded, because &&
				// skips it when b1 is false.
				b2=b1&&set("update bag set hero_id="+heroId+" where bag_id="+needId+own);
				
				if (b1&&b2){
					request.response("equip",0);
				}
				else 
					request.response("equip",1);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Request("fightOver")
	public void fightOver(@HReq HRequset request,@SrcParam JSONObject data){
		try {
			boolean isSuccess=data.getBoolean("isSuccess");
			int type=data.getInt("type");
			if (isSuccess){
				int mcoin=data.getInt("mcoin");
				set("update user set user_mcoin=user_mcoin+"+mcoin+" where user_id="+getUser_id(request));
				int exp=data.getInt("jingyan");
				if (data.getBoolean("isLev")){
					JSONObject heros=data.getJSONObject("lev_hero");
					// lev_hero maps hero_id strings to new levels; each hero is set to its given
					// level, not raised by one.
					Iterator iterator=heros.keys();
					while (iterator.hasNext()){
						String id=(String) iterator.next();
						set("update hero set hero_lev="+heros.getInt(id)+" where hero_id = '"+escapeSql(id)+"' and user_id="+getUser_id(request));
					}
				}
				set("update hero set hero_exp=hero_exp+"+exp+" where user_id="+getUser_id(request)+" and hero_lev<50");
				
				switch (type){
				case 0:{
					if (data.has("user_mission_status")){
						// Builds "update user set user_mission_status=N," then strips the trailing
						// comma before adding the WHERE clause.
						String zhuxian="update user set ";
						zhuxian+="user_mission_status="+data.getInt("user_mission_status")+",";
						zhuxian=zhuxian.substring(0, zhuxian.length()-1);
						zhuxian+=" where user_id="+getUser_id(request);
						set(zhuxian);
					}
					int progress=data.getInt("user_progress");
					set("update user set user_progress="+progress+" where user_id="+getUser_id(request)+" and user_progress<"+progress);
					set("update user set user_tili=user_tili-5 where user_id="+getUser_id(request)+" and user_tili>=5");
					String code=data.getString("code");
					// An empty code means no drop; otherwise one bag row of count 1 is inserted.
					if (null!=code&&!code.equals(""))
						set("insert into bag (user_id,goods_code,count) values ("+getUser_id(request)+",'"+escapeSql(data.getString("code"))+"',1)");
					break;
				}
				case 1:{
					set("update user set user_win=user_win+1,user_shengwang=user_shengwang+"+mcoin+" where user_id="+getUser_id(request));
					break;
				}
				case 2:{
					String code=data.getString("code");
					if (null!=code&&!code.equals("")){
						// For type 2 the code field carries a number that is added to user_yuehun.
						int count=Integer.valueOf(code);
						set("update user set user_yuehun=user_yuehun+"+count+" where user_id="+getUser_id(request));
						if (data.has("layer")){
							set("update user set user_layer=user_layer+1 where user_id="+getUser_id(request));
						}
						if (data.has("layer1"))
							set("update user set user_layer1=user_layer1+1 where user_id="+getUser_id(request));
					}
					break;
				}
				case 3:{
					int enemyId=data.getInt("enemyID");
					set("update user set user_win=user_win+1,user_shengwang=user_shengwang+"+mcoin+",lscount=lscount+1 where user_id="+getUser_id(request));
					if (data.getBoolean("change")){
						set("update jjrank set user_id=(if(user_id='"+getUser_id(request)+"','"+enemyId+"','"+getUser_id(request)+"')) WHERE user_id='"+getUser_id(request)+"' or user_id='"+enemyId+"'");
						set("update jjrank set status='"+escapeSql(data.getString("status"))+"' WHERE user_id='"+enemyId+"'");
						set("update jjrank set status='"+escapeSql(data.getString("mystatus"))+"' WHERE user_id='"+getUser_id(request)+"'");
					}
					break;
				}
				}
				
			}
			else {
				switch (type){
				case 0:{
					set("update user set user_tili=user_tili-5 where user_id="+getUser_id(request)+" and user_tili>=5");
					break;
				}
				case 1:{
					set("update user set user_lose=user_lose+1 where user_id="+getUser_id(request));
					break;
				}
				case 3:{
					set("update user set user_lose=user_lose+1 where user_id="+getUser_id(request));
				}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Request("getBag")
	public void getBag(@HReq HRequset request){
		// Only rows with hero_id exactly 0 are listed, so equipped items do not appear.
		request.response("getBag",get("select * from bag where user_id="+getUser_id(request)+" and hero_id=0 "));
	}
	
	@Request("getJJraward")
	public void getJJraward(@HReq HRequset request,@SrcParam int count){
		// status 1 marks an unclaimed reward; it is reset to 0 first and silver is added only if
		// that reset reports success, since && skips addMoney otherwise.
		if (set("update jjrank set `status`=0 where user_id='"+getUser_id(request)+"' and `status`=1")&&addMoney(request, 0, count)){
			request.response("getJJraward", true);
		}
		else request.response("getJJraward", false);
	}
	
	public void getZhanli(JSONArray data){
		// Fills each entry in place with the player's user row and login extras; a JSON failure
		// skips that entry and the loop goes on.
		for(int i=0;i<data.length();i++){
			try {
				int user_id=data.getJSONObject(i).getInt("user_id");
				// Uses the same column list as LoginService.userSql, keyed by the user_id already
				// in each entry.
				JSONObject user=getUniqueResult("select "+LoginService.userSql+" from user where user_id='"+user_id+"'");
				loginService=new LoginService();
				try {
					data.getJSONObject(i).put("user", user);
					data.getJSONObject(i).put("extra", loginService.getLoginExtra(user_id));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Request("getdata")
	public void getdata(@HReq HRequset request,@SrcParam int user_id){
		JSONObject data=new JSONObject();
		// Looks up any player by the given id, not only the caller.
		String sql="select "+LoginService.userSql+" from user where user_id='"+user_id+"'";
		JSONObject user=getUniqueResult(sql);
		JSONObject data2=new JSONObject();
		String sql2="SELECT * FROM jjrank where user_id="+user_id;
		data2=getUniqueResult(sql2);
		loginService=new LoginService();
		try {
			data.put("user", user);
			data.put("extra",loginService.getLoginExtra(user_id));
			// If the player has no jjrank row, getInt throws here; user and extra are already set,
			// so the reply goes out without rank or status.
			data.put("rank", data2.getInt("rank"));
			data.put("status", data2.getInt("status"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.response("getdata",data);
	}

	@Request("getfriend")
	public void getfriend(@HReq HRequset request,@SrcParam int d){
		int user_id=getUser_id(request);
		
		// The inner IF picks the other side of each friend row, so friends stored in either
		// direction appear, each joined with their leader hero and sorted by level, then
		// experience, descending.
		String sql="SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`user`.user_shengwang shengwang,hero.hero_class code,hero.hero_exp jy,hero.hero_lev dj,`hero`.hero_role role,hero.hero_class `code` from `user` INNER JOIN (select IF(friend.user_id='"+user_id+"',friend.friend_id,friend.user_id) f_uuid FROM friend where friend.user_id='"+user_id+"' or friend.friend_id='"+user_id+"')a ON a.f_uuid=`user`.user_id inner join hero on hero.user_id=`user`.user_id and hero.isleade='1'  order by hero.hero_lev desc ,hero.hero_exp desc ";

		request.response("friend",get(sql));
	}
	
	@Request("getmessage")
	public void getmessage(@HReq HRequset request,@SrcParam int d){
		// Lists messages sent to the caller, each joined with the sender's leader hero.
		String sql="SELECT hero.hero_role role,hero.user_id user_id,message.msg_id id, message.user_id_from `from`,message.nick_name nickname,message.msg_context context,message.send_time send_time,message.lev dj FROM hero,message INNER JOIN `user` ON `user`.user_id = message.user_id_from WHERE message.user_id_to='"+getUser_id(request)+"' and hero.user_id=message.user_id_from and hero.isleade=1";
		request.response("msg",get(sql));
	}
	
	@Request("getnear")
	public void getnear(@HReq HRequset request,@SrcParam int d){

		int user_id=getUser_id(request);
		// Takes up to 20 random players whose leader is within five levels of the caller's leader,
		// e.g. level 30 matches 25 to 35, then orders them by level and experience descending.
		String sql="select c.* from (SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`user`.user_shengwang shengwang,`hero`.hero_exp jy,`hero`.hero_lev dj,`hero`.hero_role role,hero.hero_class `code` FROM hero INNER JOIN `user` ON `user`.user_id = hero.user_id and isleade=1 WHERE hero.hero_lev BETWEEN (SELECT hero.hero_lev from hero WHERE hero.user_id='"+user_id+"' and hero.isleade='1')-5 AND (SELECT hero.hero_lev lev from hero WHERE hero.user_id='"+user_id+"' and hero.isleade='1')+5 AND hero.user_id <> '"+user_id+"' ORDER BY RAND() LIMIT 20)c ORDER BY c.dj desc,c.jy desc";
		request.response("getnear",get(sql));
	}

	@Request("getrank")
	public void getrank(@HReq HRequset request,@SrcParam int d){
		JSONObject json=new JSONObject();
		JSONArray array=new JSONArray();
		
		String sql1="SELECT * FROM jjrank where user_id="+getUser_id(request);
		array=get(sql1);
		
		JSONArray array2=new JSONArray();
		String sql2="";
		try {
			// Throws if the caller has no jjrank row; the exception is caught and the reply goes
			// out empty.
			int myrank=array.getJSONObject(0).getInt("rank");
			int status=array.getJSONObject(0).getInt("status");
			// Below fourth place the four players just ahead are shown, e.g. rank 10 lists 9, 8,
			// 7, 6; otherwise ranks 1 to 4, caller included, are listed as 4, 3, 2, 1.
			if(myrank>4){
				sql2="SELECT * from (SELECT `user`.user_id,jjrank.rank,`user`.user_nickname nickname ,`hero`.hero_lev dj,hero.hero_class from jjrank,`user`,hero where jjrank.user_id=`user`.user_id and jjrank.user_id=hero.user_id and hero.isleade='1' and rank < (select rank from jjrank where user_id = '"+getUser_id(request)+"')) as c ORDER BY c.rank desc limit 4";
			}
			else{
				sql2="SELECT * from (SELECT `user`.user_id,jjrank.rank,`user`.user_nickname nickname ,`hero`.hero_lev dj,hero.hero_class from jjrank,`user`,hero where jjrank.user_id=`user`.user_id and jjrank.user_id=hero.user_id and hero.isleade='1' order by rank asc limit 4) as c ORDER BY c.rank desc";
			}
			
			array2=get(sql2);
			
			SimpleDateFormat dateformat=new SimpleDateFormat("HH:mm:ss");
			Date date=new Date();
			String time1=dateformat.format(date);
			
			try {
				// Parsing only the time of day gives a Date on 1 January 1970 in the local zone,
				// so getTime yields milliseconds since that local midnight, shifted by the zone
				// offset; at 01:00:00 in UTC it is 3600000.
				date=dateformat.parse(time1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long time=date.getTime();
			json.put("myrank", myrank);
			json.put("rank", array2);
			json.put("status", status);
			json.put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.response("getrank",json);
	}
	
	public boolean isFriend(int user_id,int friend_id) throws Exception{
		// Checks both directions, so the friendship counts whichever player's id is stored first.
		String sql="select count(*) rowCount from friend where (user_id='" + user_id + "' and friend_id='"+ friend_id + "') or (user_id='" + friend_id + "' and friend_id='" + user_id + "')";
		return getCount(sql)>0;
	}
	
	@Request("jingJi")
	public void jingJi(@HReq HRequset request){
		try {
			JSONObject json=new JSONObject();
			JSONArray array2=new JSONArray();
			int user_id=getUser_id(request);
			// Picks the three players ranked just ahead of the caller and returns them in
			// ascending order, e.g. rank 10 gives 7, 8, 9; at rank 1 the list is empty.
			JSONArray array=get("SELECT * from (SELECT user_id,rank from jjrank where user_id<>'"+user_id+"' and rank < (select rank from jjrank where user_id = "+user_id+") order by rank desc limit 3) as c ORDER BY c.rank asc");
			JSONObject data_temp_json=getUniqueResult("select rank from jjresult where user_id = "+user_id);

			int myrank=1;
			if (data_temp_json.has("rank"))
				myrank =data_temp_json.getInt("rank");
			JSONObject prizejson=new JSONObject();
			for (int i=0;i<array.size();i++){
				JSONObject obj=new JSONObject();
				int enemy_id=array.getJSONObject(i).getInt("user_id");
				int rank=array.getJSONObject(i).getInt("rank");
				JSONObject enemy_info_name=getUniqueResult("select user_nickname from user where user_id = "+enemy_id);
				JSONObject enemy_info_lev=getUniqueResult("select hero_lev,hero_class from hero where user_id = "+enemy_id+" and isleade = 1");
				
				String enemy_name="";
				int enemy_lev=0; String enemy_class="";
				// A player with no user row or no leader hero falls back to an empty name, level 0
				// and an empty class.
				if (enemy_info_name.has("user_nickname"))
					enemy_name=enemy_info_name.getString("user_nickname");
				if (enemy_info_lev.has("hero_lev"))
					enemy_lev=enemy_info_lev.getInt("hero_lev");
				if (enemy_info_lev.has("hero_class"))
					enemy_class=enemy_info_lev.getString("hero_class");
				
				
				obj.put("enemy_id", enemy_id);
				obj.put("rank", rank);
				obj.put("enemy_name", enemy_name);
				obj.put("enemy_lev", enemy_lev);
				obj.put("enemy_class", enemy_class);
				
				array2.add(obj);
			}
			
			JSONObject json1=getUniqueResult("select lscount from user where user_id = "+user_id);
			JSONObject json2=getUniqueResult("select rank from jjrank where user_id = "+user_id);
			
			// code 0 needs at least one opponent; otherwise code 1 is sent without result, rank or
			// lscount.
			if(array2.size()!=0){
				json.put("code",0);
				json.put("info","竞技场信息获取成功");
				json.put("result",array2);
				json.put("prize", prizejson);
				json.put("rank", json2.getInt("rank"));
				json.put("lscount", json1.getInt("lscount"));
			}else{
				json.put("code", 1);
				json.put("info","竞技场信息获取不成功,请重试");
			}
			request.response("jingJi", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**领取登录奖励*/
	@Request("lingQuDenglu")
	public void lingQuDenglu(@HReq HRequset request,@SrcParam JSONObject data){
		boolean b1=false,b2=false;
		try {
			// The reward row is chosen by the player's denglu_tianshu value: field 0 is silver,
			// field 1 a goods code and field 2 a user_yuehun amount.
			String[] reward=Datas.denglu[getUserValue(request, "denglu_tianshu")];
			String code=reward[1];
			int mcoin=Integer.valueOf(reward[0]);
			// An empty third field means no user_yuehun is added.
			int count=(reward[2].equals(""))?0:Integer.valueOf(reward[2]);
			
			// The lingqu_denglu=0 guard lets the reward be claimed once; the same update sets the
			// flag to 1.
			if (set("update user set user_mcoin=user_mcoin+"+mcoin+",user_yuehun=user_yuehun+"+count+",lingqu_denglu=1 where user_id="+getUser_id(request)+" and lingqu_denglu=0")){
				// An empty goods code gives silver and user_yuehun only, with no item.
				if (!code.equals("")) {
					b1=InsertOrUpdateEquip(code,getUser_id(request),1);
				}
				request.response("lingQuDenglu",0);
			}
			else
				request.response("lingQuDenglu",1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**领取二摸*/
	@Request("lingQuEMo")
	public void lingQuEMo(@HReq HRequset request,@Param("qian") int count){
		try {
			// The client's qian value is replaced by field 1 of the treasure row for the current
			// emo_lev.
			count=Datas.treasure[getUserValue(request, "emo_lev")][1];
		} catch (JSONException e) {
			count=0;
		}
		// Each claim costs 2 user_hcoin and needs at least 2; a payout of 0 or less refuses the
		// claim without touching the database.
		if (count>0&&set("update user set user_hcoin=user_hcoin-2,user_mcoin=user_mcoin+"+count+" where user_id="+this.getUser_id(request)+" and user_hcoin>=2"))
			request.response("lingQuEMo", 0);
		else  request.response("lingQuEMo", 1);
	}
	
	@Request("paihang")
	public void paihang(@HReq HRequset request,@SrcParam int d){
		JSONArray xuanshi=new JSONArray();
		JSONArray shengwang=new JSONArray();
		JSONArray jingji=new JSONArray();
		
		// Top 20 by user_hcoin, then reordered by gold and silver descending.
		String sql1="select c.* from (SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,"
				+ "`user`.user_shengwang shengwang,`user`.user_hcoin gold,`user`.user_mcoin silver,`hero`.hero_exp jy,`hero`.hero_lev dj,hero.hero_class code "
				+ "FROM hero INNER JOIN `user` ON `user`.user_id = hero.user_id and isleade=1 ORDER BY `user`.user_hcoin DESC LIMIT 20)c ORDER BY c.gold desc,c.silver desc";
		xuanshi=get(sql1);
		
		String sql2="select c.* from (SELECT `user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`user`.user_shengwang shengwang,"
				+ "`user`.user_hcoin gold,`user`.user_mcoin silver,`hero`.hero_exp jy,`hero`.hero_lev dj,hero.hero_class code FROM hero INNER JOIN `user` ON `user`.user_id = hero.user_id "
				+ "and isleade=1 ORDER BY `user`.user_shengwang desc LIMIT 20)c ORDER BY c.shengwang desc";
		shengwang=get(sql2);
		
		// Top 20 by wins, ties broken by the win share rounded to two places; a player with no
		// battles gets 0 through ifnull.
		String sql3="select c.* from (SELECT jjrank.rank rank,`user`.user_id user_id,`user`.user_loginname user_loginname,`user`.user_nickname nickname,`user`.user_win win,`user`.user_lose lose,`user`.user_shengwang shengwang,`user`.user_hcoin gold,`user`.user_mcoin silver,`hero`.hero_exp jy,`hero`.hero_lev dj,hero.hero_class code FROM `user` INNER JOIN hero ON `user`.user_id=hero.user_id and hero.isleade=1 INNER JOIN jjrank on `user`.user_id=jjrank.user_id ORDER BY `user`.user_win desc ,round(ifnull((`user`.`user_win` / (`user`.`user_win` + `user`.`user_lose`)),0),2) desc LIMIT 20)c ORDER BY c.win desc";
		jingji=get(sql3);
		
		JSONArray data=new JSONArray();
		// The reply is one array holding the three lists in a fixed order that the client relies
		// on.
		data.add(xuanshi);
		data.add(shengwang);
		data.add(jingji);
		
		request.response("paihang", data);
	}
	
	@Request("refrashLayer")
	public void refrashLayer(@HReq HRequset request,@SrcParam int d){
		// Resets user_layer and user_jyrefrash to 0 in one update.
		if (set("update user set user_layer=0,user_jyrefrash=0 where user_id="+getUser_id(request))){
			request.response("refrashLayer", true);
		}
		else {
			request.response("refrashLayer", false);
		}
	}
	
	@Request("search")
	public void search(@HReq HRequset request,@SrcParam String user_name){
		// Matches any part of the nickname, leaves out the caller and returns up to 20 random
		// hits; % and _ in the input are not escaped, so they act as LIKE wildcards.
		request.response("search",get("select `user`.user_id user_id,`user`.user_nickname nickname,hero.hero_exp jy,hero.hero_lev dj,hero.hero_role role,hero.hero_class code FROM `user`inner join hero on hero.user_id=`user`.user_id and hero.isleade='1' where user.user_id <> '"+getUser_id(request)+"' AND `user`.user_nickname LIKE '%" + escapeSql(user_name)
                + "%' ORDER BY RAND() LIMIT 20"));
	}
	
	@Request("sendmsg")
	public void sendmsg(@HReq HRequset request,@Param("you_id") int you_id,@Param("nickname") String me_name,@Param("context") String context,@Param("lev") String lev){
		// The first column gets null; the sender id comes from the session, so the client cannot
		// send as someone else.
		String sql="insert into message values(null,'"+getUser_id(request)+"','"+you_id+"','"+escapeSql(context)+"',now(),'"+escapeSql(me_name)+"','"+escapeSql(lev)+"')";
		JSONObject data=new JSONObject();
		if(set(sql)){
			try {
				data.put("info", "发送成功");//发送成功
			} catch (JSONException e1) {
				e1.printStackTrace();
			}//发送成功
			
			// Tells only the first connected request whose user id matches the recipient, then
			// stops.
			Iterator<Integer> it = idHRequestMapping.keySet().iterator();
			while (it.hasNext()) {
				int key = it.next();
				HRequset mHRequest = idHRequestMapping.get(key);
				if (getUser_id(mHRequest) == you_id) {
					mHRequest.response("sendmsg", 0);
					break;
				}
			}
		}else{
			try {
				data.put("info", "发送失败");
			} catch (JSONException e) {
				e.printStackTrace();
			}//发送失败
		}
		
		// The sender always gets the info reply, whether or not the insert succeeded.
		request.response("info",data);
	}
	
	/**升级二魔*/
	@Request("shengJiEMo")
	public void shengJiEMo(@HReq HRequset request,@Param("yuehun") int count){
		try {
			// The client's yuehun value is replaced by field 0 of the treasure row for the current
			// emo_lev.
			count=Datas.treasure[getUserValue(request, "emo_lev")][0];
		} catch (JSONException e) {
			// -1 marks a failed lookup so the check below refuses; a cost of 0 is allowed.
			count=-1;
		}
		// The cost and the level rise happen in one update, so a level is gained only when the
		// user_yuehun balance covers the cost.
		if (count>=0&&set("update user set user_yuehun=user_yuehun-"+count+",emo_lev=emo_lev+1 where user_id="+getUser_id(request)+" and user_yuehun>="+count))
			request.response("shengJiEMo", 0);
		else 
			request.response("shengJiEMo", 1);
	}
	
	@Request("strongEquip")
	public void strongEquip(@HReq HRequset request,@SrcParam JSONObject data){
		try {
			int bag_id=data.getInt("bag_id");
			int qian=data.getInt("qian");
			
			// upLev is added to goods_lev only after the silver charge reports success.
			if (set("update user set user_mcoin=user_mcoin-"+qian+" where user_id="+getUser_id(request)+" and user_mcoin>="+qian) &&
					set("update bag set goods_lev=goods_lev+"+data.getInt("upLev")+" where bag_id="+bag_id+" and user_id="+getUser_id(request))){
				request.response("strongEquip", 0);
			}else{
				request.response("strongEquip", 1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Request("upskill")
	public void upskill(@HReq HRequset request,@SrcParam JSONObject data){
		JSONObject obj=new JSONObject();
		try {
			int skill_id=data.getInt("skill_id");
			int type1=data.getInt("type1");
			int type2=data.getInt("type2");
			int money1=data.getInt("money1");
			int money2=data.getInt("money2");
			// paid2 is tried only after paid1 succeeds; negative prices are refused before any
			// charge.
			boolean paid1=money1>=0&&money2>=0&&cutMoney(request, type1, money1),paid2=paid1&&cutMoney(request, type2, money2);
			if (paid2&&set("update skill set skill_lev=skill_lev+1 where skill_id="+skill_id+" and user_id="+getUser_id(request)))
				obj.put("info", 1);
			else {
				// Each refund calls cutMoney with the negated amount, which adds it back through
				// the parenthesised subtraction.
				if (paid1) cutMoney(request, type1, -money1);
				if (paid2) cutMoney(request, type2, -money2);
				obj.put("info", 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.response("info", obj);
	}
	
	@Request("useEquip")
	public void useEquip(@HReq HRequset request,@SrcParam JSONObject data){
		try {
			int type=data.getInt("type");
			boolean isdelete=data.getBoolean("isDelete");
			int bag_id=data.getInt("bag_id");
			int num=data.getInt("num");
			boolean b1=false,b2=false;
			// The item is used up first and the effect is applied only if that step reports
			// success.
			if (isdelete)
				b1=set("delete from bag where bag_id="+bag_id+" and user_id="+getUser_id(request));
			else 
				b1=set("update bag set count=count-1 where bag_id="+bag_id+" and user_id="+getUser_id(request));
			if (b1) switch (type){
			case 8:{//体力
				// Type 8 sets user_tili to num outright, while type 9 adds num to user_yuehun.
				b2=set("update user set user_tili="+num+" where user_id="+getUser_id(request));
				break;
			}
			case 9:{
				b2=set("update user set user_yuehun=user_yuehun+"+num+" where user_id="+getUser_id(request));
				break;
			}
			}
			// For a type other than 8 or 9 b2 stays false, so the reply is 1 even though the item
			// was used up.
			if (b1&&b2)
				request.response("useEquip",0);
			else 
				request.response("useEquip",1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Request("xieXiaEquip")
	public void xieXiaEquip(@HReq HRequset request,@SrcParam int bag_id){
		// Setting hero_id to 0 returns the item to the list that getBag shows.
		if (set("update bag set hero_id=0 where bag_id="+bag_id+" and user_id="+getUser_id(request)))
			request.response("xieXiaEquip", 0);
		else  request.response("xieXiaEquip", 1);
	}
	
}
