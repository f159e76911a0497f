/*
 * Wraps JDBC statement creation and queries. The close methods ignore null and print a close
 * failure instead of throwing.
 */
package com.evdevel.xzly.utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JDBCUtil {
	public static Statement getStatement(Connection con) throws SQLException {
		return con.createStatement();
	}

	public static ResultSet getResultSet(Statement stmt, String sql) throws SQLException {
		return stmt.executeQuery(sql);
	}

	/**
	 * Close a ResultSet before the Statement that produced it.
	 */
	public static void close(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void close(Statement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
