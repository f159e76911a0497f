/*
 * Helpers and shared state for services that run raw SQL through a shared ConnectionPool. Each
 * query method takes a connection from the pool, gets its statement and result set from JDBCUtil,
 * and returns the connection in finally, so the pool gets it back on success and on error. Rows
 * come back as JSON objects keyed by column, with SQL nulls turned into empty strings. Caught
 * exceptions are printed and replaced by an empty or default result.
 */
package com.evdevel.xzly.services;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.Init;
import com.evdevel.anotation.Service;
import com.evdevel.anotation.SessionClose;
import com.evdevel.dao.ConnectionPool;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.xzly.utils.ChatContainer;
import com.evdevel.xzly.utils.ChatRoom;
import com.evdevel.xzly.utils.JDBCUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

@Service
public class BaseService {
	@Init
	static ConnectionPool pool;
	public static Map<Integer, HRequset> idHRequestMapping = new HashMap<Integer, HRequset>();
	static ChatContainer<ChatRoom> chatinfos = new ChatContainer<ChatRoom>();

	/**
	 * The query must name its count column rowCount, as in select count(*) as rowCount from t.
	 * With no row or an SQLException the result is 0.
	 */
	public static Integer getCount(String sql) {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		Integer back = 0;
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			rs = JDBCUtil.getResultSet(stmt, sql);
			if (rs.next()) {
				back = rs.getInt("rowCount");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return back;
		} finally {
			JDBCUtil.close(rs);
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}
		return back;
	}

	/** Runs an insert, update or delete; true only when it changed a row, so a guard in its where clause can refuse it. */
	public static boolean set(String sql) {
		Connection con = null;
		Statement stmt = null;
		int count = 0;
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			stmt.execute(sql);
			count = stmt.getUpdateCount();

			System.err.println(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}
		return count > 0;
	}

	/**
	 * Keys are column labels, so aliases in the query become the keys; an empty result or a
	 * failure gives an empty array.
	 */
	public JSONArray get(String sql) {
		JSONArray userlist = new JSONArray();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			rs = JDBCUtil.getResultSet(stmt, sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			while (rs.next()) {
				JSONObject user = new JSONObject();
				int n = rsmd.getColumnCount();
				for (int i = 0; i < n; i++) {
					String rsValue = rs.getString(i + 1);
					rsValue = rsValue == null ? "" : rsValue;
					user.put(rsmd.getColumnLabel(i + 1), rsValue);
				}
				userlist.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JDBCUtil.close(rs);
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}
		return userlist;
	}

	/**
	 * Reads only the first row. Keys come from getColumnName, unlike get, which uses labels. No
	 * row or an error returns an empty object.
	 */
	public JSONObject getUniqueResult(String sql) {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		JSONObject user = new JSONObject();
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			System.out.println(sql);
			rs = JDBCUtil.getResultSet(stmt, sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			if (rs.next()) {
				int n = rsmd.getColumnCount();
				for (int i = 0; i < n; i++) {
					String rsName = rsmd.getColumnName(i + 1);
					String rsValue = rs.getString(i + 1);
					rsValue = rsValue == null ? "" : rsValue;
					user.put(rsName, rsValue);
				}
				return user;
			} else {
				return user;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return user;
		} finally {
			JDBCUtil.close(rs);
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}

	}

	/**
	 * Expects the request attribute curuser to hold a JSON object with user_id; a missing key
	 * gives 0.
	 */
	public int getUser_id(HRequset hr) {
		int user_id = 0;
		try {
			JSONObject curuser = (JSONObject) hr.getAttribute("curuser");
			user_id = curuser.getInt("user_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user_id;
	}

	/**
	 * Groups rows by the value of the key column. Rows (type=a, x=1), (type=a, x=2), (type=b, x=3)
	 * with key type and keep false give {a:[{x:1},{x:2}], b:[{x:3}]}; keep true leaves type in
	 * each row.
	 */
	public JSONObject getWithKeyValue(String sql, String key, boolean keep) {
		JSONObject userlist = new JSONObject();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			rs = JDBCUtil.getResultSet(stmt, sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			while (rs.next()) {
				JSONObject user = new JSONObject();
				int n = rsmd.getColumnCount();
				for (int i = 0; i < n; i++) {
					String rsValue = rs.getString(i + 1);
					rsValue = rsValue == null ? "" : rsValue;
					user.put(rsmd.getColumnLabel(i + 1), rsValue);
				}
				JSONArray ary = null;
				if (userlist.has(user.getString(key))) {
					ary = userlist.getJSONArray(user.getString(key));
				} else {
					ary = new JSONArray();
					userlist.put(user.getString(key), ary);
				}
				if (!keep) {
					user.remove(key);
				}
				ary.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JDBCUtil.close(rs);
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}
		return userlist;
	}

	public int insert(String sql) {
		System.err.println(sql);
		Connection con = null;
		Statement stmt = null;
		int back = -1;
		try {
			con = pool.getConnection();
			stmt = JDBCUtil.getStatement(con);
			// last_insert_rowid() reports the latest insert on this connection, so it must run on
			// the same connection right after the insert. -1 means the insert failed or no id came
			// back.
			stmt.execute(sql);
			ResultSet rs = JDBCUtil.getResultSet(stmt,
					"select last_insert_rowid()");
			if (rs.next()) {
				back = rs.getInt(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return back;
		} finally {
			JDBCUtil.close(stmt);
			pool.returnConnection(con);
		}
		return back;
	}

	@SessionClose
	public void sessionClose(HRequset hr) {
	}
}
